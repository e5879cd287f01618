/*
 * Two ways to start talk-back, each returning the stream of captured audio chunks. ClientTalkBack
 * stops the camera stream and runs a default session whose channel drops data, then restarts the
 * camera stream when talk-back ends. SettingsTalkBack fetches and caches the camera's talk-back
 * settings and asks the controller for a data channel. It hands that channel to the callback and
 * runs a session with those settings and the given SSRC.
 */
package app.audio.codec

import app.stream.CameraStreamProvider
import app.util.defer
import com.ui.core.models.TalkBackSettings
import datachannel.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

sealed interface TalkBackSource {
    fun start() : io.reactivex.rxjava3.core.Flowable<ByteArray>

    class ClientTalkBack(private val cameraId: String, private val controllerClient: CameraStreamProvider) : TalkBackSource {

        private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

        override fun start(): io.reactivex.rxjava3.core.Flowable<ByteArray> {
            return controllerClient.stopStream(cameraId)
                .defer{
                    DefaultTalkBackSession(controllerClient).createStream()
                }
                .doFinally {
                    controllerClient.startStream(cameraId).subscribeBy(LogStopError::logStopError, NoopAction::doNothing)
                        .addTo(disposables)
                }
        }
        private object LogStopError {
            fun logStopError(throwable: Throwable) {
                timber.log.Timber.w(throwable,"Error stopping talkback!")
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

        /**
         * Cached after the first fetch, including when defaults were substituted, so later starts
         * reuse it without a request.
         */
        private var settings : TalkBackSettings? = null

        override fun start(): io.reactivex.rxjava3.core.Flowable<ByteArray> {
            return fetchSettings()
                .flatMap { controllerClient.configureTalkBack(cameraId, it)}
                .flatMapPublisher {
                    // fetchSettings stores the value in doOnSuccess before this runs; if it is
                    // still null, the exception becomes an error on the stream.
                    if (settings == null) throw Exception("TwoWayAudio Settings is null")
                    dataChannelCallback(it)
                    TalkBackSession(controllerClient, it, TwoWayAudioSettings(settings!!)).apply{
                        this.ssrc = inputSSRC
                    }.createStream()}
                // emit at most one frame per 100 ms, keeping the latest one
                .throttleLatest(100, TimeUnit.MILLISECONDS)
        }

        private object SettingsValidator {
            fun validateSettings(it: TalkBackSettings) {
                if (it.samplingRate <= 0) {
                    throw Exception("TalkBackSettings not match")
                }
            }
        }

        private fun fetchSettings() : io.reactivex.rxjava3.core.Single<TalkBackSettings> {
            return if(settings == null) {
                // Any failure, including the 600 ms timeout or a non-positive sampling rate, is
                // replaced by defaultSettings, so this Single does not fail for those reasons.
                controllerClient.getTalkBackSettings(cameraId)
                    .timeout(600, TimeUnit.MILLISECONDS)
                    .doOnSuccess { SettingsValidator.validateSettings(it)
                    }
                    .onErrorReturn{defaultSettings(it)}.doOnSuccess{
                    settings = it
                }
            }else{
                io.reactivex.rxjava3.core.Single.just(settings!!)
            }
        }



        private fun defaultSettings(it: Throwable) =
            TalkBackSettings("aac","","", 8182, null,null, 1, 48000, 16, 0, null)

    }
}
