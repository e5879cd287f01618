/*
 * String helpers. One strips combining accent marks after NFD decomposition, so é becomes e. The
 * other keeps only tab and the characters from space to tilde.
 */
package app.text2

import java.text.Normalizer

fun String.removeDiacritics(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")

fun String.filterPrintableAscii(): String {
    val allowedChars = ((' '..'~').toList() + '\t').toSet()
    return buildString {
        this@filterPrintableAscii.forEach { char ->
            if (char in allowedChars) {
                append(char)
            }
        }
    }
}
