/*
 * Takes incoming remote call payloads, drops expired or already seen ones, and starts an incoming
 * RTC session for each new request id, along with the notify service. A lazily built
 * CallSessionStore is read by request id through findSession and reportCall. Request ids seen so
 * far live in an in-memory set, so duplicates are filtered only for the lifetime of this instance.
 * The companion builds the intent that opens the call screen with the payload attached.
 */
package com.ui.access.cmpts.rtc

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.ServerHolder
import call.CallSessionStore
import com.ui.access.service.RemoteCallNotifyService
import com.ui.rtc.ui.rtc.RtcService
import com.privovio.data.models.access.RemoteCallPayload
import logging.LoggerFactory
import app.preference.AppPreferences
import app.rtc.entry.RemoteCallSession
import access.repository.AccessRepository
import app.rtc.RtcCallSession
import account.ToastHelper

class RemoteCallManager(
    val context: Context,
    val rtcEngineFactory: RtcEngineFactory,
    val accessRepository: AccessRepository,
    private val appPreference: AppPreferences,
    private val appToast: ToastHelper,
    private val serverHolder: ServerHolder
) {

    companion object {
        /**
         * Creates an {@link Intent} to lunch call activity.
         */
        fun createCallIntent(
            context: Context,
            payload: RemoteCallPayload?,
            autoPickup: Boolean = false,
            nexAction: String? = null
        ): Intent {
            // The payload travels under the "mavericks:arg" extra, and the action is replaced only
            // when nexAction is non-empty.
            val intent = RtcService.createViewIntent(context, autoPickup)

            payload?.let {
                intent.putExtra("mavericks:arg", it)
            }
            if (!nexAction.isNullOrEmpty()) {
                intent.action = nexAction
            }
            return intent
        }
    }

    private val logger = LoggerFactory.getInstance().getLogger("ui", "RemoteCallManager")
    /**
     * The store is created on first use, from the same protect service that createSession passes
     * to new sessions.
     */
    val engineHolder: CallSessionStore by lazy {
        RemoteCallEngineSession(
            context, rtcEngineFactory.protectService
        )
    }

    /**
     * This set only grows: markHandled adds to it and nothing in this class removes entries.
     */
    private val handledRequestIds by lazy { mutableSetOf<String>() }

    /**
     * Find rtc session hode in engine holder
     */
    fun findSession(id: String): RtcCallSession? {
        return engineHolder.find(id)
    }

    /**
     * Create rtc session in engine holder
     */
    fun createSession(
        payload: RemoteCallPayload,
        sessionId: String,
        lastParam: RtcEngineController.RtcInitParam?,
        disableRing: Boolean
    ): RtcCallSession? {
        val protectService = rtcEngineFactory.protectService

        val rtcDoorbellDevice = RtcDoorbellDevice(payload)
        val remoteSession =
            RemoteCallSession(
                payload,
                rtcDoorbellDevice,
                protectService, this
            )


        // Ringing follows disableRing, and the notify service is started for every session created
        // here; onCallReceive always passes false, so the phone rings.
        return RtcCallSession(rtcDoorbellDevice, remoteSession, lastParam, protectService).also {
            it.startIncoming(disableRing)
            startNotifyService()
        }

    }

    fun isHandled(requestId: String): Boolean {
        return handledRequestIds.contains(requestId)
    }

    fun reportCall(payload: RemoteCallPayload) {
        engineHolder.report(payload.getRequestIdFix(), logger)
    }

    fun onCallReceive(payload: RemoteCallPayload) {
        val sessionId = payload.getRequestIdFix()
        logger.info("onCallReceive enter $sessionId")

        // Expiry is checked before the duplicate check, and the id is marked before the session is
        // built, so a repeat delivery arriving later is ignored.
        if (payload.isExpire()) {
            logger.info("ignore call because has expire")
            return
        }

        if (isHandled(sessionId)) {
            logger.info("new call has handel")
            return
        }

        markHandled(payload)
        createSession(payload, sessionId, null, false)
    }

    fun markHandled(payload: RemoteCallPayload?): Boolean {
        // This returns true only when the id was newly added, so it works as a check-and-set.
        return handledRequestIds.add(payload?.getRequestIdFix() ?: "")
    }

    fun startNotifyService(): ComponentName? {
        // This returns the started service's component, or null if the service is not found.
        return context.startService(
            Intent(
                context, RemoteCallNotifyService::class.java
            )
        )
    }

    /**
     * This adds nothing to CallSessionStore and only passes the context and service through.
     */
    internal class RemoteCallEngineSession(
        context: Context?, service: RtcServiceImpl?
    ) : CallSessionStore(context, service)
}
