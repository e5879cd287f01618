/*
 * Opens the FlowControl gate once the buffer level passes a read threshold, or keeps it open while
 * data flows; each time the gate closes, the threshold doubles, 50 to 100 and so on, up to
 * maxReadLevel.
 */
package playback

import logging.logi

internal abstract class AdaptiveFlowControl(private val maxReadLevel: Long) : FlowControl() {

    private var readLevel: Long = 50

    override fun update() {

        var open = false

        if (isGateOpen && (level > 0 || !isUserBlocked) || level > readLevel) {
            open = true
        }

        // Opening clears a user block, and that call re-enters update through recalculate.
        if (isUserBlocked && open) {
            setUserBlocked(false)
        }

        open = open || !isEnabled

        if (isGateOpen && !open) {
            readLevel = Math.min(maxReadLevel, readLevel * 2)
            logi("UbntPlayer startReadLevel increased $readLevel")
        }

        setGateOpen(open)
    }
}
