/*
 * Adaptive flow control capped at read level 5000; delay is 1000 above level 5000, else -1.
 */
package playback

internal class StartupFlowControl : AdaptiveFlowControl(5000), DelayPolicy {

    override val delay: Long
        get() {

            if (level > 5_000) {
                return 1_000
            }

            return -1
        }
}
