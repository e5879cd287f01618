/*
 * Holds one paired resource as Gson maps it from JSON, and also carries it through an Android
 * Parcel. The parcel layout is positional: writeToParcel writes four strings, then each nested
 * object behind an int presence flag, then ncaDeviceId, and Creator must read in exactly that
 * order. The lookup methods pass straight through to extContent.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PairedResources(
    @SerializedName(value = "resource_mac") val resourceMac: String? = null,
    @SerializedName(value = "resource_type") val resourceType: String? = null,
    @SerializedName(value = "target_id") val targetId: String? = null,
    @SerializedName(value = "target_type") val targetType: String? = null,
    @SerializedName(value = "detail") val detail: PairedCameraDetail? = null,
    @SerializedName(value = "ext_content") val extContent: PairedCameraExtContent? = null,
    @SerializedName(value = "nca_device_id") val ncaDeviceId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PairedResources> = Creator()
    }

    class Creator : Parcelable.Creator<PairedResources> {
        /**
         * Reads fields in the same order writeToParcel wrote them; a flag of 0 means the nested
         * object is null, and any other value hands the stream to that type's own CREATOR.
         */
        override fun createFromParcel(source: android.os.Parcel) = PairedResources(
            resourceMac = source.readString(),
            resourceType = source.readString(),
            targetId = source.readString(),
            targetType = source.readString(),
            detail = if (source.readInt() == 0) null else PairedCameraDetail.CREATOR.createFromParcel(source),
            extContent = if (source.readInt() == 0) null else PairedCameraExtContent.CREATOR.createFromParcel(source),
            ncaDeviceId = source.readString()
        )
        override fun newArray(size: Int): Array<PairedResources?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(resourceMac)
        out.writeString(resourceType)
        out.writeString(targetId)
        out.writeString(targetType)
        // The 0/1 flag lets the reader tell null from present; dropping it or reordering it would
        // shift every later read.
        if (detail == null) out.writeInt(0) else {
            out.writeInt(1)
            detail.writeToParcel(out, flags)
        }
        if (extContent == null) out.writeInt(0) else {
            out.writeInt(1)
            extContent.writeToParcel(out, flags)
        }
        out.writeString(ncaDeviceId)
    }

    /**
     * Only the exact, case-sensitive string "camera" gives true; null or any other type gives
     * false.
     */
    fun canRemoteView(): Boolean {
        return resourceType == "camera"
    }

    /**
     * Returns null when extContent is null, otherwise whatever extContent returns.
     */
    fun findEntryMethod(): CameraConfig? {
        return extContent?.findEntryMethod()
    }

    fun findHubId(): CameraConfig? {
        return extContent?.findHubId()
    }
}
