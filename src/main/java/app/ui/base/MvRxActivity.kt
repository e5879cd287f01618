package app.ui.base

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import base.BaseActivity
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.UniqueOnly
import no.n_2
import app.disposable.c_2
import v3.h0_2
import v3.j_2
import v3.z_2
import xq.u1_2

abstract class MvRxActivity : BaseActivity(), MvRxView {

    /**
     * The qualified super call always targets MvRxView's implementation, never BaseActivity's.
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
     * The two-property form forwards to MvRxView.f, while the one-property form below goes to a g
     * overload.
     */
    open fun <S : z_2, A, B> onEach(
        viewModel: com.airbnb.mvrx.b_2<S>,
        prop1: n_2<S, A>,
        prop2: n_2<S, B>,
        deliveryMode: j_2,
        action: suspend (A, B) -> Unit
    ): u1_2 = super<MvRxView>.f(viewModel, prop1, prop2, deliveryMode, action)

    open fun <S : z_2, A> onEach(
        prop1: com.airbnb.mvrx.b_2<S>,
        prop2: n_2<S, A>,
        deliveryMode: j_2,
        action: suspend (A) -> Unit
    ): u1_2 = super<MvRxView>.g(prop1, prop2, deliveryMode, action)

    /**
     * Returns the c_2 handle that MvRxView.j creates.
     */
    open fun <S : z_2, A> selectSubscribe(
        viewModel: BaseMvRxViewModel<S>,
        prop1: n_2<S, A>,
        deliveryMode: j_2,
        action: (state: A) -> Unit
    ): c_2 = super<MvRxView>.j(viewModel, prop1, deliveryMode, action)

    override fun <S : z_2, T> K(
        viewModel: BaseMvRxViewModel<S>,
        prop1: n_2<S, v3.c_2<T>>,
        deliveryMode: j_2,
        onFail: ((Throwable) -> Unit)?,
        action: (T) -> Unit
    ): c_2 = super<MvRxView>.K(viewModel, prop1, deliveryMode, onFail, action)

    override fun L() = super<MvRxView>.L()

    /**
     * initViews runs after super.onCreate, so BaseActivity setup is done first, and before any
     * work a subclass does after its own super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    protected abstract fun initViews()
}
