package input

/**
 * Counts taps; every `count` taps in a row (each within a second of the last) it runs the action.
 */
class BackPressHandler(private val count: Int, private val action: () -> Unit) {

    private var taps = 0
    private var lastTap = 0L

    fun onClick() {
        val now = System.currentTimeMillis()
        taps = if (now - lastTap > 1000L) 1 else taps + 1
        lastTap = now
        if (taps >= count) {
            taps = 0
            action()
        }
    }
}
