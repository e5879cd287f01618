package com.ui.core

/** A dotted version such as "4.1.1"; missing parts count as 0 and any suffix after a part is ignored. */
class Version private constructor(private val parts: List<Int>) : Comparable<Version> {
    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    override fun toString() = parts.joinToString(".")

    companion object {
        fun parse(text: String): Version =
            Version(text.trim().split('.').map { part -> part.takeWhile(Char::isDigit).toIntOrNull() ?: 0 })
    }
}
