/*
 * Holds one visitor record that Gson maps from snake_case JSON keys, and passes it between Android
 * components as a Parcelable. writeToParcel writes the fourteen constructor fields in declaration
 * order, and Creator.createFromParcel reads them back in that same order to rebuild the object.
 * The platform finds Creator through the static CREATOR field. The body properties nfcCards and
 * firstLetter sit outside the constructor, so they take no part in equals, hashCode or copy and
 * are not written to the parcel.
 */
package com.privovio.data.models.visitor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.privovio.data.models.nfc.NfcCardInfoBean
import util.CollectionUtils

@Keep
data class Visitor(
    @SerializedName("unique_id") val uniqueId: String,
    @SerializedName("inviter_id") val inviterId: String?,
    @SerializedName("inviter_name") val inviterName: String?,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("remarks") val remarks: String,
    @SerializedName("mobile_phone") val mobilePhone: String,
    @SerializedName("email") val email: String,
    @SerializedName("visitor_company") val visitorCompany: String,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("end_time") val endTime: Long,
    @SerializedName("schedule_id") val scheduleId: String,
    @SerializedName("visit_reason") val visitReason: String,
) : Parcelable {

    var nfcCards: List<NfcCardInfoBean> = CollectionUtils.emptyList<NfcCardInfoBean>()

    var firstLetter: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes and reads here are matched by position only, so the order and types must match
     * createFromParcel exactly; inserting or reordering one write shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(uniqueId)
        out.writeString(inviterId)
        out.writeString(inviterName)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(avatar)
        out.writeString(remarks)
        out.writeString(mobilePhone)
        out.writeString(email)
        out.writeString(visitorCompany)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeString(scheduleId)
        out.writeString(visitReason)
    }

    class Creator : Parcelable.Creator<Visitor> {
        override fun createFromParcel(parcel: Parcel): Visitor {
            // Only inviterId and inviterName may come back null; a null for any other string
            // throws NullPointerException at its !!.
            return Visitor(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Visitor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Visitor> = Creator()
    }
}
