package ixradex

import om.a_2
import om.b_2

/**
 * Returns the receiver so registration can sit at the end of a chain.
 */
fun b_2.addTo(compositeDisposable: a_2): b_2 {
    compositeDisposable.a(this)
    return this
}

/**
 * Lets `container += disposable` register like addTo, without a return value.
 */
operator fun a_2.plusAssign(disposable: b_2) {
    a(disposable)
}
