package common

/** Converts the trusted clock's milliseconds to the seconds that call payloads carry (expired_time). */
object DpConverter {
    val converter = Converter()

    class Converter {
        fun convert(millis: Long): Long = millis / 1000
    }
}
