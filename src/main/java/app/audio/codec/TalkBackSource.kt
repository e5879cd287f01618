package app.audio.codec

import app.stream.CameraStreamProvider
import app.util.defer
import com.ui.core.models.TalkBackSettings
import datachannel.Event
import ixradex.a
import ixradex.d
import java.util.concurrent.TimeUnit

sealed interface TalkBackSource {
    fun start() : nm.h_2<ByteArray>

    class ClientTalkBack(private val cameraId: String, private val controllerClient: CameraStreamProvider) : TalkBackSource {

        private val disposables = om.a_2()

        // The camera stream is stopped before talkback starts. doFinally restarts it on
        // completion, error or cancellation.
        override fun start(): nm.h_2<ByteArray> {
            return controllerClient.stopStream(cameraId)
                .defer{
                    DefaultTalkBackSession(controllerClient).createStream()
                }
                .doFinally {
                    // Restart errors are only logged and do not reach the talkback stream's
                    // subscriber.
                    controllerClient.startStream(cameraId).d(LogStopError::logStopError, NoopAction::doNothing)
                        .a(disposables)
                }
        }
        private object LogStopError {
            fun logStopError(throwable: Throwable) {
                su.a_2.j(throwable,"Error stopping talkback!")
            }
        }
        private object NoopAction {
            fun doNothing() {
            }
        }
    }

    class SettingsTalkBack (
        private val controllerClient: CameraStreamProvider,
        private val cameraId: String,
        private val inputSSRC: Int,
        val dataChannelCallback: (Event)->Unit) : TalkBackSource{

        private var settings : TalkBackSettings? = null

        override fun start(): nm.h_2<ByteArray> {
            return fetchSettings()
                .s { controllerClient.configureTalkBack(cameraId, it)}
                .w {
                    // settings is filled by fetchSettings earlier in this chain.
                    if (settings == null) throw Exception("TwoWayAudio Settings is null")
                    dataChannelCallback(it)
                    // ssrc is set before createStream so every ADTS packet carries inputSSRC.
                    TalkBackSession(controllerClient, it, TwoWayAudioSettings(settings!!)).apply{
                        this.ssrc = inputSSRC
                    }.createStream()}
                // emit at most one frame per 100 ms, keeping the latest one
                .throttleLatest(100, TimeUnit.MILLISECONDS)
        }

        private object SettingsValidator {
            fun validateSettings(it: TalkBackSettings) {
                // A zero or negative sampling rate is rejected.
                if (it.samplingRate <= 0) {
                    throw Exception("TalkBackSettings not match")
                }
            }
        }

        private fun fetchSettings() : nm.u_2<TalkBackSettings> {
            // Once settings is stored, later starts reuse it without asking the client again.
            return if(settings == null) {
                controllerClient.getTalkBackSettings(cameraId)
                    .L(600, TimeUnit.MILLISECONDS)
                    .p { SettingsValidator.validateSettings(it)
                    }
                    .F{defaultSettings(it)}.p{
                    settings = it
                }
            }else{
                nm.u_2.z(settings!!)
            }
        }



        /**
         * Builds fixed fallback settings from any Throwable. The Throwable itself is ignored.
         */
        private fun defaultSettings(it: Throwable) =
            TalkBackSettings("aac","","", 8182, null,null, 1, 48000, 16, 0, null)

    }
}
