package app.rx

import mt.a_2
import nm.h_2
import rm.g_2

inline fun <A, B> h_2<A>.mapNotNull(
    crossinline f: (A) -> B?
): h_2<B> {

    return E(g_2<A, a_2<out B>> { value ->
        val result = f(value)
        if (result != null) {
            h_2.O(result)
        } else {
            h_2.z()
        }
    })
}
