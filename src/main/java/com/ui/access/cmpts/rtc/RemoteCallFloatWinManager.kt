/*
 * Shows incoming remote calls as rows stacked in one vertical layout, which sits in a
 * non-focusable float window at the top, and opens the call when a row is tapped. onPayloadRing
 * makes sure that notify window exists and then inserts a row tagged with the payload's request
 * id. onPayloadCancel finds the row by the same tag, removes it, and takes the window down once no
 * rows remain. Both post their work to the main thread because they touch views. A tapped row
 * opens either a per-call float window, bound to the session that RemoteCallManager holds under
 * that id, or the call activity.
 */
package com.ui.access.cmpts.rtc

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ActivityTracker
import com.ui.access.service.RemoteCallNotifyService
import com.ui.rtc.ui.rtc.RtcService
import com.ui.rtc.ui.rtc.floatwin.RemoteCallFloatView
import com.privovio.data.models.access.RemoteCallPayload
import ui.rtc.RtcFloatNotifyItemBinding
import app.model.enums.PopupPosition
import app.model.enums.UsageScope
import floatwin.FloatWindowManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.LoggerFactory
import res.R
import app.rtc.RtcCallSession

class RemoteCallFloatWinManager(
    val context: Context,
    private val remoteCallManager: RemoteCallManager,
    private val activityManager: ActivityTracker
) {

    private val logger by lazy { LoggerFactory.getInstance().getLogger("voip", "RemoteCallFloatWindowManager") }
    private val notifyTag = "TAG_NOTIFY"
    /**
     * One layout is reused each time the notify window is shown and hidden, so it must be detached
     * from its old parent before it goes into a new window.
     */
    private val notifyLayout by lazy { LinearLayout(context).apply { orientation = LinearLayout.VERTICAL } }

    /**
     * Exit removes the float window tagged with the request id in showFloatWindow; unlock opens
     * the call activity without auto pickup, with the action set to "NEXT_ACTION_NONE".
     */
    class FloatWinActionListener(private val payload: RemoteCallPayload) :
        RemoteCallFloatView.FloatWinCallback {
        override fun onExit() {
            FloatWindowManager.remove(payload.getRequestIdFix())
        }

        override fun onUnlock(context: Context) {
            val nextIntent =
                RemoteCallManager.createCallIntent(context, payload, false)
            nextIntent.action = "NEXT_ACTION_NONE"
            context.startActivity(nextIntent)
        }
    }


    private fun addDoorbellView(payload: RemoteCallPayload) {
        val binding = RtcFloatNotifyItemBinding.inflate(LayoutInflater.from(context))

        // Index 0 puts the newest call at the top of the list.
        notifyLayout.addView(binding.root, 0)

        // A door and floor are used when the payload can unlock, otherwise the device name; a
        // missing part becomes empty, so a null floor yields "Lobby, ".
        val title = fun (): String {
            if (payload.canUnlock()) {
                var doorName = payload.location?.doorName ?: ""
                var floorName = payload.location?.floorName ?: ""
                return "$doorName, $floorName"
            } else {
                return payload.deviceName ?: ""
            }
        }


        binding.tipText.text = context.getString(R.string.access_doorbell_title_format, title())
        binding.content.setOnClickListener {
            onUnlockClick(payload, it)
        }
        binding.deleteContainer.setOnClickListener {
            onDeleteClick(payload, it)
        }
        // onPayloadCancel finds this row by this tag.
        binding.root.tag = payload.getRequestIdFix()
    }

    private fun onUnlockClick(payload: RemoteCallPayload, payloadView: View) {
        logger.info("item.content")
        // The row is dropped before the call is shown, so the notify window closes if this was its
        // last row.
        onPayloadCancel(payload)

        val isServiceRunning =
            RemoteCallNotifyService.isRunning(context)

        val isReadyForAction = RtcService.isViewActivity(activityManager.getRtcTopActivity())

        // If the notify service is running or an RTC view activity is on top, the call opens in a
        // float window; otherwise the call activity starts with auto pickup.
        if (isServiceRunning || isReadyForAction) {
            showFloatWindow(payload)
        } else {
            context.startActivity(RemoteCallManager.createCallIntent(context, payload, true))
        }
    }

    private fun onDeleteClick(payload: RemoteCallPayload, payloadView: View) {
        logger.info("item.llDelete")
        onPayloadCancel(payload)
    }

    private fun showFloatWindow(payload: RemoteCallPayload) {
        // The float window can only be built when RemoteCallManager has a session under this
        // request id.
        val session = remoteCallManager.findSession(payload.getRequestIdFix())

        if (session == null) {
            logger.info("con not find rtc session")
            return
        }

        val rtcFloatView = RemoteCallFloatView(context)
        val builder = FloatWindowManager.create(context)
            .content(rtcFloatView) {
                bindFloatWindow(payload, rtcFloatView, session, it)
            }
            .scope(UsageScope.ALL_TIME)

        // The request-id tag is what FloatWinActionListener.onExit uses to remove this window.
        builder.gravity(Gravity.RIGHT or Gravity.TOP).focusable(true)
            .tag(payload.getRequestIdFix()).show()

    }

    private fun bindFloatWindow(
        payload: RemoteCallPayload,
        rtcFloatView: RemoteCallFloatView,
        session: RtcCallSession,
        view: View
    ) {
        logger.info("setup doorbell window " + payload.getRequestIdFix())
        rtcFloatView.bindSession(session, FloatWinActionListener(payload))
    }

    private fun updateNotifyVisibility(visible: Boolean) {
        if (visible) {
            // The lookup by tag keeps each ring from creating a second notify window.
            if (FloatWindowManager.find(notifyTag) == null) {

                (notifyLayout.parent as? ViewGroup)?.removeAllViews()

                FloatWindowManager.create(context).content(notifyLayout) {
                    logger.info("setup notify layout")
                }.scope(UsageScope.ALL_TIME).gravity(Gravity.CENTER_HORIZONTAL).side(PopupPosition.TOP)
                    .focusable(false).tag(notifyTag).show()
            }
        } else {
            // Rows are cleared first so the reused layout starts empty the next time the window is
            // shown.
            notifyLayout.removeAllViews()
            (notifyLayout.parent as? ViewGroup)?.removeAllViews()

            FloatWindowManager.remove(notifyTag)
        }
    }

    fun onPayloadCancel(payload: RemoteCallPayload) {
        // Each call launches its own coroutine on the main dispatcher, so view changes run on the
        // UI thread in posting order.
        MainScope().launch {
            logger.info("onPayloadCancel ${payload.getRequestIdFix()}")
            val findViewWithTag = notifyLayout.findViewWithTag<View>(payload.getRequestIdFix())
            if (findViewWithTag != null) {
                notifyLayout.removeView(findViewWithTag)
            }


            // Removing the last row hides the whole notify window.
            if (notifyLayout.childCount == 0) {
                updateNotifyVisibility(false)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun onPayloadRing(payload: RemoteCallPayload) {
        MainScope().launch {
            logger.info("onPayloadRing ${payload.getRequestIdFix()}")

            //检查是否存在通知栏

            updateNotifyVisibility(true)
            // The window is ensured before the row is added. A repeated ring for the same id adds
            // a second row with the same tag, and each cancel removes only one of them.
            addDoorbellView(payload)

        }
    }
}
