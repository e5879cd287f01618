package app.ui.base

import android.content.Context
import base.BaseFragment
import com.airbnb.mvrx.MvRxView

abstract class MvRxFragment : BaseFragment(), MvRxView {

    override fun onAttach(context: Context) {
        // onInitialize runs before super.onAttach, so subclass setup precedes BaseFragment's own
        // onAttach handling.
        onInitialize()
        super.onAttach(context)
    }

    abstract fun onInitialize()
}
