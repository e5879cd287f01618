/*
 * Epoxy holder that creates the ViewBinding for an item view by invoking the static bind(View)
 * method found through getBindMethod.
 */
package com.privovio.library.epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method

/**
 * Holder for ViewBinding
 */
class ViewBindingHolder(private val modelClass: Class<*>) : EpoxyHolder() {
    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        viewBinding = bindMethod.invoke(null, itemView) as ViewBinding
    }

    /**
     * Resolved lazily, on the first bindView.
     */
    private val bindMethod: Method by lazy {
        getBindMethod(modelClass)
    }
}
