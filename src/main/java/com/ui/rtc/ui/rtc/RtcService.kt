/*
 * Abstract base for the call feature's host. One process-wide instance is registered through the
 * companion and reached with getService or requireService, and subclasses supply the platform
 * pieces: sessions, the camera service, previews, permission requests and config. Companion
 * helpers build the intents that open the ring and view screens, and NEXT_ACTION_ACCEPT is the
 * action that requests pickup. Storage, the call manager and the snapshot repository are built
 * lazily on first use from this service's context, and the manager and repository are also given
 * the service itself. Error codes coming back as strings are turned into thrown RtcErrorException
 * values.
 */
package com.ui.rtc.ui.rtc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import camera.CameraLens
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcProvider
import com.ui.rtc.ui.rtc.ring.RtcRingActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.rtc.RtcCallSession
import app.snapshot.RtcStorage
import app.snapshot.SnapshotRepository
import app.stream.CameraService

abstract class RtcService(
    val context: Context
) {

    abstract fun requestViewWrapper(
        savedStateHandle: SavedStateHandle,
    ): CallSessionProvider?

    companion object {
        // Holds the single shared instance. setService must run before requireService, which
        // throws NullPointerException while the instance is null.
        private var rtcService: RtcService? = null
        fun getService(): RtcService? = rtcService

        fun setService(s: RtcService?) {
            rtcService = s
        }

        fun requireService(): RtcService {
            return getService()!!
        }

        fun launchViewActivity(activity: Activity?, bundle: Bundle?) {
            // Does nothing at all when either the activity or the bundle is null.
            if (activity != null && bundle != null) {
                activity.startActivity(
                    Intent(activity, RtcViewActivity::class.java).apply {
                        putExtras(bundle)
                        action = NEXT_ACTION_ACCEPT
                    }
                )
            }
        }

        fun createRingIntent(context: Context, session: RtcCallSession): Intent {
            return Intent(context, RtcRingActivity::class.java).apply {
                // NEW_TASK lets a non-Activity context, such as a service or the application,
                // start the ring screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(KEY_ACTIVITY_ARG, session.getSavedState())
            }
        }

        fun createViewIntent(context: Context, autoPickup: Boolean): Intent {
            return Intent(context, RtcViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Without autoPickup the intent carries no action at all, so it never holds
                // NEXT_ACTION_ACCEPT.
                if (autoPickup) {
                    action = NEXT_ACTION_ACCEPT
                }
            }
        }

        /*
            Record permission for general talk
         */
        fun getRecordPermissions(): MutableList<String> {
            val permissions = mutableListOf(Manifest.permission.RECORD_AUDIO)
            // From API 31, Bluetooth headsets also need BLUETOOTH_CONNECT granted at runtime, so
            // it is requested together with RECORD_AUDIO.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
            return permissions
        }

        fun isViewActivity(activity: Activity?): Boolean {
            // Compares only simple class names, and a null activity gives false.
            return activity?.javaClass?.simpleName == RtcViewActivity::class.java.simpleName
        }

        const val NEXT_ACTION_ACCEPT = "NEXT_ACTION_ACCEPT"
        const val NEXT_ACTION_NONE = "NEXT_ACTION_NONE"

        const val KEY_ACTIVITY_ARG = "mavericks:arg"
    }

    /**
     * Created on first access and then kept; it is given both the context and this service.
     */
    val sessionHolder: RtcCallManager by lazy {
        RtcCallManager(context, this)
    }

    open fun setInCall(inCall: Boolean) {

    }

    @get:JvmName("storage")
    val rtcStorage: RtcStorage by lazy {
        RtcStorage(context)
    }

    fun getRtcStorage(): RtcStorage = rtcStorage

    val protectService: CameraService by lazy {
        findProtectService()
    }

    fun handleUidError(uidCode: Int) = handleUidError(uidCode.toString())

    fun handleUidError(uidCode: String?) {
        // Busy device maps to CAMERA_IN_USE and agent-returned error maps to DEVICE_NO_CONNECTED.
        // An RPC timeout maps to no error, and any other value, null included, maps to OTHER.
        val error = when (uidCode) {
            "E_U_ACCESS_DEVICE_IS_BUSY" -> RtcErrorException(RtcErrorCode.CAMERA_IN_USE)
            "E_U_UID_AGENT_RPC_TIMEOUT" -> null
            "E_U_UID_AGENT_RETURNED_ERROR" -> RtcErrorException(RtcErrorCode.DEVICE_NO_CONNECTED)
            else -> RtcErrorException(RtcErrorCode.OTHER)
        }
        // Only the timeout code returns normally. Every other code throws, e.g. 404 passed through
        // the Int overload becomes "404" and throws OTHER.
        error?.let {
            throw it
        }
    }

    /**
     * Reads the preferred device stored for a logical id; subclasses may override where it comes
     * from.
     */
    open fun getPreferViewDevice(logicId: String): String? {
        return rtcStorage.getPreferredDevice(logicId)
    }

    abstract fun findProtectService(): CameraService

    abstract fun findSession(id: String): RtcCallSession?

    abstract fun showPreview(deviceInfo: RtcDeviceInfo, imageView: ImageView, blur: Int?)

    abstract fun unlockTipDialog(
        context: AppCompatActivity,
        session: RtcBasePresenter,
        provider: CallSessionProvider,
        onUnlock: () -> Unit
    )

    open fun onTogglePin(session: RtcBasePresenter, doorId: String) {

    }

    abstract fun snapshotRemote(rtcDevice: RtcDevice, lens: CameraLens): Single<ByteArray>

    val snapshotRepository: SnapshotRepository by lazy {
        SnapshotRepository(
            context, this
        )
    }

    /**
     * Cached snapshots come through snapshotRepository, which is built on first use and given this
     * service.
     */
    open fun snapshotWithCache(rtcDevice: RtcDevice, lens: CameraLens): Observable<Bitmap> {
        return snapshotRepository.getSnapshotAsync(rtcDevice, lens)
    }

    abstract fun requestRtcPermission(activity: AppCompatActivity, permissions: List<String>, callback: (Boolean) -> Unit)

    open fun setPreferViewDevice(rtcDevice: RtcDevice) {
        rtcStorage.savePreferredDevice(rtcDevice)
    }

    abstract val rtcConfig: RtcConfig

    open fun isTalk(): Boolean {
        return rtcConfig.isTalkEnabled()
    }


    fun startRtcTypeSelect(fragmentActivity: FragmentActivity, callback: (RtcProvider) -> Unit) {
        // The callback indexes this same array, so the order of the dialog rows matches the
        // provider that is passed back.
        val types = arrayOf(RtcProvider.TWILLIO, RtcProvider.WEBRTC, RtcProvider.PROTECT)
        AlertDialog.Builder(fragmentActivity)
            .setItems(types.map { it.name }.toTypedArray()) { dialog, which -> callback(types[which]) }
            .show()
    }
}
