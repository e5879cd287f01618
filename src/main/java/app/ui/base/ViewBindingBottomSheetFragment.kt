package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import l3.a_2

abstract class ViewBindingBottomSheetFragment<V : a_2> : MvRxBottomSheetFragment() {

    private var binding: V? = null

    fun getBinding() = binding!!

    protected fun requireBinding(): V = getBinding()

    final override fun a(): Int = 0

    final override fun invalidate() {
        updateBinding(requireBinding())
    }

    /**
     * Never calls super.W0, so the layout from a() is not inflated; the binding's root becomes the
     * fragment view.
     */
    final override fun W0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateBinding(inflater, container, savedInstanceState).apply {
            binding = this
        }.root
    }

    final override fun r1(view: View, savedInstanceState: Bundle?) {
        super.r1(view, savedInstanceState)
        // The binding is set in W0 before this runs, so requireBinding succeeds here, and the
        // parent's r1 has already run.
        onBindingCreated(requireBinding(), savedInstanceState)
    }

    override fun Z0() {
        super.Z0()
        // Once cleared, getBinding throws until W0 runs again.
        binding = null
    }


    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): V

    protected abstract fun updateBinding(binding: V)

    abstract fun onBindingCreated(binding: V, savedInstanceState: Bundle?)
}
