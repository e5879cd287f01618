/*
 * Exposes a delay value; the flow controls here return -1 until the level passes 5000.
 */
package playback

internal interface DelayPolicy {
    val delay: Long
}
