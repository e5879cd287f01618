package json

import com.google.gson.Gson

/** The Gson the console client parses its responses with. */
class JsonMapper(private val gson: Gson) {
    fun converter(): Gson = gson

    companion object {
        @JvmField
        val DEFAULT = JsonMapper(Gson())
    }
}
