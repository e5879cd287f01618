/*
 * onCreate takes the call manager from the running RtcService, subscribes to its call events on
 * the main thread and replays the calls that are already ringing. onEvent then keeps the request
 * ids on show in ringing. A ring for an id not yet in the set raises the notification, the float
 * row and the telecom report once. A pickup or dismissal of an id in the set removes them, and the
 * service stops itself when the set becomes empty.
 */
package com.ui.access.service

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.ActivityTracker
import call.RemoteCallEvent
import com.privovio.data.models.access.RemoteCallPayload
import com.ui.access.cmpts.rtc.RemoteCallFloatWinManager
import com.ui.access.cmpts.rtc.RemoteCallManager
import com.ui.access.cmpts.rtc.RtcServiceImpl
import com.ui.rtc.ui.rtc.RtcService
import com.ui.rtc.ui.rtc.ring.VoipPhoneAccount
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import logging.LoggerFactory

/**
 * Started for each incoming call. It shows every ringing call as a notification (opening the call
 * screen), as a row of the floating ring list and as a telecom incoming call, takes both away when the call is picked up,
 * cancelled or handled elsewhere, and stops when nothing rings any more.
 */
class RemoteCallNotifyService : Service() {
    private val logger = LoggerFactory.getInstance().getLogger("voip", "RemoteCallNotifyService")
    private var events: Disposable? = null
    /**
     * Request ids currently shown; it is touched only on the main thread, from onCreate and from
     * the main-thread subscription.
     */
    private val ringing = mutableSetOf<String>()
    private lateinit var remoteCallManager: RemoteCallManager
    private lateinit var floatWinManager: RemoteCallFloatWinManager

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The cast throws ClassCastException if the registered service is some other RtcService.
        val service = RtcService.requireService() as RtcServiceImpl
        remoteCallManager = service.remoteCallManager
        floatWinManager = RemoteCallFloatWinManager(this, remoteCallManager, ActivityTracker(service.serverHolder))
        // Events are handled on the main thread, where the ringing set and the notifications are
        // updated.
        events = remoteCallManager.engineHolder.getEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onEvent) { logger.error(it, "events") }
        // The first call rang before this service was created.
        remoteCallManager.engineHolder.ringingNow().forEach(::onEvent)
    }

    /**
     * The system does not restart the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    private fun onEvent(event: RemoteCallEvent) {
        // Events with any other payload type are ignored.
        val payload = event.info.original as? RemoteCallPayload ?: return
        val id = event.info.getRequestIdFix()
        logger.info("event $id ringing=${event.ringing} pickedUp=${event.pickedUp} dismissed=${event.dismissed}")
        // add returns false for an id already shown, so a repeated ring event does nothing.
        if (event.ringing && ringing.add(id)) {
            notify(payload)
            floatWinManager.onPayloadRing(payload)
            VoipPhoneAccount.reportIncoming(this, id)
        } else if ((event.pickedUp || event.dismissed) && ringing.remove(id)) {
            notificationManager().cancel(payload.getNotifyId())
            floatWinManager.onPayloadCancel(payload)
            if (ringing.isEmpty()) stopSelf()
        }
    }

    private fun notificationManager() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun notify(payload: RemoteCallPayload) {
        // Channels exist from Android 8 on; creating one that already exists keeps the user's
        // settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(
                NotificationChannel(CHANNEL, "Door calls", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // The notify id is also the request code, so each call gets its own pending intent;
        // FLAG_UPDATE_CURRENT refreshes its extras when the same id rings again.
        val open = PendingIntent.getActivity(
            this, payload.getNotifyId(), RemoteCallManager.createCallIntent(this, payload),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The title is the door name first, then the device name, else empty.
        val title = payload.location?.doorName ?: payload.deviceName.orEmpty()
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(title)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(open)
            .setFullScreenIntent(open, true)
            .setAutoCancel(true)
            .build()
        // Posted under the same id that onEvent cancels.
        notificationManager().notify(payload.getNotifyId(), notification)
    }

    override fun onDestroy() {
        events?.dispose()
        ringing.clear()
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL = "remote_call"

        @JvmStatic
        @Suppress("DEPRECATION")
        fun isRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // From Android 8 on, this lists only the app's own services, which is enough to find
            // this one.
            return manager.getRunningServices(Int.MAX_VALUE).any {
                it.service.className == RemoteCallNotifyService::class.java.name
            }
        }
    }
}
