package app.ui.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import base.BottomSheetPage
import base.ThemeRes
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.UniqueOnly
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import no.n_2
import sheet.BaseBottomSheetFragment
import app.disposable.c_2
import util.DisplayUtils
import v3.h0_2
import v3.j_2
import v3.z_2
import xq.u1_2

abstract class MvRxBottomSheetFragment : BaseBottomSheetFragment(), MvRxView, BottomSheetPage {

    override fun k(): String = super<MvRxView>.k()

    override fun w(): LifecycleOwner = super<MvRxView>.w()

    override fun u(prop1: String?): UniqueOnly = super<MvRxView>.u(prop1)

    override fun <S : z_2> g(
        prop1: com.airbnb.mvrx.b_2<S>,
        deliveryMode: j_2,
        action: suspend (state: S) -> Unit
    ): u1_2 = super<MvRxView>.g(prop1, deliveryMode, action)

    override fun D(): h0_2 = super<MvRxView>.D()

    override fun <S : z_2, T> K(
        viewModel: BaseMvRxViewModel<S>,
        prop1: n_2<S, v3.c_2<T>>,
        deliveryMode: j_2,
        onFail: ((Throwable) -> Unit)?,
        action: (T) -> Unit
    ): c_2 = super<MvRxView>.K(viewModel, prop1, deliveryMode, onFail, action)

    override fun L() = super<MvRxView>.L()

    override fun W0(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.W0(inflater, container, savedInstanceState)
        // The value returned by super.W0 is discarded; the layout always comes from a().
        return inflater.inflate(a(), container, false)
    }

    override fun P0(context: Context) {
        // onInitialize runs before super.P0, so subclass setup precedes the base class's own P0
        // handling.
        onInitialize()
        super.P0(context)
    }

    override fun u2(): Int {
        // Full-screen sheets use the white full-screen theme; other sheets keep the inherited
        // theme.
        return if (isFullScreen()) {
            ThemeRes.BottomSheetDialogFullScreenWhiteTheme
        } else {
            super.u2()
        }
    }

    override fun I2() {
        super.I2()
        if (isFullScreen()) {
            val bottomSheet: FrameLayout =
                (t2() as BottomSheetDialog).findViewById<FrameLayout>(v7.g_2.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
            // White background, matching the white full-screen theme chosen in u2.
            bottomSheet.setBackgroundColor(Color.parseColor("#ffffff"))
            behavior.R0(false)
            behavior.U0(DisplayUtils.getScreenHeight(G()))
        }
    }


    override fun r1(view: View, savedInstanceState: Bundle?) {
        super.r1(view, savedInstanceState)
        if (isFullScreen()) {
            // Assigning rather than or-ing replaces every other systemUiVisibility flag; the light
            // status bar keeps the icons readable over the white sheet.
            t2()?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**模态弹窗是否全屏*/
    open fun isFullScreen(): Boolean = true

    abstract fun onInitialize()
}
