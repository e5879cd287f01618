package ik

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces from the app's assets, each loaded once; null when the asset can't be read.
 */
object FontManager {
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun load(context: Context, name: String): Typeface? = synchronized(cache) {
        cache[name] ?: runCatching { Typeface.createFromAsset(context.assets, name) }.getOrNull()?.also { cache[name] = it }
    }
}
