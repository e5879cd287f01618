package call

import android.os.Parcelable

/**
 * What the call screens and the ring need to know of an incoming call, whatever carried it.
 */
abstract class CallPayloadInfo : Parcelable {
    abstract val original: Parcelable
    abstract val isExpire: Boolean
    abstract val isIncoming: Boolean
    abstract fun fetchConsole(): String
    abstract fun getNotifyGroupId(): String
    abstract fun fetchDeviceType(): String
    abstract fun fetchDoorId(): String
    abstract fun fetchDoorName(): String
    abstract fun shouldConnectDirect(): Boolean
    abstract fun fetchTimeout(): Long?
    abstract fun getRequestIdFix(): String
    abstract fun fetchCreateTime(): Long
}
