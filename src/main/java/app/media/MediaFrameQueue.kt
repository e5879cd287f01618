/*
 * Buffers video and audio frames pushed by a stream's frame listener, hands them to consumers that
 * block until a frame is available, and reports format, readiness and buffer range to decoder
 * listeners on the main handler. The inner PacketListener appends frames under the shared lock and
 * calls notifyAll; takeOutputFrame walks the video list through the videoIndex cursor, while
 * pollFrame only peeks at the head audio frame. lastKeyIndex follows the newest key frame, and
 * frames before it are dropped when a key frame is handed back or while the queue is released.
 * Releasing through a ListenerSlot is delayed: releaseDelayed trims the buffer to the key frame
 * and schedules releaseNow one second later, and setDropFrames cancels that task and clears
 * released.
 */
package app.media

import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import media.MediaFrame
import logging.Logger
import app.media.parser.FrameListener
import app.stream.MediaStream2
import app.util.FrameRecycler
import com.ui.core.playback.source.UBVUtils
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max

/**
 * Implements MediaSource for the consumer and ListenerSlot.Callback so that the owning slot can
 * stop, pause or release the stream; init registers packetListener with the stream.
 */
class MediaFrameQueue @JvmOverloads constructor(val stream: MediaStream2, private val mainHandler: Handler = Handler(Looper.getMainLooper())) :
    MediaSource, ListenerSlot.Callback {
    /**
     * Slot that currently holds this queue as its callback; setOwner replaces it.
     */
    private var owner: ListenerSlot? = null

    val isFormatReady: Boolean
        get() = formatReady

    private val packetListener = PacketListener()
    /**
     * Set once, by checkReadyState, when the first video format exists.
     */
    private var formatReady = false
    /**
     * Set once, when audio is active and an audio format exists.
     */
    private var firstFrameReady = false

    /**
     * Copy-on-write lets the dispatch loops on the main thread iterate while addListener or
     * removeListener change the list.
     */
    private val listeners = CopyOnWriteArrayList<MediaDecoder.DecoderListener>()

    private var audioFormat: MediaFormat? = null
    private var videoFormat: MediaFormat? = null
    /**
     * Times recorded when each format is created; -1 until then.
     */
    private var audioWcMs = -1L
    private var keyFrameWcMs = -1L
    /**
     * Index in videoFrames of the newest key frame, or -1 if there is none; it shifts down as
     * frames leave the head.
     */
    private var lastKeyIndex = -1
    /**
     * Index of the last frame returned by takeOutputFrame; -1 means the next take returns index 0.
     */
    private var videoIndex = -1
    private var eosReached = false
    /**
     * When true, waitForFrame stops waiting and returns null.
     */
    private var released = false

    /**
     * Guards both lists and both indices, and is also the monitor for wait and notifyAll.
     */
    private val lock = Object()
    private val audioFrames = ArrayList<MediaFrame>()
    private val videoFrames = ArrayList<MediaFrame>()

    /**
     * Starts already disposed, so the first dispose call does nothing.
     */
    private var releaseTask = io.reactivex.rxjava3.disposables.Disposable.disposed()
    /**
     * Set by setDropFrames; while false, incoming audio frames are recycled instead of kept.
     */
    private var audioActive = false
    /**
     * Last range posted to listeners, with -1 for unknown; updateBufferRange compares against it
     * to detect changes.
     */
    private var bufferStartWcMs = -1L
    private var bufferEndWcMs = -1L

    init {
        stream.frameListeners().add(packetListener)
    }

    /**
     * Removes head frames up to, but not including, lastFrame, shifting both indices down once per
     * removed frame so they still point at the same frames. Example: [A,B,K,C] with videoIndex 3
     * and lastKeyIndex 2, dropped until K, leaves [K,C] with 1 and 0. If lastFrame is absent,
     * every frame is removed.
     */
    private fun dropVideoBuffersUntil(lastFrame: MediaFrame) {
        synchronized(lock) {
            val initSize = videoFrames.size
            videoFrames.iterator().apply {
                while (hasNext()) {
                    val frame = next()
                    if (frame === lastFrame) {
                        break
                    }
                    remove()
                    frame.close()
                    videoIndex--
                    lastKeyIndex--
                }
            }
            Logger.d("dropVideoBuffer: " + (initSize - videoFrames.size))
            // The cursor can fall below -1 when frames ahead of it are removed; clamping makes the
            // next take start at the head.
            videoIndex = max(videoIndex, -1)
        }
    }

    /**
     * Does not remove the frame, so repeated polls return the same frame until a drop or clear
     * removes it.
     */
    private fun peekAudioFrame(): MediaFrame? {
        return audioFrames.firstOrNull()
    }

    /**
     * Advances the cursor. An empty list resets both indices, and running past the end undoes the
     * advance, so the same position is tried again after the next notify. Example: size 3 and
     * videoIndex 2 gives 3, then back to 2, and returns null.
     */
    private fun nextVideoFrame(): MediaFrame? {
        videoIndex++
        if (videoFrames.isEmpty()) {
            videoIndex = -1
            lastKeyIndex = -1
            return null
        }
        if (videoIndex >= videoFrames.size) {
            videoIndex--; return null
        }
        return videoFrames.getOrNull(videoIndex)
    }

    /**
     * First audio time that is not -1, or -1 if there is none.
     */
    private fun findFirstAudioWcMs(): Long {
        return audioFrames.asSequence().map { frameWcMs(it) }
            .firstOrNull { it != -1L } ?: -1L
    }

    private fun hasKeyFrameIndex(): Boolean {
        return lastKeyIndex >= 0
    }

    /**
     * After a video read, or an audio read with no video format, the buffer range is recomputed
     * because the read moved the start of the range.
     */
    private fun takeFrame(vi: Boolean): MediaFrame? {
        synchronized(lock) {
            val waitedFrame = waitForFrame(vi)
            if (vi || getOutputFormat() == null) {
                updateBufferRange(false, false)
            }
            return waitedFrame
        }
    }

    /**
     * Null when lastKeyIndex is -1 or out of range.
     */
    private val keyFrame
        get() = videoFrames.getOrNull(lastKeyIndex)

    /**
     * Scans forward from the cursor (0 when it is -1) for the first known time, so the video start
     * follows the consumer's position; returns -1 if none is known.
     */
    private fun findNextVideoWcMs(): Long {
        var index = maxOf(videoIndex, 0)
        val size = videoFrames.size
        var frameWcMs = -1L
        while (index < size) {
            frameWcMs = frameWcMs(videoFrames[index])
            if (frameWcMs != -1L)
                break
            index++
        }
        return frameWcMs
    }

    /**
     * Callers treat -1 as an unknown time.
     */
    private fun frameWcMs(it: MediaFrame) = it.wallClockTime(1000, false)

    /**
     * The post helpers queue each dispatch on mainHandler, so listener callbacks run on that
     * handler's thread; the variants ending in To reach only the listener being added. Readiness
     * is reported through onEnd.
     */
    private fun postReady() {
        mainHandler.post {
            dispatchReady()
        }
    }

    private fun postReadyTo(l: MediaDecoder.DecoderListener) {
        mainHandler.post {
            dispatchReadyTo(l)
        }
    }

    private fun dispatchReady() {
        for (l in listeners) l.onEnd()
    }

    private fun dispatchReadyTo(l: MediaDecoder.DecoderListener) {
        l.onEnd()
    }

    private fun postBufferRange(startWcMs: Long, endWcMs: Long, seek: Boolean, eos: Boolean) {
        mainHandler.post {
            dispatchBufferRange(startWcMs, endWcMs, seek, eos)
        }
    }

    private fun postBufferRangeTo(
        l: MediaDecoder.DecoderListener,
        bufferStartWcMs: Long,
        bufferEndWcMs: Long,
        seek: Boolean,
        eos: Boolean,
    ) {
        mainHandler.post {
            dispatchBufferRangeTo(l, bufferStartWcMs, bufferEndWcMs, seek, eos)
        }
    }

    private fun dispatchBufferRange(startWcMs: Long, endWcMs: Long, seek: Boolean, eos: Boolean) {
        for (l in listeners) l.onBufferRangeChanged(startWcMs, endWcMs, seek, eos)
    }

    private fun dispatchBufferRangeTo(
        l: MediaDecoder.DecoderListener,
        startWcMs: Long,
        endWcMs: Long,
        seek: Boolean,
        eos: Boolean,
    ) {
        l.onBufferRangeChanged(startWcMs, endWcMs, seek, eos)
    }

    private fun dispatchFormat(format: MediaFormat) {
        for (l in listeners) l.onFormatChanged(format)
    }

    private fun dispatchFormatTo(l: MediaDecoder.DecoderListener, format: MediaFormat) {
        l.onFormatChanged(format)
    }

    /**
     * Stops the stream before taking the lock, then recycles every frame and wakes waiters, which
     * see released and return null.
     */
    private fun releaseNow() {
        Logger.d("release ${this.hashCode()}")
        stream.stop()
        synchronized(lock) {
            released = true
            clearAll()
            lock.notifyAll()
        }
    }

    /**
     * Keeps frames from the newest key frame onward, with the cursor reset to the head and
     * lastKeyIndex set to 0, so that a setDropFrames call within 1000 ms can resume there. Any
     * earlier pending task is disposed before a new one is scheduled on the main thread.
     */
    private fun releaseDelayed() {
        Logger.d("releaseDelayed ${this.hashCode()}")
        synchronized(lock) {
            released = true
            dropBeforeKeyFrame()
            videoIndex = -1
            lastKeyIndex = 0
            lock.notifyAll()
        }
        releaseTask.dispose()
        releaseTask = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect({
            releaseFromTimer()
        }, 1000, TimeUnit.MILLISECONDS)
    }

    private fun releaseFromTimer() {
        releaseNow()
    }

    /**
     * Hands each frame to FrameRecycler, then empties the list.
     */
    private fun releaseFrames(frames: MutableList<MediaFrame>) {
        frames.forEach {
            FrameRecycler.recycle(it)
        }
        frames.clear()
    }

    /**
     * Prefers the audio range while audio is active and falls back to video when either end is
     * unknown. Posts only on a change or on the first end of stream. Example: a stored range of
     * (1000, 2000) with a new audio tail at 2040 posts (1000, 2040). Returns whether it posted.
     */
    private fun updateBufferRange(seek: Boolean, eos: Boolean): Boolean {
        var startWcMs: Long = -1L
        var endWcMs: Long = -1L
        if (audioActive && audioFrames.isNotEmpty()) {
            startWcMs = findFirstAudioWcMs()
            endWcMs = frameWcMs(audioFrames.last())
        }
        if ((startWcMs == -1L || endWcMs == -1L) && videoFrames.isNotEmpty()) {
            startWcMs = findNextVideoWcMs()
            endWcMs = frameWcMs(videoFrames.last())
        }
        var change = startWcMs != bufferStartWcMs || endWcMs != bufferEndWcMs
        if (eos && !eosReached) {
            eosReached = true
            change = true
        }
        bufferStartWcMs = startWcMs
        bufferEndWcMs = endWcMs
        if (change) {
            postBufferRange(startWcMs, endWcMs, seek, eos)
        }
        return change
    }

    private fun frameDistanceMs(mediaFrame: MediaFrame, wcMs: Long) =
        abs(frameWcMs(mediaFrame) - wcMs)

    /**
     * Runs under the lock from PacketListener. When the video format first appears, head audio
     * frames more than 100 ms from the first video frame are dropped, always keeping one. Example:
     * video head 5000 and audio 4700, 4800, 4950 drops the first two (300 and 200 ms away) and
     * stops at 4950.
     */
    private fun checkReadyState() {
        if (!firstFrameReady) {
            if (audioActive && getInputFormat() != null) {
                firstFrameReady = true
                postReady()
            }
        }
        val format = getOutputFormat()
        if (!formatReady && format != null) {
            formatReady = true
            if (videoFrames.isNotEmpty() && audioActive) {
                // Align the audio queue with the first buffered video frame
                val headWcMs = frameWcMs(videoFrames[0])
                while (audioFrames.size > 1 && frameDistanceMs(audioFrames[0], headWcMs) > 100) {
                    audioFrames.removeAt(0).close()
                }
                updateBufferRange(false, false)
            }
            postFormat(format)
        }
    }

    private fun postFormat(format: MediaFormat) {
        mainHandler.post {
            dispatchFormat(format)
        }
    }

    private fun postFormatTo(l: MediaDecoder.DecoderListener, format: MediaFormat) {
        mainHandler.post {
            dispatchFormatTo(l, format)
        }
    }

    /**
     * Removes every audio frame earlier than wcMs anywhere in the list, not only at the head;
     * frames with time -1 also go whenever wcMs is 0 or more. Callers hold the lock.
     */
    private fun dropAudioBefore(wcMs: Long) {
        val initSize = audioFrames.size
        audioFrames.iterator().apply {
            while (hasNext()) {
                val frame = next()
                val frameWcMs = frameWcMs(frame)
                if (frameWcMs < wcMs) {
                    remove()
                    frame.close()
                }
            }
        }
        Logger.d("dropAudioBuffer: " + (initSize - audioFrames.size))
    }

    /**
     * Without a key frame nothing is dropped.
     */
    private fun dropBeforeKeyFrame() {
        val keyFrame = keyFrame ?: return
        dropVideoBuffersUntil(keyFrame)
        val frameWcMs = frameWcMs(keyFrame)
        dropAudioBefore(frameWcMs)
    }

    private fun dispatchError(cause: Throwable) {
        for (l in listeners) l.onError(cause)
    }

    /**
     * Stream callbacks; those that touch the buffers take the lock, and the others do nothing.
     */
    private inner class PacketListener : FrameListener {
        override fun onEndOfStream() {

        }

        /**
         * Only the first audio frame after the format is cleared creates a format.
         */
        private fun handleAudioFormat(frame: MediaFrame) {
            if (audioFormat != null) {
                return
            }
            audioWcMs = frameWcMs(frame)
            audioFormat = UBVUtils.createAacFormat(frame)
            checkReadyState()
        }

        /**
         * A video format is built only from a key frame.
         */
        private fun handleVideoFormat(frame: MediaFrame) {
            if (frame.isKeyFrame() && videoFormat == null) {
                keyFrameWcMs = frameWcMs(frame)
                videoFormat = UBVUtils.createFormat(frame)
                checkReadyState()
            }
        }

        /**
         * While released, each new key frame drops everything before it, so only the latest key
         * frame onward is kept.
         */
        private fun handleVideoFrame(vi: MediaFrame) {
            videoFrames.add(vi)
            if (vi.isKeyFrame()) {
                lastKeyIndex = videoFrames.lastIndex
                if (released) {
                    dropVideoBuffersUntil(vi)
                }
            }
            handleVideoFormat(vi)
        }

        /**
         * When audio is inactive or the queue is released, the existing audio buffer is recycled;
         * the new frame is still kept if audio is active.
         */
        private fun handleAudioFrame(vi: MediaFrame) {
            if (!audioActive || released) {
                releaseFrames(audioFrames)
            }
            if (audioActive) {
                audioFrames.add(vi)
                handleAudioFormat(vi)
            } else {
                FrameRecycler.recycle(vi)
            }
        }


        override fun onPacket(streamId: Long, byteBuffer: ByteBuffer) {

        }

        override fun onUnknownPacket(
            streamId: Long, startTime: Long, endTime: Long, duration: Long, buffer: ByteBuffer, isKey: Boolean, isLast: Boolean
        ) {

        }


        /**
         * Decoding errors are posted to listeners as onError rather than thrown back into the
         * stream; the range is still updated and waiters are woken.
         */
        override fun onVideoFrame(vi: MediaFrame) {
            synchronized(lock) {
                // Frames before the first key frame cannot be decoded
                if (!hasKeyFrameIndex() && !vi.isKeyFrame()) {
                    FrameRecycler.recycle(vi)
                    return
                }
                runCatching {
                    handleVideoFrame(vi)
                }.onFailure { cause ->
                    mainHandler.post {
                        dispatchError(cause)
                    }
                }
                updateBufferRange(true, false)
                // Wakes the readers blocked in waitForFrame.
                lock.notifyAll()
            }
        }


        override fun onDiscontinuity() {

        }

        override fun onMetadata(streamId: Long, brickId: Long, metaType: Int) {

        }


        override fun onAudioFrame(ai: MediaFrame) {
            synchronized(lock) {
            handleAudioFrame(ai)
            updateBufferRange(true, false)
            lock.notifyAll()
        }
        }


        /**
         * Appends NullMediaFrame to video, and to audio once first-frame readiness is reached, and
         * reports the range with eos true, which latches eosReached.
         */
        override fun onConfigChange() {
            Logger.d("Skip packet available")
            synchronized(lock) {
                if (firstFrameReady)
                    handleAudioFrame(NullMediaFrame)
                handleVideoFrame(NullMediaFrame)
                updateBufferRange(true, true)
                lock.notifyAll()
            }
        }


        override fun onTrackUpdate(trackType: Int, width: Int, height: Int, rotation: Int) {

        }


    }


    /**
     * Blocks until an audio frame exists or the queue is released.
     */
    override fun pollFrame(): MediaFrame? {
        return takeFrame(false)
    }

    override fun getInputFormat(): MediaFormat? {
        return audioFormat
    }

    /**
     * Cancels any pending delayed release; false also clears buffered audio. Clearing released
     * lets waitForFrame block again.
     */
    override fun setDropFrames(drop: Boolean) {
        Logger.d("resume activateAudio: $drop ${this.hashCode()}")
        releaseTask.dispose()
        audioActive = drop
        if (!drop) {
            synchronized(lock) {
                releaseFrames(audioFrames)
            }
        }
        stream.start()
        synchronized(lock) {
            Logger.d("resume: lastVideoFrameIndex: $videoIndex lastKeyFrameIndex: $lastKeyIndex size: ${videoFrames.size}")
            released = false
        }
    }

    override fun getOutputFormat(): MediaFormat? {
        return videoFormat
    }

    /**
     * Null when no video frame is buffered.
     */
    fun getLastVideoWcMs(): Long? {
        synchronized(lock) {
            val lastFrame = videoFrames.lastOrNull()
            lastFrame?.let {
                val frameWcMs = frameWcMs(lastFrame)
                Logger.d("lastVideoFrameWcMs: $frameWcMs size: ${videoFrames.size}")
                return frameWcMs
            }
        }
        return null
    }

    /**
     * Blocks until a frame after the cursor exists or the queue is released.
     */
    override fun takeOutputFrame(): MediaFrame? {
        return takeFrame(true)
    }

    /**
     * Transient frames are closed; a key frame drops everything before it; any other frame is
     * rewound so its buffer can be read again.
     */
    override fun setOutputSurface(frame: MediaFrame) {
        if (frame.isTransient()) {
            frame.close()
        } else if (frame.isKeyFrame()) {
            dropVideoBuffersUntil(frame)
        } else {
            frame.buffer().rewind()
        }
    }

    fun removeListener(l: MediaDecoder.DecoderListener) {
        listeners.remove(l)
    }

    /**
     * Replacing an existing owner starts a delayed release; the old slot is detached before the
     * new one is set.
     */
    fun setOwner(owner: ListenerSlot) {
        if (this.owner != null) {
            releaseDelayed()
        }
        this.owner?.setCallback(null)
        owner.setCallback(this)
        this.owner = owner
    }

    override fun onRelease() {
        releaseDelayed()
    }

    override fun onStop() {
        stream.stop()
    }

    override fun onPause() {
        stream.start()
    }

    override fun close() {
        releaseTask.dispose()
        synchronized(lock) {
            released = true
            mainHandler.removeCallbacksAndMessages(null)
            stream.frameListeners().remove(packetListener)
            stream.close()
            audioFormat = null
            videoFormat = null
            clearAll()
            lock.notifyAll()
        }
    }

    override fun seekTo(wcMs: Long) {

    }

    /**
     * Returns -1 with no key frame, when bufferEndWcMs minus wcMs is below the key frame time, or
     * when the cursor is past the key frame. Otherwise it moves the cursor to just before the key
     * frame so the next take returns it, drops earlier audio and returns the key frame time.
     * Example: end 9000, wcMs 2000 and key time 5000 at index 4 give videoIndex 3 and return 5000.
     */
    override fun getBufferLevel(wcMs: Long): Long {
        synchronized(lock) {
            val keyFrame = keyFrame ?: run {
                return -1L
            }
            val level = bufferEndWcMs - wcMs
            val keyFrameWcMs = frameWcMs(keyFrame)
            Logger.trace("dropBuffer Wc diff = ${level - keyFrameWcMs}, videoIndex=$videoIndex, lastKeyIndex=$lastKeyIndex")
            if (level < keyFrameWcMs) {
                return -1L
            }
            if (videoIndex > lastKeyIndex) {
                return -1L
            }
            videoIndex = videoFrames.indexOf(keyFrame) - 1
            dropAudioBefore(keyFrameWcMs)
            return keyFrameWcMs
        }
    }

    /**
     * Replays the current format, readiness and buffer range to the new listener only; addIfAbsent
     * keeps a listener from being added twice.
     */
    fun addListener(l: MediaDecoder.DecoderListener) {
        listeners.addIfAbsent(l)
        val format = getOutputFormat()
        if (formatReady && format != null) {
            postFormatTo(l, format)
        }
        if (firstFrameReady) {
            postReadyTo(l)
        }
        postBufferRangeTo(l, bufferStartWcMs, bufferEndWcMs, false, eosReached)
    }

    /**
     * wait gives up the lock until notifyAll runs from a frame callback, a release or close; each
     * wake rechecks released before reading.
     */
    private fun waitForFrame(vi: Boolean): MediaFrame? {
        while (!released) {
            val frame = if (vi) nextVideoFrame() else peekAudioFrame()
            if (frame != null) {
                return frame
            }
            synchronized(lock) {
                lock.wait()
            }
        }
        return null
    }

    /**
     * Formats are kept; only frames and indices are reset.
     */
    private fun clearAll() {
        releaseFrames(videoFrames)
        releaseFrames(audioFrames)
        lastKeyIndex = -1
        videoIndex = -1
    }

    companion object
}
