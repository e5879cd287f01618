/*
 * Empty Option singleton; as Option<Nothing> it fits any Option<T>.
 */
package app.ui.util

object None : Option<Nothing>(present = false)
