package ixradex

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Both arguments and the result are untyped, so callers must cast them.
 */
internal class BiFunctionAdapter(private val function: (Any?, Any?) -> Any) : BiFunction<Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any {
        return function(t1, t2)
    }
}
