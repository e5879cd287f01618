package providers

/** The clock the stream layer reads, in milliseconds. */
interface TimeProvider {
    fun now(): Long
}
