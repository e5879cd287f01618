package viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel<S : MvRxState>(initialState: S) : BaseMvRxViewModel<S>(initialState) {

    /**
     * Like execute, and a failure also shows its message as a toast.
     */
    fun <T> Observable<T>.executeWithToast(context: Context, stateReducer: S.(Async<T>) -> S): Disposable =
        doOnError { e ->
            e.message?.takeIf { it.isNotEmpty() }?.let { message ->
                Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
            }
        }.execute(stateReducer)

    /** execute with the request as the first argument. */
    @JvmName("executeRequest")
    protected fun <T> execute(request: Observable<T>, stateReducer: S.(Async<T>) -> S): Disposable =
        request.execute(stateReducer)
}
