/*
 * Keeps a list of active call presenters and routes their audio through AudioSwitch. A presenter
 * joins or leaves the list through updateActiveSession. Each change queues a task on a single
 * thread, which activates audio while the list is non-empty, deactivates it once the list is
 * empty, and then tells the service whether a call is on. Handset hook events pick up or hang up
 * the working session; a remote view session only has its audio turned off. The working session is
 * what the hook and mute buttons act on, and it is tracked apart from the active list.
 */
package com.ui.rtc.ui.rtc

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import app.rtc.RemoteRtcController
import app.rtc.RtcCallSession
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import logging.LoggerFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RtcCallManager(
    val context: Context,
    private val rtcService: RtcService
) {

    companion object {

        /**
         * Reads the list when the task runs, not when it is queued, so several quick changes end
         * in the state of the last one. Errors are logged and not rethrown.
         */
        private fun setActiveInternalSafely(manager: RtcCallManager) {
            fun shouldActive(): Boolean = manager.sessions.isNotEmpty()
            runCatching { manager.setActiveInternal(shouldActive()) }.onFailure { manager.logger.error("setActiveInternal_error", it) }
        }
    }

    private val logger by lazy { LoggerFactory.getInstance().getLogger(RtcUtils.instance.tag, "RtcSessionHolder") }

    val callSession: RtcCallSession?
        get() = workingSession as? RtcCallSession

    private val audioManager: AudioManager by lazy { context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    private var wirelessHeadset = false

    /**
     * talking is read once at construction and never changes. hookState starts from the same value
     * and then follows hook events and refreshIsHook.
     */
    private val talking = rtcService.isTalk()
    private var hookState = rtcService.isTalk()
    /**
     * One thread keeps activation and deactivation in the order they were queued.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val sessions = mutableListOf<RtcBasePresenter>()

    private var workingSession: RtcBasePresenter? = null

    private val audioDeviceController by lazy {
        // Preference order: Bluetooth, wired headset, speaker, earpiece. When selectDevice gets
        // null, AudioSwitch chooses by this list.
        val devices = listOf(
            AudioDevice.BluetoothHeadset::class.java,
            AudioDevice.WiredHeadset::class.java,
            AudioDevice.Speakerphone::class.java,
            AudioDevice.Earpiece::class.java
        )
        AudioSwitch(context, preferredDeviceList = devices).apply { loggingEnabled = true }
    }

    fun onHookChange(onHook: Boolean) {
        val active = audioDeviceController.selectedAudioDevice
        val sessionSize = sessions.size
        logger.info("onHookChange $onHook, active = $active, session_size=$sessionSize")
        // Outside talk mode the event is dropped, and hookState is left unchanged as well.
        if (!rtcService.isTalk()) return
        hookState = onHook
        // Handset back on hook: routing returns to the preferred list. A remote view only loses
        // its audio; any other working session is removed from the list and hung up.
        if (onHook) {
            audioDeviceController.selectDevice(null)
            workingSession.let { session ->
                when (session) {
                    is RemoteRtcController -> {
                        session.audioEnable = false
                    }
                    else -> {
                        pickSession(false, session, "onHookChange($onHook)")
                    }
                }
            }
        } else {
            // Handset lifted with no active call: the working session is picked up unless it is
            // paused. With a null working session, nothing happens. With active calls, audio is
            // forced to the earpiece instead.
            if (sessions.isEmpty()) {
                val workingSessionPaused = workingSession?.isPaused()
                logger.info("working pickup = $workingSessionPaused, $workingSession")
                if (workingSessionPaused == true) {
                    logger.info("none active session, ignore event")
                    return
                }
                pickSession(true, workingSession, "onHookChange($onHook)")
                logger.info("pickup ringing session")
            } else {
                selectEarpiece()
            }
        }
    }

    fun onHookClick() {
        val session = workingSession
        val active = audioDeviceController.selectedAudioDevice
        val sessionSize = sessions.size
        logger.info("onHookClick active = $active, session_size=$sessionSize, session=$session")
        when (session) {
            is RemoteRtcController -> {
                logger.info("ignore onHookClick when RemoteViewSession")
            }
            else -> {
                session?.let {
                    // Toggles by pause state: a session that is not paused is picked up and added,
                    // and a paused one is hung up and removed.
                    pickSession(!it.isPaused(), it, "onHookClick")
                }
            }
        }
    }

    fun onMuteBtnClick() {
        logger.info("onMuteBtnClick workingSession=$workingSession")
        workingSession?.updateVideoEnable()
    }

    /**
     * Runs only on the executor. When activating in talk mode, an on-hook handset leaves the
     * choice to the preferred list and an off-hook one forces the earpiece. Outside talk mode the
     * preferred list always decides. setInCall receives the same flag either way.
     */
    private fun setActiveInternal(active: Boolean) {
        val start = SystemClock.elapsedRealtime()
        if (active) {
            logger.info("setActiveInternal start mHook = $hookState")
            audioDeviceController.start(deviceCallback)
            audioDeviceController.activate()

            audioDeviceController.availableAudioDevices.forEach { deviceId -> logger.info("check available device -> $deviceId") }

            if (talking) {
                if (hookState)
                    audioDeviceController.selectDevice(null)
                else
                    selectEarpiece()
            } else {
                audioDeviceController.selectDevice(null)
            }
        } else {
            logger.info("setActiveSession stop")
            audioDeviceController.deactivate()
            audioDeviceController.stop()
            audioDeviceController.selectDevice(null)
        }
        rtcService.setInCall(active)
        val exit = SystemClock.elapsedRealtime()
        val use = exit - start
        logger.info("setActiveInternal exit use ${use}ms")
    }

    /**
     * Does nothing when no earpiece is listed. Otherwise it switches to the earpiece and then
     * cycles the mic if a wireless headset is flagged.
     */
    private fun selectEarpiece() {
        audioDeviceController.availableAudioDevices
            .firstOrNull { it is AudioDevice.Earpiece }?.let {
                logger.info("force select Earpiece")
                audioDeviceController.selectDevice(it)
                resetMicState()
            }
    }

    /**
     * Passed to start(). It only logs, so device changes reported by AudioSwitch trigger no
     * routing here.
     */
    private val deviceCallback = { audioDevices: List<AudioDevice>, audioDevice: AudioDevice? ->
        logger.info("select device $audioDevice")
        audioDevices.forEach { logger.info("callback available device -> $it") }
    }

    /**
     * The list is updated first, so the audio task is queued before pickUp or hangUp runs, though
     * it may finish later.
     */
    private fun pickSession(pickup: Boolean, session: RtcBasePresenter?, from: String) {
        logger.info("pickSession pickup=$pickup from=$from session=$session")
        updateActiveSession(pickup, session)
        if (pickup) {
            session?.apply { pickUp() }
        } else {
            session?.apply { hangUp("device") }
        }
    }

    /**
     * Null is ignored. Adding a session that is already listed returns early and queues nothing,
     * while removing an unlisted session still queues a refresh. Example: with A active, adding B
     * queues activation again; removing A and then B empties the list, and the last task
     * deactivates.
     */
    fun updateActiveSession(active: Boolean, activeSession: RtcBasePresenter?) {
        val isSpeakerphoneOn = this.audioManager.isSpeakerphoneOn
        logger.info("active = $active / $activeSession / isSpeakerphoneOn=>$isSpeakerphoneOn")
        if (activeSession == null) return
        if (active && sessions.contains(activeSession)) {
            return logger.info("session has active")
        } else if (active) {
            sessions.add(activeSession)
        } else {
            sessions.remove(activeSession)
        }
        executor.execute { setActiveInternalSafely(this) }
    }

    private fun resetMicState() {
        // Runs only while setWirelessHeadset has flagged a headset.
        if (!wirelessHeadset) return
        logger.info("resetMicState invoke")
        @Suppress("TooGenericExceptionCaught")
        runCatching {
            // Skipped when there is no controller or local audio is disabled. The setter takes
            // "enable": off, then on again, so local audio ends up on.
            val rtcController = workingSession?.rtcController ?: return
            if (!rtcController.initParam.enableLocalAudio) return
            rtcController.setLocalAudioMuted(false)
            rtcController.setLocalAudioMuted(true)
        }.onFailure {
            logger.warn("resetMicState_error")
        }
    }

    /**
     * Only stores the flag. Routing follows on the next activation, and the isTalk check in
     * onHookChange does not apply here.
     */
    fun refreshIsHook(h: Boolean) {
        logger.info("hook refreshIsHook $h")
        hookState = h
    }

    /**
     * Calls connect on the old session before dropping it; with no working session it does
     * nothing.
     */
    fun clearWorkingSession() {
        workingSession?.let {
            logger.info("workingSessionChange = $it")
            it.connect("working_change")
            this.workingSession = null
        }
    }

    fun setWirelessHeadset(have: Boolean) {
        logger.info("setWirelessHeadset have=$have")
        this.wirelessHeadset = have
    }

    /**
     * Only replaces the reference; the active list and the audio routing are untouched.
     */
    fun setWorkingSession(session: RtcBasePresenter?) {
        logger.info("setWorkingSession = $session")
        this.workingSession = session
    }

    // The call screen's names for the holder's calls.
    /** A new call screen starts from the service's talk state as the hook state. */
    fun register() = refreshIsHook(rtcService.isTalk())

    /**
     * Alias of setWorkingSession.
     */
    fun setCurrentSession(session: RtcBasePresenter?) = setWorkingSession(session)

    /**
     * Alias of updateActiveSession, with the same rules for null and duplicates.
     */
    fun setActive(active: Boolean, session: RtcBasePresenter?) = updateActiveSession(active, session)
}
