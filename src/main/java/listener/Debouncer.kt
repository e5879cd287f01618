package listener

import android.os.SystemClock
import callback.ClickHandler

/**
 * Runs [action] once [count] clicks came in a row, each within [WINDOW_MS] of the one before; a
 * longer pause starts the count again.
 */
class Debouncer(private val count: Int, private val action: () -> Unit) : ClickHandler {
    private var clicks = 0
    private var lastClick = 0L

    override fun onClick() {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick > WINDOW_MS) clicks = 0
        lastClick = now
        if (++clicks >= count) {
            clicks = 0
            action()
        }
    }

    companion object {
        const val WINDOW_MS = 1000L
    }
}
