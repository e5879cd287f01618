package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import l3.a_2

abstract class ViewBindingFragment<V : a_2> : MvRxFragment() {

    private var binding: V? = null

    fun getBinding() = binding!!

    protected fun requireBinding(): V = getBinding()

    override fun a(): Int {
        return 0
    }

    final override fun invalidate() {
        bindView(requireBinding())
    }

    /**
     * Never calls super.W0, so the layout from a() is never used; the binding's root is the view.
     */
    final override fun W0(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateBinding(inflater, container, savedInstanceState).apply {
            binding = this
        }.root
    }

    override fun Z0() {
        super.Z0()
        // After this, getBinding throws until W0 inflates a new binding.
        binding = null
    }

    final override fun r1(view: View, savedInstanceState: Bundle?) {
        super.r1(view, savedInstanceState)
        // Runs after W0 set the binding, so requireBinding is non-null here.
        onBindingCreated(requireBinding(), savedInstanceState)
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): V

    protected abstract fun bindView(binding: V)

    abstract fun onBindingCreated(binding: V, savedInstanceState: Bundle?)
}
