package common

/** A MAC address as lower-case, colon-separated hex ("aa:bb:cc:dd:ee:ff"); [empty] when unknown. */
class MacAddress private constructor(private val value: String) {

    fun isEmpty(): Boolean = value.isEmpty()

    override fun equals(other: Any?): Boolean = other is MacAddress && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        /** Reads "AA:BB:CC:DD:EE:FF", "aa-bb-…" or "aabbccddeeff"; null when it is not a MAC address. */
        fun parse(text: String): MacAddress? {
            val hex = text.trim().replace(":", "").replace("-", "").replace(".", "").lowercase()
            if (hex.length != 12 || hex.any { it !in '0'..'9' && it !in 'a'..'f' }) return null
            return MacAddress(hex.chunked(2).joinToString(":"))
        }

        fun fromString(text: String?): MacAddress? = text?.let { parse(it) }

        fun empty(): MacAddress = MacAddress("")
    }
}
