package app.json

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

object JsonSkipper {
    fun skipValue(reader: JsonReader) {
        skipCurrentValue(reader)
    }

    // Skips the next value only if the reader has one and it is not an end token
    private fun skipCurrentValue(reader: JsonReader) {
        // At an end token or end of document there is nothing to skip, and the closing token stays
        // for the caller.
        if (!reader.hasNext()) {
            return
        }
        when (reader.peek()) {
            JsonToken.BEGIN_ARRAY,
            JsonToken.BEGIN_OBJECT,
            JsonToken.NAME,
            JsonToken.STRING,
            JsonToken.NUMBER,
            JsonToken.BOOLEAN,
            JsonToken.NULL  -> reader.skipValue()
            else -> { /* do nothing */ }
        }
    }
}
