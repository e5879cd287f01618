package app.ui.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import base.BaseFragment
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.UniqueOnly
import no.n_2
import app.disposable.c_2
import v3.h0_2
import v3.j_2
import v3.z_2
import xq.u1_2

abstract class MvRxFragment : BaseFragment(), MvRxView {

    /**
     * The qualified super call always targets MvRxView's implementation, never BaseFragment's.
     */
    override fun k(): String = super<MvRxView>.k()

    override fun w(): LifecycleOwner = super<MvRxView>.w()

    override fun u(prop1: String?): UniqueOnly = super<MvRxView>.u(prop1)

    override fun <S : z_2> g(
        prop1: com.airbnb.mvrx.b_2<S>,
        deliveryMode: j_2,
        action: suspend (state: S) -> Unit
    ): u1_2 = super<MvRxView>.g(prop1, deliveryMode, action)

    override fun D(): h0_2 = super<MvRxView>.D()

    /**
     * Forwards to the MvRxView.g overload that takes a state property.
     */
    open fun <S : z_2, A> onEach(
        prop1: com.airbnb.mvrx.b_2<S>,
        prop2: n_2<S, A>,
        deliveryMode: j_2,
        action: suspend (A) -> Unit
    ): u1_2 = super<MvRxView>.g(prop1, prop2, deliveryMode, action)

    override fun <S : z_2, T> K(
        viewModel: BaseMvRxViewModel<S>,
        prop1: n_2<S, v3.c_2<T>>,
        deliveryMode: j_2,
        onFail: ((Throwable) -> Unit)?,
        action: (T) -> Unit
    ): c_2 = super<MvRxView>.K(viewModel, prop1, deliveryMode, onFail, action)

    override fun L() = super<MvRxView>.L()

    override fun P0(context: Context) {
        // onInitialize runs before super.P0, so subclass setup precedes BaseFragment's own P0
        // handling.
        onInitialize()
        super.P0(context)
    }

    abstract fun onInitialize()
}
