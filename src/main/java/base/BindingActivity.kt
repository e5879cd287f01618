/*
 * Activity base that builds its content from a ViewBinding instead of a layout id. onCreate calls
 * createBinding, then sets the binding's root as the content view.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BindingActivity<V : ViewBinding> : BaseActivity() {

  final override fun getLayoutId() = 0

  private var _binding: V? = null

  /**
   * Throws if read before onCreate has assigned _binding, including from within super.onCreate.
   */
  val binding: V
    get() = _binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    _binding = createBinding(layoutInflater)
    setContentView(binding.root)
  }

  protected abstract fun createBinding(inflater: LayoutInflater): V
}
