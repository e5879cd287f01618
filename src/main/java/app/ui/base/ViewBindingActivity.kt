package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import l3.a_2

abstract class ViewBindingActivity<V : a_2> : MvRxActivity() {

    private var binding: V? = null

    final override fun a(): Int = 0

    fun getBinding() = binding!!

    protected fun requireBinding(): V = getBinding()

    final override fun invalidate() {
        bindView(requireBinding())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate calls initViews before the binding is assigned, so initViews must not
        // call getBinding().
        super.onCreate(savedInstanceState)
        setContentView(inflateBinding(layoutInflater).apply {
            binding = this
        }.root)
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater): V

    protected abstract fun bindView(binding: V)
}
