/*
 * Holds one worker's record, filled by Gson from the JSON keys named in its annotations and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and Creator.createFromParcel reads them back in the same order as constructor arguments, so the
 * two must change together. nfcCards and firstLetter are never written, so a copy read back from a
 * parcel has their defaults.
 */
package com.privovio.data.models.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.privovio.data.models.nfc.NfcCardInfoBean
import util.CollectionUtils

data class SimpleWorkerInfo(
    @SerializedName("worker_id")
    var workerId: String = "",
    @SerializedName("is_assign")
    var isAssign: Boolean? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("worker_avatar")
    var workerAvatar: String? = null,
    @SerializedName("worker_email")
    var workerEmail: String? = null,
    @SerializedName("worker_alias")
    var workerAlias: String? = null,
    @SerializedName("worker_first_name")
    var firstName: String,
    @SerializedName("worker_last_name")
    var lastName: String,
    @SerializedName("worker_display_name")
    var workerDisplayName: String,
    @SerializedName("worker_name")
    var fullName: String,
    @SerializedName("is_site_admin")
    var isSiteAdmin: Boolean? = null,
    @SerializedName("is_super_admin")
    var isSuperAdmin: Boolean? = null,
    @SerializedName("is_owner_admin")
    var isOwner: Boolean? = null,
    @SerializedName("worker_what_i_do")
    var whatIDo: String? = null
) : Parcelable {

    /**
     * Not parceled, so it is reset to CollectionUtils.emptyList() on the reading side.
     */
    var nfcCards: List<NfcCardInfoBean> = CollectionUtils.emptyList()
    /**
     * Not parceled, so it is null after a parcel round trip.
     */
    var firstLetter: String? = null

    override fun describeContents(): Int {
        return 0
    }

    // Nullable booleans are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here must match the argument order read in createFromParcel, or every
        // later field shifts.
        out.writeString(workerId)
        // For example, false writes 1 then 0, while null writes only 0, so the reader must read a
        // second int only when the first is nonzero.
        if (isAssign == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAssign == true) 1 else 0)
        }
        out.writeString(status)
        out.writeString(workerAvatar)
        out.writeString(workerEmail)
        out.writeString(workerAlias)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(workerDisplayName)
        out.writeString(fullName)
        // The three admin flags follow in the order site, super, owner, which matches their
        // constructor positions.
        if (isSiteAdmin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSiteAdmin == true) 1 else 0)
        }
        if (isSuperAdmin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSuperAdmin == true) 1 else 0)
        }
        if (isOwner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isOwner == true) 1 else 0)
        }
        out.writeString(whatIDo)
    }

    class Creator : Parcelable.Creator<SimpleWorkerInfo> {
        override fun createFromParcel(parcel: Parcel): SimpleWorkerInfo {
            // Kotlin evaluates the readInt() in each condition before the else branch, so the
            // value int is read only when the presence flag was 1. The !! calls throw if workerId
            // or any of the four name strings was written as null.
            return SimpleWorkerInfo(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SimpleWorkerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleWorkerInfo> = Creator()
    }
}
