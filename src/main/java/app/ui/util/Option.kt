/*
 * Sealed base of Some and None, holding a private presence flag.
 */
package app.ui.util

sealed class Option<out T>(private val present: Boolean)
