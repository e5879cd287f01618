/*
 * Captures mono 16-bit PCM from the microphone on a dedicated high-priority thread and hands each
 * filled buffer to a listener, ending with a null marker. The constructor first tries to open the
 * AudioRecord at the requested rate. If that fails, it falls back to 44100 Hz, and each buffer
 * that reads data is then converted to the requested rate before delivery. Callers drive it with
 * startCapture, which sets the volatile recording flag before starting the thread, and
 * stopCapture, which clears the flag and interrupts. Buffers are recycled through a queue, so the
 * listener must not keep a delivered buffer after it returns.
 */
package app.audio.codec

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AudioEffect
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import android.os.Process
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Constructing AudioRecord needs the record-audio runtime permission, and lint's check for it is
 * suppressed here, so callers must make sure it is granted first.
 */
@SuppressLint("MissingPermission")
class AudioRecorderThread(
    audioSource: Int,
    private val targetSamplingRate: Int,
    // the callback is invoked with null at the end of recording
    private val audioFrameListener: (ByteBuffer?) -> Unit
) : Thread() {
    /**
     * Bytes requested per read: a multiple of chunkSize, computed for whichever rate the record
     * was finally opened at.
     */
    private val bufferSize: Int
    /**
     * True only when the record at the target rate failed to initialize and the 44100 Hz fallback
     * is in use.
     */
    private val needsResampling: Boolean

    // Audio Capture
    private val audioRecord: AudioRecord
    /**
     * Pool of direct buffers. Each loop pass takes one, or allocates one if the pool is empty, and
     * offers it back after the listener returns, so after the first pass a single buffer
     * circulates.
     */
    private val bufferQueue = ConcurrentLinkedQueue<ByteBuffer>()

    /**
     * Effects bound to the record's session. Each stays null if its type is unavailable or create
     * returned null, and each created one is released after recording ends.
     */
    private var acousticEchoCanceler: AudioEffect? = null
    private var noiseSuppressor: AudioEffect? = null
    private var automaticGainControl: AudioEffect? = null

    override fun run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)

        // This returns before recording starts, after releasing the record and sending the
        // listener the null end marker.
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            timber.log.Timber.e("Could not initialize AudioRecord")
            audioRecord.release()
            audioFrameListener(null)
            return
        }

        enableAcousticEchoCanceler()
        enableNoiseSuppressor()
        enableAutomaticGainControl()

        audioRecord.startRecording()

        while (recording){
            val buffer = bufferQueue.poll() ?: ByteBuffer.allocateDirect(bufferSize)
            // clear() resets position to 0 and limit to capacity, so the whole buffer is offered
            // to read whatever the previous listener consumed.
            buffer.clear()
            val readData = buffer.remaining()
            // Only a positive read count delivers the buffer; zero or a negative error code skips
            // delivery but still reaches the stopped-state check below.
            if(audioRecord.read(buffer, readData) > 0) {
                if(needsResampling) {
                    // convert the 44.1 kHz capture to the target sampling rate
                    val newBytes = PcmConverter.convertPcm(
                        buffer,
                        16,
                        DEVICE_SAMPLING_RATE,
                        targetSamplingRate
                    )
                    // The converted bytes go out wrapped in a new ByteBuffer rather than the
                    // pooled one.
                    audioFrameListener(ByteBuffer.wrap(newBytes))
                }else {
                    audioFrameListener(buffer)
                }

            }
            if(audioRecord.recordingState == AudioRecord.RECORDSTATE_STOPPED && recording){
                //this means that an audio capture error has occurred. attempt to fix it by re-starting the audio record
                runCatching {
                    // runCatching absorbs the InterruptedException that stopCapture's interrupt
                    // raises during this sleep, as well as any failure of startRecording; the loop
                    // then rechecks the flag.
                    sleep(200)
                    audioRecord.startRecording()
                }
            }
            bufferQueue.offer(buffer)
        }

        // sending a null buffer to indicate the end of the recording
        audioFrameListener(null)

        // Close the record
        audioRecord.stop()
        audioRecord.release()

        // Effects are released last, and each release helper skips an effect that was never
        // created.
        releaseAcousticEchoCanceler()
        releaseNoiseSuppressor()
        releaseAutomaticGainControl()
    }

    private fun enableAcousticEchoCanceler() {
        if (AcousticEchoCanceler.isAvailable()) {
            acousticEchoCanceler = AcousticEchoCanceler.create(audioRecord.audioSessionId)
            enableEffect(acousticEchoCanceler)
        } else {
            timber.log.Timber.w("AcousticEchoCanceler not available")
        }
    }

    private fun enableAutomaticGainControl() {
        if (AutomaticGainControl.isAvailable()) {
            automaticGainControl = AutomaticGainControl.create(audioRecord.audioSessionId)
            enableEffect(automaticGainControl)
        } else {
            timber.log.Timber.w("AutomaticGainControl not available")
        }
    }

    /**
     * Shared by the three enable methods: a null effect is skipped, and an IllegalStateException
     * while enabling is logged so capture continues without that effect.
     */
    private fun enableEffect(effect: AudioEffect?) {
        if(effect == null) return
        try {
            if (!effect.enabled) {
                effect.enabled = true
            }
        } catch (e: IllegalStateException) {
            timber.log.Timber.w(e, "Error while enabling ${effect.javaClass.simpleName}")
        }
    }

    private fun enableNoiseSuppressor() {
        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioRecord.audioSessionId)
            enableEffect(noiseSuppressor)
        } else {
            timber.log.Timber.w("NoiseSuppressor not available")
        }
    }

    // to choose its buffer size: compute it and then verify that it's a multiple of chunkSize
    private fun computeBufferSize(samplingRate: Int): Int {
        // Size in bytes.
        val minBufferSize = AudioRecord.getMinBufferSize(
            samplingRate,  // Sampling rate.
            CHANNEL,  // Mono.
            ENCODING
        ) // Encoding: 16-bit PCM.

        // use a multiple of 1024, bigger than minBufferSize:
        val factor = chunkSize

        // Example: a minimum of 3584 bytes leaves 512 over a multiple of 1024, so it rounds up to
        // (3 + 1) * 1024 = 4096; an exact 4096 is returned unchanged.
        return if (minBufferSize % factor != 0) {
            (minBufferSize / factor + 1) * factor
        } else {
            minBufferSize
        }
    }

    private fun releaseAcousticEchoCanceler() {
        if (acousticEchoCanceler != null) {
            acousticEchoCanceler!!.release()
        }
    }

    private fun releaseAutomaticGainControl() {
        if (automaticGainControl != null) {
            automaticGainControl!!.release()
        }
    }

    private fun releaseNoiseSuppressor() {
        if (noiseSuppressor != null) {
            noiseSuppressor!!.release()
        }
    }

    /**
     * Written from the caller's thread and read on every loop pass in run, hence volatile. It
     * starts false, so run skips the loop unless startCapture set it first.
     */
    @Volatile
    private var recording: Boolean = false
    /**
     * The flag is set before start so the loop sees true on its first check; a second call makes
     * Thread.start throw IllegalThreadStateException.
     */
    fun startCapture() {
        recording = true
        start()
    }

    /**
     * The loop exits after its current pass, and the interrupt cuts short the 200 ms recovery
     * sleep if one is in progress.
     */
    fun stopCapture() {
        recording = false
        interrupt()
    }

    companion object {
        // buffer sizes are rounded up to a multiple of this many bytes
        const val chunkSize = 1024

        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        /**
         * Fallback capture rate, and the source rate for the conversion path.
         */
        private const val DEVICE_SAMPLING_RATE = 44100
    }

    /**
     * Runs after the property initializers above it, so bufferQueue and recording already exist;
     * it settles bufferSize, needsResampling and audioRecord for run.
     */
    init {
        var bufferSize = computeBufferSize(targetSamplingRate)
        var audioRecord: AudioRecord?
        var workingResample = false
        if (bufferSize > 0) {
            // try recording directly at the target sampling rate
            val bufferMult = targetSamplingRate / bufferSize
            // The record's internal buffer is bufferSize times rate / bufferSize. For example,
            // 22050 Hz with a 2048-byte read size gives a factor of 10 and a 20480-byte buffer.
            audioRecord = AudioRecord(
                audioSource, targetSamplingRate, CHANNEL, ENCODING,
                bufferSize * bufferMult
            )
            audioRecord.let {
                val audioRecordInitialized = it.state == AudioRecord.STATE_INITIALIZED
                if (audioRecordInitialized) {
                    workingResample = true
                }
            }
        }else audioRecord = null
        // Falls back when the target-rate record did not initialize, or was never created because
        // bufferSize was not positive; a failed record is released first.
        if(workingResample.not() || audioRecord == null){
            //we need to use a standard rate
            audioRecord?.release()
            bufferSize = computeBufferSize(DEVICE_SAMPLING_RATE)
            val bufferMult = DEVICE_SAMPLING_RATE / bufferSize
            audioRecord = AudioRecord(
                audioSource, DEVICE_SAMPLING_RATE, CHANNEL, ENCODING,
                bufferSize * bufferMult
            )
        }
        this.bufferSize = bufferSize
        this.needsResampling = workingResample.not()
        this.audioRecord = audioRecord
    }
}
