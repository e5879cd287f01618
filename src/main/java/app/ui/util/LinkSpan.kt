/*
 * Clickable span that runs the given callback on click and draws link styling without the
 * underline.
 */
package app.ui.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(private val onClick: () -> Unit) : ClickableSpan() {
  override fun onClick(widget: View) {
    onClick.invoke()
  }

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.isUnderlineText = false
  }
}
