package coroutine.intrinsics

/**
 * Only COROUTINE_SUSPENDED is exposed as a marker value in this package.
 */
enum class CoroutineState {
    /** Coroutine execution is suspended. **/
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
