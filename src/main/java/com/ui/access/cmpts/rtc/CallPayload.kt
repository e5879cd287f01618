/*
 * Wraps a RemoteCallPayload so it can be handled as a CallPayloadInfo, passing each query to the
 * payload and turning most missing values into an empty string or zero. Parcelling writes only the
 * wrapped payload, and CREATOR rebuilds the wrapper by reading it back.
 */
package com.ui.access.cmpts.rtc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.privovio.data.models.access.RemoteCallPayload
import call.CallPayloadInfo

@Keep
class CallPayload(val payload: RemoteCallPayload) : CallPayloadInfo() {
    override val original: Parcelable
        get() = payload

    override val isExpire: Boolean
        get() = payload.isExpire()

    /**
     * A call counts as incoming only when requestId is neither null nor empty, so an empty
     * requestId gives false.
     */
    override val isIncoming: Boolean
        get() = payload.requestId.isNullOrEmpty().not()

    override fun fetchConsole(): String {
        return payload.controllerId ?: ""
    }

    override fun getNotifyGroupId(): String {
        return fetchConsole()
    }

    override fun fetchDeviceType(): String {
        return payload.deviceType.orEmpty()
    }

    override fun fetchDoorId(): String {
        return payload.location?.doorId ?: ""
    }

    override fun fetchDoorName(): String {
        return payload.location?.doorName ?: ""
    }

    override fun shouldConnectDirect(): Boolean {
        return payload.shouldConnectDirect()
    }

    /**
     * This passes expiredTime through as it is, so a missing value stays null rather than becoming
     * zero.
     */
    override fun fetchTimeout(): Long? {
        return payload.expiredTime
    }

    override fun getRequestIdFix(): String {
        return payload.getRequestIdFix()
    }

    override fun fetchCreateTime(): Long {
        return payload.createTime ?: 0L
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallPayload> {
        override fun createFromParcel(parcel: Parcel): CallPayload {
            // The !! throws NullPointerException if the parcel yields a null payload.
            return CallPayload(parcel.readParcelable(CallPayload::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CallPayload?> {
            return arrayOfNulls(size)
        }
    }
}
