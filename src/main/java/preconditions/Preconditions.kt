/*
 * Exception helpers; only the top-level one returns Nothing, so it can end an expression such as
 * an elvis fallback.
 */
package preconditions

object Preconditions {
  fun throwIllegalArgument(s: String): Unit = throw IllegalArgumentException(s)
  fun throwIllegalState(s: String): Unit = throw IllegalStateException(s)
}

fun throwIllegalStateError(message: String): Nothing {
  throw IllegalStateException(message)
}
