package text.spans

import android.os.LocaleList
import android.text.style.LocaleSpan
import m1.b_2

/**
 * Methods for creating LocaleSpans from locale lists.
 */
object LocaleSpans {

    /**
     * Returns a LocaleSpan corresponding to the LocaleList.
     */
    fun toLocaleSpan(localeList: androidx.compose.ui.text.intl.LocaleList): Any {
        // Each Compose locale is mapped to its platform locale, keeping the list order.
        val locales = localeList.map { it.platformLocale }
        // An empty Compose list gives an empty platform LocaleList rather than failing.
        val androidLocaleList = LocaleList(*locales.toTypedArray())
        return LocaleSpan(androidLocaleList)
    }


    /**
     * Builds the platform locale list, then fails with a [NullPointerException].
     */
    fun b_2.applyLocales(
        localeList: androidx.compose.ui.text.intl.LocaleList
    ) {
        val locales = localeList.map { it.platformLocale }
        LocaleList(*locales.toTypedArray())
        throw NullPointerException()
    }
}
