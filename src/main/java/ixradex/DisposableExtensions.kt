/*
 * Registers disposables in a CompositeDisposable, either fluently through addTo, which returns the
 * receiver for chaining, or with +=.
 */
package ixradex

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
