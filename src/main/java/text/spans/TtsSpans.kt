package text.spans

import androidx.compose.ui.text.TtsAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation

/**
 * Methods for creating [android.text.style.TtsSpan]s for [TtsAnnotation]s.
 */
object TtsSpans {

    /**
     * Returns a TtsSpan corresponding to the single TtsAnnotation.
     */
    @JvmStatic
    fun toTtsSpan(ttsSpan: TtsAnnotation): android.text.style.TtsSpan =
        when (ttsSpan) {
            is VerbatimTtsAnnotation -> ttsSpan.toVerbatimTtsSpan()
        }

    /**
     * Returns a "verbatim" TtsSpan corresponding to the VerbatimTtsAnnotation.
     */
    @JvmStatic
    fun VerbatimTtsAnnotation.toVerbatimTtsSpan(): android.text.style.TtsSpan {
        // The annotation's verbatim string is passed to the builder, so speech engines read it as
        // a series of characters.
        return android.text.style.TtsSpan.VerbatimBuilder(verbatim).build()
    }
}
