package app.ui.base

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Async
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Adds nothing to BaseMvRxViewModel; it only passes initialState through.
 */
open class MvRxViewModel<S : MvRxState>(initialState: S) : BaseMvRxViewModel<S>(initialState) {
    /** Logs each state change in debug builds (the view models call it under either name). */
    fun initialize() = logStateChanges()
    fun setup() = logStateChanges()

    /** Runs observable and reduces each of its states (loading, success, fail) into the state. */
    @JvmName("executeObservable")
    fun <T> execute(observable: Observable<T>, stateReducer: S.(Async<T>) -> S): Disposable = observable.execute(stateReducer)
}
