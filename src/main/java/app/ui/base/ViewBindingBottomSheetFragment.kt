package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingBottomSheetFragment<V : ViewBinding> : MvRxBottomSheetFragment() {

    private var _binding: V? = null

    val binding: V get() = _binding!!

    protected fun requireBinding(): V = binding

    final override fun getLayoutId(): Int = 0

    final override fun invalidate() {
        updateBinding(requireBinding())
    }

    /**
     * Never calls super.onCreateView, so the layout from getLayoutId() is not inflated; the binding's root becomes the
     * fragment view.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateBinding(inflater, container, savedInstanceState).apply {
            _binding = this
        }.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set in onCreateView before this runs, so requireBinding succeeds here, and
        // the parent's onViewCreated has already run.
        onBindingCreated(requireBinding(), savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once cleared, binding throws until onCreateView runs again.
        _binding = null
    }


    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): V

    protected abstract fun updateBinding(binding: V)

    abstract fun onBindingCreated(binding: V, savedInstanceState: Bundle?)
}
