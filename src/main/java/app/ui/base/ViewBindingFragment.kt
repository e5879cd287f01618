package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<V : ViewBinding> : MvRxFragment() {

    private var _binding: V? = null

    val binding: V get() = _binding!!

    protected fun requireBinding(): V = binding

    override fun getLayoutId(): Int {
        return 0
    }

    final override fun invalidate() {
        bindView(requireBinding())
    }

    /**
     * Never calls super.onCreateView, so the layout from getLayoutId() is never used; the binding's root is the view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateBinding(inflater, container, savedInstanceState).apply {
            _binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until onCreateView inflates a new binding.
        _binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView set the binding, so requireBinding is non-null here.
        onBindingCreated(requireBinding(), savedInstanceState)
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): V

    protected abstract fun bindView(binding: V)

    abstract fun onBindingCreated(binding: V, savedInstanceState: Bundle?)
}
