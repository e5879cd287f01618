/*
 * Activity base that builds its view from a ViewBinding instead of a layout id: onCreate inflates
 * and stores the binding, and each invalidate passes it to bindView.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class ViewBindingActivity<V : ViewBinding> : MvRxActivity() {

    private var _binding: V? = null

    /**
     * A zero layout id, since the content comes from the binding's root.
     */
    final override fun getLayoutId(): Int = 0

    /**
     * Throws if read before onCreate assigns the binding.
     */
    val binding: V get() = _binding!!

    protected fun requireBinding(): V = binding

    final override fun invalidate() {
        bindView(requireBinding())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate calls initViews before the binding is assigned, so initViews must not
        // read binding.
        super.onCreate(savedInstanceState)
        setContentView(inflateBinding(layoutInflater).apply {
            _binding = this
        }.root)
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater): V

    protected abstract fun bindView(binding: V)
}
