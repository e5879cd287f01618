/*
 * Active flag, true at creation, that StreamSession checks before removing its stream.
 */
package playback

class StreamOwner {
    private var active = true

    val isActive: Boolean
        get() = active

    fun activate() {
        active = true
    }

    fun deactivate() {
        active = false
    }
}
