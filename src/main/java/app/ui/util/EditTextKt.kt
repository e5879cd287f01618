/*
 * Helpers for EditText input: attaching text watchers while keeping a list of them in a view tag,
 * dropping focus and the keyboard when a touch lands outside the focused EditText, and replacing
 * text only when it really differs.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Spanned
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

/**
 * A null watcher is ignored; otherwise it is attached and also recorded in the tag list.
 */
fun EditText.addTextWatcher(textWatcher: TextWatcher?) = run {
  if (textWatcher != null) {
    addTextChangedListener(textWatcher)
    textWatchers(this).add(textWatcher)
  }
}

fun Activity.hideKeyboardOnTouchOutside(event: MotionEvent?) {
  if (event == null) return

  val focusedView = currentFocus
  if (focusedView is EditText) {
    val outRect = Rect()
    focusedView.getGlobalVisibleRect(outRect)
    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
      // 触摸点在 EditText 外部，隐藏键盘并清除焦点
      focusedView.clearFocus()
      val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }
  }
}

/**
 * The list is created on first use and stored under the view's own id as the tag key, which
 * Android accepts only if that id is an app resource id.
 */
private fun textWatchers(editText: EditText) =
  (editText.getTag(editText.id) as MutableList<TextWatcher>?) ?: run {
    val new = mutableListOf<TextWatcher>()
    editText.setTag(editText.id, new)
    new
  }

private fun isTextDifferent(s1: CharSequence?, s2: CharSequence?): Boolean {
  if (s1 === s2) {
    return false
  }
  if (s1 == null || s2 == null) {
    return true
  }
  val n = s1.length
  if (n != s2.length) {
    return true
  }
  // Spanned text is compared with equals, so span changes count; plain text is compared character
  // by character, so "abc" against "abd" differs at index 2.
  return if (s1 is Spanned) s1 != s2 else {
    (0 until n).any { s1[it] != s2[it] }
  }
}

private fun TextView.setTextIfChanged(text: CharSequence?): Boolean {
  if (!isTextDifferent(text, getText())) {
    return false // Nothing to do, the text is changing to itself.
  }
  setText(text)
  return true
}

fun EditText.setTextMoveCursorToEnd(text: CharSequence?) {
  if (setTextIfChanged(text)) {
    // The cursor moves only when the text was replaced, so identical text leaves the selection
    // alone.
    setSelection(length())
  }
}

/** The same, called with the activity as the first argument. */
@JvmName("hideKeyboardOnTouchOutsideOf")
fun hideKeyboardOnTouchOutside(activity: Activity, event: MotionEvent?) = activity.hideKeyboardOnTouchOutside(event)
