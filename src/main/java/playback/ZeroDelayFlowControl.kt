/*
 * Flow control whose gate is always open; delay is 0 above level 5000, else -1.
 */
package playback

internal class ZeroDelayFlowControl : FlowControl(), DelayPolicy {
    override val delay: Long
        get() = if (level > 5_000) 0 else -1

    override fun update() {
        setGateOpen(true)
    }
}
