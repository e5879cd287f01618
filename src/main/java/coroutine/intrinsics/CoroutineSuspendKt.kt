@file:JvmName("CoroutineIntrinsicsKt")
@file:JvmMultifileClass

package coroutine.intrinsics

/**
 * The [CoroutineState.COROUTINE_SUSPENDED] marker value.
 */
public val COROUTINE_SUSPENDED: Any get() = CoroutineState.COROUTINE_SUSPENDED
