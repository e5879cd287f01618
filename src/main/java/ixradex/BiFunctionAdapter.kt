package ixradex

import rm.b_2

/**
 * Both arguments and the result are Any?, so callers must cast them.
 */
internal class BiFunctionAdapter(private val function: (Any?, Any?) -> Any?) : b_2<Any?, Any?, Any?> {

    override fun a(t1: Any?, t2: Any?): Any? {
        return function(t1, t2)
    }
}
