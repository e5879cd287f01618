/*
 * Base activity that calls the subclass's initViews once, right after the parent onCreate
 * finishes.
 */
package app.ui.base

import android.os.Bundle
import base.BaseActivity
import com.airbnb.mvrx.MvRxView

abstract class MvRxActivity : BaseActivity(), MvRxView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    protected abstract fun initViews()
}
