package wg

/** A value that may be absent, usable in Rx streams (which carry no nulls). */
sealed class Optional<out T : Any> {
    companion object {
        fun <T : Any> ofNullable(value: T?): Optional<T> = if (value == null) None else Some(value)

        fun <T : Any> empty(): Optional<T> = None
    }
}

data class Some<out T : Any>(val value: T) : Optional<T>()

object None : Optional<Nothing>()
