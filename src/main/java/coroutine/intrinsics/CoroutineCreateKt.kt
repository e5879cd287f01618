/*
 * Builds coroutine continuations from suspend lambdas. createCoroutineUnintercepted returns a
 * continuation that starts the body only when resumed. The two createUninterceptedOrReturn
 * overloads call the body at once and return whatever it returns. Every path first passes the
 * completion through h_2.a. The wrappers extend zn.j_2 when the completion's context is the same
 * instance as xn.h_2.d, and zn.d_2 otherwise.
 */
@file:JvmName("CoroutineIntrinsicsKt")
@file:JvmMultifileClass

package coroutine.intrinsics

import go.n_2
import tn.v_2
import xn.d_2
import zn.h_2

/**
 * Creates a coroutine that runs this function with [receiver] and completes into [completion].
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: d_2<T>
): d_2<Unit> {
    val probeCompletion = h_2.a(completion)
    // zn.a_2 instances are created through their own r method. Any other lambda is cast to a
    // Function2 that takes the receiver and the continuation.
    return if (this is zn.a_2)
        r(receiver, probeCompletion)
    else {
        createCoroutineFromSuspendFunction(probeCompletion) {
            (this as Function2<R, d_2<T>, Any?>).invoke(receiver, it)
        }
    }
}

private inline fun <T> createCoroutineFromSuspendFunction(
    completion: d_2<T>,
    crossinline block: (d_2<T>) -> Any?
): d_2<Unit> {
    val context = completion.context
    // label == 0 before the body is started, 1 after it was started, 2 once completed
    return if (context === xn.h_2.d)
        object : zn.j_2(completion as d_2<Any?>) {
            private var label = 0

            // Label 0 runs block with this wrapper as its continuation and returns block's value
            // as is. Label 1 returns the next result unchanged, and any later call throws, so the
            // body cannot start twice.
            override fun x(result: Any?): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        v_2.b(result)
                        block(this)
                    }
                    1 -> {
                        label = 2
                        v_2.b(result)
                        result
                    }
                    else -> error("This coroutine had already completed")
                }
        }
    else
        object : zn.d_2(completion as d_2<Any?>, context) {
            private var label = 0

            override fun x(result: Any?): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        v_2.b(result)
                        block(this)
                    }
                    1 -> {
                        label = 2
                        v_2.b(result)
                        result
                    }
                    else -> error("This coroutine had already completed")
                }
        }
}

/**
 * Returns the intercepted continuation when this is a [zn.d_2], otherwise this continuation itself.
 */
public val <T> d_2<T>.intercepted: d_2<T>
    get() {
        return (this as? zn.d_2)?.z() ?: this
    }

/**
 * Unlike the wrapper above, this one keeps no label. Each x call passes the result to v_2.b and
 * returns it unchanged.
 */
private fun <T> wrapCompletion(completion: d_2<T>): d_2<T> {
    val context = completion.context
    return if (context === xn.h_2.d)
        object : zn.j_2(completion as d_2<Any?>) {
            override fun x(result: Any?): Any? {
                v_2.b(result)
                return result // directly return result
            }
        }
    else
        object : zn.d_2(completion as d_2<Any?>, context) {
            override fun x(result: Any?): Any? {
                v_2.b(result)
                return result // directly return result
            }
        }
}

@Suppress("UNCHECKED_CAST")
public fun <R, P, T> (suspend R.(P) -> T).createUninterceptedOrReturn(
    receiver: R,
    param: P,
    completion: d_2<T>
): Any? =
    (this as n_2<R, P, d_2<T>, Any?>).run {
        // The body is invoked directly here, so its immediate return value is what the caller
        // receives.
        k(receiver, param, wrapCompletion(h_2.a(completion)))
    }

@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).createUninterceptedOrReturn(
    receiver: R,
    completion: d_2<T>
): Any? =
    (this as Function2<R, d_2<T>, Any?>).run {
        invoke(receiver, wrapCompletion(h_2.a(completion)))
    }
