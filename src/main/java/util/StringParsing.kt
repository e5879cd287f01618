package util

/**
 * The number the text holds, or null when it is not a whole number.
 */
fun String.parseLongOrNull(): Long? = trim().toLongOrNull()
