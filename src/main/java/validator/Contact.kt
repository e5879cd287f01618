/*
 * Checks text against Android's email pattern; null or empty text never counts as an email.
 */
package validator

import android.util.Patterns

object Contact {

    fun isEmail(text: String?): Boolean = !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
