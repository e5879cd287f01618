package app.systeminfo

import com.google.gson.annotations.SerializedName
import common.MacAddress

data class ConsoleSystemInfo (
    @SerializedName("mac")
    private val _mac: String?,
    @SerializedName("name")
    private val name: String?,
) {
    val info by lazy {
        MacAddress.fromString(_mac)
    }

    // No-arg constructor so that Gson runs the property initializers
    private constructor() : this(null, null)
}
