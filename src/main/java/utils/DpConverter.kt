package utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Sizes in dp, the soft keyboard, and debounced input for the picker's search bar and lists. */
object DpConverter {

    fun dp2px(dp: Int): Float = dpToPx(dp.toFloat())

    fun dpToPx(dp: Float): Float = util.DpConverter.dp(dp)

    fun showSoftInput(editText: EditText) {
        editText.requestFocus()
        imm(editText.context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInput(editText: EditText) {
        imm(editText.context).hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /** Calls action with the last value once none has come for waitMs. */
    fun <T> debounce(waitMs: Long, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
        var job: Job? = null
        return { value ->
            job?.cancel()
            job = scope.launch {
                delay(waitMs)
                action(value)
            }
        }
    }

    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
