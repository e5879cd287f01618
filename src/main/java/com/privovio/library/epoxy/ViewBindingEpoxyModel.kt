/*
 * Base Epoxy model whose holder is created with the concrete model class, so the binding type T
 * can be resolved reflectively. bind casts the holder's binding to T and calls bindBinding.
 */
package com.privovio.library.epoxy

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * base model
 */
abstract class ViewBindingEpoxyModel<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {

    protected override fun createNewHolder(parent: ViewParent): ViewBindingHolder {
        return ViewBindingHolder(this.javaClass)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).bindBinding()
    }

    abstract fun T.bindBinding()
}
