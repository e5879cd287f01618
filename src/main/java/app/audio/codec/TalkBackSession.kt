/*
 * Bridges microphone capture to a data channel and an Rx stream. Subscribing to createStream runs
 * startSession on the main thread. When the controller client is unavailable, startSession routes
 * audio through a Bluetooth headset or the speakerphone; it then starts an AudioRecorderThread.
 * That thread's callback splits each buffer into 1024-byte chunks, feeds them to the AacEncoder,
 * passes each encoded result through AdtsWriter with the rate index and ssrc, and writes it to the
 * channel. Cancelling schedules stop on the io scheduler, which restores routing, completes the
 * emitter, stops capture and closes the channel; the recorder's final null callback releases the
 * encoder.
 */
package app.audio.codec

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.core.content.ContextCompat
import app.stream.CameraStreamProvider
import datachannel.Event
import java.nio.ByteBuffer

/**
 * Records microphone audio, encodes it and writes it to the data channel it was created with.
 */
open class TalkBackSession(
    private val controllerClient: CameraStreamProvider,
    private val dataChannel: Event, private val settings: AudioSettings) {

    /**
     * Passed to AdtsWriter for every encoded chunk, so a change applies from the next chunk.
     */
    var ssrc = 0
    /**
     * Set by startSession after capture starts and cleared by stop. Chunks encoded while it is
     * null are still written to the channel but not emitted.
     */
    private var emitter: io.reactivex.rxjava3.core.Emitter<ByteArray>? = null

    private val resampler = AacEncoder()

    /**
     * Must follow the resampler initializer, because initializers and init blocks run in
     * declaration order.
     */
    init {
        resampler.configure(settings.samplingRate, settings.channels, 48000)
    }

    // index of the sampling rate in the ADTS sampling frequency table
    private val sampleRate: Int by lazy {
        adtsSamplingFrequencies.indexOf(settings.samplingRate)
    }

    private var audioRecorder: AudioRecorderThread? = null

    /**
     * Scans all devices, inputs and outputs, for the Bluetooth SCO type.
     */
    private fun hasBluetoothMicrophone(): Boolean {
        val availableMicrophones = audioManager.getDevices(AudioManager.GET_DEVICES_ALL)
        for (audioDeviceInfo in availableMicrophones) {
            if (audioDeviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return true
            }
        }
        return false
    }

    /**
     * True if any output is wired headphones, a Bluetooth SCO device, a USB headset or a BLE
     * headset, not only Bluetooth ones.
     */
    private fun hasBluetoothOutput(): Boolean {
        val availableOutputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        var isBTOutput = false

        for (audioDeviceInfo in availableOutputs) {
            when (audioDeviceInfo.type) {
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> isBTOutput = true
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> isBTOutput = true
                AudioDeviceInfo.TYPE_USB_HEADSET -> isBTOutput = true
                AudioDeviceInfo.TYPE_BLE_HEADSET -> isBTOutput = true
            }
        }

        return isBTOutput
    }

    /**
     * Runs on the recorder thread. A null buffer releases the encoder. Otherwise the buffer is
     * consumed from position to limit in 1024-byte chunks, with a smaller array for the tail: 2500
     * bytes become 1024, 1024 and 452.
     */
    private val frameListener: (ByteBuffer?) -> Unit = { buffer ->

        if(buffer == null){
            resampler.release()
        }else {
            try {
                var byteBuffer = ByteArray(1024)

                while (buffer.hasRemaining()) {
                    if (buffer.remaining() < 1024) {
                        byteBuffer = ByteArray(buffer.remaining())
                    }
                    // get fills the whole array or throws, which is why a shorter array is made
                    // for the final partial chunk.
                    buffer.get(byteBuffer)

                    // Only a non-null encoder result produces a packet, and the subscriber
                    // receives the raw input chunk, not the encoded packet.
                    resampler.encode(byteBuffer)?.let {
                        val pushBuffer =
                            AdtsWriter.addADTStoPacket(it, sampleRate, ssrc)

                        dataChannel.write(pushBuffer)
                        emitter?.onNext(byteBuffer)
                    }
                }
            } catch (e: Exception) {
                // An exception drops the rest of this buffer but leaves the recorder running.
                timber.log.Timber.w(e,"error while processing talkback audio frame")
            }
        }
    }

    private val audioSource: Int = 7

    /**
     * Guards unregisterReceiver, which throws for a receiver that is not registered.
     */
    private var scoReceiverRegistered = false

    /**
     * The receiver is unregistered whenever this session registered it.
     */
    private fun releaseBluetoothSco() {
        timber.log.Timber.d("releaseBluetoothSco")

        if (audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
        if (scoReceiverRegistered) {
            scoReceiverRegistered = false
            context.unregisterReceiver(scoReceiver)
        }
    }

    /**
     * Only logs SCO state changes; startSession starts capture without waiting for the SCO link.
     */
    private val scoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logScoState(intent)
        }
    }

    private fun logScoState(intent: Intent) {
        val scoAudioState = intent.getIntExtra(
            AudioManager.EXTRA_SCO_AUDIO_STATE,
            -1
        )
        val scoPreviousState = intent.getIntExtra(
            AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -1
        )
        timber.log.Timber.d(
            "scoAudioState: $scoAudioState scoPreviousState: $scoPreviousState"
        )
    }



    /**
     * Does nothing when SCO is unavailable off call. The receiver is registered even if starting
     * SCO threw, and the sticky intent returned by registerReceiver, which holds the current
     * state, is logged at once.
     */
    private fun startBluetoothSco() {
        if (!audioManager.isBluetoothScoAvailableOffCall) {
            return
        }
       try {
           audioManager.isBluetoothScoOn = true
           audioManager.startBluetoothSco()
       }
       catch (e : NullPointerException)
       {
           timber.log.Timber.w(e,"startBluetoothSco error")
       }
        val intent = context.registerReceiver(scoReceiver,
            IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        )
        scoReceiverRegistered = true
        if (intent != null) {
            logScoState(intent)
        }
    }




    /**
     * Both lookups wait until first use, so constructing a session touches neither the service
     * context nor AudioManager; the !! throws if the service is missing.
     */
    private val audioManagerLazy = lazy{ ContextCompat.getSystemService(context, AudioManager::class.java)!! }

    private val contextLazy = lazy { controllerClient.service.context }

    private val audioManager by audioManagerLazy

    private val context by contextLazy

    /**
     * Routing is changed only when the controller client reports unavailable, and stop reverses it
     * under the same check.
     */
    private fun startSession(emitter: io.reactivex.rxjava3.core.FlowableEmitter<ByteArray>) {
        if(controllerClient.isAvailable().not()) {
            if (hasBluetoothMicrophone()) {
                startBluetoothSco()
            }
            // use the speakerphone unless a headset or bluetooth output is connected
            if (hasBluetoothOutput().not())
                audioManager.isSpeakerphoneOn = true

            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        }

        audioRecorder = AudioRecorderThread(audioSource, settings.samplingRate, frameListener).apply {
            startCapture()
        }

        this.emitter = emitter
        // Cancellation hops to the io scheduler instead of stopping on the cancelling thread.
        emitter.setCancellable {
            postStop()
        }
    }

    private fun postStop() {
        io.reactivex.rxjava3.schedulers.Schedulers.io().scheduleDirect(Runnable {
            stopFromWorker()
        })
    }

    private fun stopFromWorker() {
        stop()
    }


    fun createStream(): io.reactivex.rxjava3.core.Flowable<ByteArray> {
        // Each subscription starts a new recorder from the main thread; LATEST keeps only the
        // newest chunk when downstream lags.
        return io.reactivex.rxjava3.core.Flowable.create<ByteArray>({ emitter -> this.startSession(emitter)}, io.reactivex.rxjava3.core.BackpressureStrategy.LATEST).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * A repeat call finds emitter and recorder null and only reapplies the routing reset.
     */
    fun stop() {

        if(controllerClient.isAvailable().not()) {
            releaseBluetoothSco()
            audioManager.isSpeakerphoneOn = false
            //restore the audiomode
            audioManager.mode = AudioManager.MODE_NORMAL
        }
        emitter?.onComplete()
        emitter = null

        audioRecorder?.apply {
            stopCapture()
            audioRecorder = null
            dataChannel.close()
        }
    }

    interface AudioSettings {
        val samplingRate: Int
        val channels: Int
    }
}
