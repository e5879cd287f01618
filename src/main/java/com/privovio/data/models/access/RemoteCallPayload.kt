/*
 * Carries a remote call request parsed from JSON by Gson and passed between Android components as
 * a Parcelable. Helper methods derive values from the raw fields: expiry in seconds, feature
 * support from flags or substrings of supportFeatureUid, a request id and a channel with
 * fallbacks, and unlock permission. writeToParcel and Creator.createFromParcel must handle fields
 * in the same order. Each nullable non-string value is preceded by a presence int, so any added or
 * reordered field must change both places together.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteCallPayload(
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("controller_id") val controllerId: String?,
    @SerializedName("agora_channel") val agoraChannel: String?,
    @SerializedName("location") val location: Location?,
    @SerializedName("in_or_out") val inOrOut: String?,
    @SerializedName("request_id") val requestId: String?,
    @SerializedName("room_id") val roomId: String?,
    @SerializedName("nca_device_id") val ncaDeviceId: String?,
    @SerializedName("expired_time") val expiredTime: Long?,
    @SerializedName("extras") val extras: RemoteCallExtras?,
    @SerializedName("create_time_uid") val createTime: Long?,
    @SerializedName("support_feature_uid") val supportFeatureUid: String?,
    @SerializedName("device_type") val deviceType: String?,
    @SerializedName("support_ems") val supportEms: Boolean?,
    @SerializedName("is_double_driveway") val isDoubleDriveway: Boolean?,
    @SerializedName("hub_gate_door_mode") val hubGateDoorMode: String?,
    @SerializedName("manually_action_button_number") val manuallyActionButtonNumber: Int?,
    /**
     * May be null; canUnlock() then falls back to whether the location has a door id.
     */
    @SerializedName("unlocking_not_allowed") val unlockingNotAllowed: Boolean?,
    @SerializedName("is_camera") val isCamera: Boolean?,
    @SerializedName("has_package_camera") val hasPackageCamera: Boolean?
) : Parcelable {

    /**
     * expiredTime is in seconds and is compared with the clock's milliseconds divided by 1000. A
     * null expiry counts as 0, so it is treated as expired. Example: expiredTime 1000 with a clock
     * of 1,001,000 ms gives 1000 < 1001, so it is expired.
     */
    fun isExpire(): Boolean = (expiredTime ?: 0) < System.currentTimeMillis() / 1000

    /**
     * True if the flag is true or the feature string contains "support_ems" anywhere. A false flag
     * does not override the string.
     */
    fun supportEms() = supportEms == true || supportFeatureUid?.contains("support_ems") == true

    fun supportDoorbellBind() = supportFeatureUid?.contains("doorbell_bind") == true

    /**
     * Empty strings are skipped like null, so an empty requestId falls through to the extras
     * activity id and then to "".
     */
    fun getRequestIdFix() =
        requestId?.takeIf { it.isNotEmpty() } ?: extras?.activityId?.takeIf { it.isNotEmpty() }
            ?: ""

    /**
     * Only agoraChannel is checked for emptiness. roomId is returned as is, even when it is empty.
     */
    fun fetchChannelFix() = agoraChannel?.takeIf { it.isNotEmpty() }
        ?: roomId ?: ""

    fun fetchDoorId() = location?.doorId ?: ""

    /**
     * Returns the same value as fetchDoorId.
     */
    fun getNotifyChannelId() = location?.doorId ?: ""

    /**
     * Hashes the resolved id, so a payload without requestId whose extras carry the same activity
     * id gets the same notification id. Distinct ids can still share a hash.
     */
    fun getNotifyId() = getRequestIdFix().hashCode()

    /**
     * Uses unlockingNotAllowed when present, otherwise whether the location has a door id.
     */
    fun canUnlock() = unlockingNotAllowed?.not() ?: !location?.doorId.isNullOrEmpty()

    /**
     * Either support for the feature checked by supportEms() or the camera flag is enough.
     */
    fun shouldConnectDirect() = supportEms() || isCamera == true

    /**
     * Reads fields in exactly the order writeToParcel writes them. A leading int of 0 means null,
     * and booleans are stored as ints where non-zero is true.
     */
    class Creator : Parcelable.Creator<RemoteCallPayload> {
        override fun createFromParcel(parcel: Parcel) = RemoteCallPayload(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else RemoteCallExtras.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<RemoteCallPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteCallPayload> = Creator()
    }

    /**
     * 0 declares that the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings need no presence marker because writeString and readString carry null
        // themselves.
        dest.writeString(deviceName)
        dest.writeString(deviceId)
        dest.writeString(controllerId)
        dest.writeString(agoraChannel)
        // A marker of 1 is followed by the nested Location written inline, which createFromParcel
        // reads back with Location.CREATOR.
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
        dest.writeString(inOrOut)
        dest.writeString(requestId)
        dest.writeString(roomId)
        dest.writeString(ncaDeviceId)
        if (expiredTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expiredTime)
        }
        if (extras == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extras.writeToParcel(dest, flags)
        }
        if (createTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createTime)
        }
        dest.writeString(supportFeatureUid)
        dest.writeString(deviceType)
        if (supportEms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A boolean takes two ints: presence, then 1 or 0.
            dest.writeInt(if (supportEms) 1 else 0)
        }
        if (isDoubleDriveway == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDoubleDriveway) 1 else 0)
        }
        dest.writeString(hubGateDoorMode)
        if (manuallyActionButtonNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The presence int comes first, so a stored 0 here stays distinct from null.
            dest.writeInt(manuallyActionButtonNumber)
        }
        if (unlockingNotAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (unlockingNotAllowed) 1 else 0)
        }
        if (isCamera == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCamera) 1 else 0)
        }
        if (hasPackageCamera == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This is the last value written and must stay the last one read in createFromParcel.
            dest.writeInt(if (hasPackageCamera) 1 else 0)
        }
    }

}
