/*
 * Process-wide map of AnimatorSet by string key. ConcurrentHashMap allows access from several
 * threads without outside locking, but rejects null keys and values.
 */
package com.ui.android.ui.main.model

import android.animation.AnimatorSet
import java.util.concurrent.ConcurrentHashMap

object AnimatorCache {
    val animators = ConcurrentHashMap<String, AnimatorSet>()
}
