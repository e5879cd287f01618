/*
 * Models header values as a sealed type with three subclasses, each holding one value and compared
 * by that value.
 */
package netutil

/**
 * Thin wrapper for header values of type String, Number or Boolean.
 */
sealed class Header2 {
    data class StringHeader(val value: String): Header2()
    /**
     * value is mutable and starts as false. Hash and equality follow it, so changing it after the
     * header is used as a hash key breaks lookups.
     */
    class BooleanHeader: Header2() {
        var value = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BooleanHeader) return false
            return value == other.value
        }

        override fun hashCode(): Int = if (value) 1 else 0

        override fun toString(): String = "BooleanHeader(value=$value)"
    }
    /**
     * value must be assigned before equals, hashCode or toString is called, or they throw.
     * Equality uses Number.equals, so Int 1 and Long 1 differ.
     */
    class NumberHeader: Header2() {
        lateinit var value: Number

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NumberHeader) return false
            return value == other.value
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "NumberHeader(value=$value)"
    }
}
