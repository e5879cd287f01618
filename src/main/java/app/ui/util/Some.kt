/*
 * Present Option whose wrapped value is exposed as value.
 */
package app.ui.util

class Some<T>(val value: T) : Option<T>(present = true)
