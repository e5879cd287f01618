/*
 * Wraps one MediaStreamController stream and turns sink, mute and ownership changes into text
 * commands sent to the controller. After removeOwner leaves no active owner, a remove command is
 * scheduled one second later on the computation scheduler and is sent only if there is still no
 * active owner then. Adding an owner while any owner is active cancels that timer and sends
 * resume.
 */
package playback

import com.ui.unifi.core.base.net.client.MediaStreamController
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import org.webrtc.VideoSink

interface StreamSession {
    val stream: MediaStreamController.Stream

    fun addSink(sink: VideoSink)
    fun removeSink(sink: VideoSink)

    fun setMuted(muted: Boolean)

    fun addOwner(ownerToken: StreamOwner)
    fun removeOwner(ownerToken: StreamOwner)

    fun isStale(): Boolean

    fun remove()

    class ManagedStream(
        private val controller: MediaStreamController,
        override val stream: MediaStreamController.Stream,
    ) : StreamSession {
        // Starts disposed, so the first dispose in scheduleRemoval or resume does nothing.
        private var pendingRemoval: Disposable = Disposable.disposed()
        private var removed = false
        private var sinkAdded = false
        // Null makes the first setMuted call always send a command.
        private var muted: Boolean? = null // null = unknown
        private val creationStamp = System.currentTimeMillis()
        private val owners = CopyOnWriteArraySet<StreamOwner>()

        override fun addSink(sink: VideoSink) {
            sinkAdded = true
            stream.addSink(sink)
        }

        override fun removeSink(sink: VideoSink) {
            stream.removeSink(sink)
        }

        override fun isStale(): Boolean {
            // For example, a stream created 1500 ms ago with no sink yet is stale even if it was
            // not removed.
            return removed || (!sinkAdded && (System.currentTimeMillis() - creationStamp) > 1000)
        }

        private fun scheduleRemoval() {
            // Cancels any earlier timer, so repeated removeOwner calls restart the one-second
            // wait.
            pendingRemoval.dispose()
            pendingRemoval = io.reactivex.rxjava3.schedulers.Schedulers.computation().scheduleDirect({
                removeIfUnowned()
            }, 1, TimeUnit.SECONDS)
        }

        private fun removeIfUnowned() {
            // Checked again when the timer fires, because owners may have been added or
            // reactivated during the wait.
            if (!owners.any(StreamOwner::isActive)) {
                controller.sendCommand(stream, "remove")
                removed = true
            }
        }

        private fun resume() {
            pendingRemoval.dispose()
            controller.sendCommand(stream, "resume")
            removed = false
        }

        override fun setMuted(isMuted: Boolean) {
            if (muted != isMuted) {
                muted = isMuted
                controller.sendCommand(stream, if (isMuted) "unmute" else "mute")
            }
        }

        override fun addOwner(ownerToken: StreamOwner) {
            owners.add(ownerToken)

            if (owners.any(StreamOwner::isActive)) {
                resume()
            }
        }

        override fun removeOwner(ownerToken: StreamOwner) {
            owners.remove(ownerToken)

            if (!owners.any(StreamOwner::isActive)) {
                scheduleRemoval()
            }
        }

        override fun remove() {
            pendingRemoval.dispose()
            controller.sendCommand(stream, "remove")
        }
    }
}
