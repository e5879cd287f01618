/*
 * Hosts the selection screen. On create, it initializes the activity-scoped SelectViewModel and
 * adds a SelectFragment to the container unless one is already there. The view model is built
 * lazily on first access and keyed by its class name, and the activity is invalidated on each
 * state change.
 */
package com.privovio.base.func.select

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.base.ViewBindingActivity
import app.ui.base.getMavericksArg
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.InternalMavericksApi
import databinding.SelectActivityBinding
import app.select.picker.SelectFragment
import app.select.picker.SelectState
import app.select.picker.SelectViewModel
import res.R
import display.DpConverter
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.lifecycleAwareLazy

class CommonSelectActivity : ViewBindingActivity<SelectActivityBinding>() {

    private var pendingResult: Any? = null

    @OptIn(InternalMavericksApi::class)
    // Looks up the view model for this activity and subscribes the activity to its state.
    val viewModel: SelectViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = SelectViewModel::class
        // It is keyed by the class name with an activity context, so repeated lookups in this
        // activity return the same instance.
        val model = MavericksViewModelProvider.get(
            viewModelClass.java,
            SelectState::class.java,
            ActivityViewModelContext(this, getMavericksArg()),
            viewModelClass.java.name
        )
        model.subscribe(this) { postInvalidate() }
        model
    }

    override fun isLightStatusBar(): Boolean {
        return DpConverter.isLightMode(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): SelectActivityBinding {
        return SelectActivityBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    override fun bindView(binding: SelectActivityBinding) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access creates and subscribes the view model, and it runs only after
        // super.onCreate.
        viewModel.initialize()
        pendingResult = null
        // A recreated activity restores its fragments, so this check stops a second SelectFragment
        // from being added on top.
        if (findFragment(SelectFragment::class.java) == null) {
            loadRootFragment(R.id.container, SelectFragment())
        }
    }

}
