package app.util

import nm.b_2
import nm.h_2

fun <T> b_2.defer(producer: () -> h_2<T>): h_2<T> {
    return f(h_2.n { producer() })
}
