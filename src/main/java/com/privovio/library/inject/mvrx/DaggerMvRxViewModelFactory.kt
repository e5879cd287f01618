/*
 * Builds MvRx view models from a per-class factory map: create takes the application from the MvRx
 * context, calls block to get the map, and uses the entry for viewModelClass to build the view
 * model from the given state.
 */
package com.privovio.library.inject.mvrx

import android.app.Application
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import zj.ViewModelFactory

abstract class DaggerMvRxViewModelFactory<VM : BaseMvRxViewModel<S>, S : MvRxState>(
    private val viewModelClass: Class<out BaseMvRxViewModel<S>>,
    private val block: (Application) -> Map<Class<out BaseMvRxViewModel<*>>, ViewModelFactory<*, *>>
) : MvRxViewModelFactory<VM, S> {

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(app: Application, state: S): VM {
        // Calls block again on every create and matches entries by exact class key.
        return block.let { it.invoke(app)[viewModelClass]?.let { (it as ViewModelFactory<*, S>).create(state) } } as VM
    }

    override fun create(viewModelContext: ViewModelContext, state: S): VM {
        return createViewModel(viewModelContext.app(), state)
    }
}
