/*
 * Models an NFC card record whose fields Gson maps from snake_case JSON keys, and which can be
 * passed between Android components as a Parcelable. writeToParcel writes the four strings, then
 * each nullable Boolean, Int and nested NfcUserBean behind a presence int, and CREATOR reads them
 * back in exactly that order, so the two must change together. Mutable card-user fields declared
 * in the class body drive the user and visitor type checks.
 */
package com.privovio.data.models.nfc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NfcCardInfoBean(
    @SerializedName("id")
    val id: String?,
    @SerializedName("nfc_id")
    val nfcId: String? = null,
    @SerializedName("site_id")
    val siteId: String? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("disable")
    val disable: Boolean? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("state")
    val state: Int? = null,
    @SerializedName("current_user")
    val currentUser: NfcUserBean? = null,
    @SerializedName("user")
    val user: NfcUserBean? = null
) : Parcelable {


    companion object {
        const val USER_TYPE_1 = "user"
        const val USER_TYPE_2 = "worker"
        const val VISITOR_TYPE = "visitor"

        @JvmField
        val CREATOR: Parcelable.Creator<NfcCardInfoBean> = Creator()
    }

    class Creator : Parcelable.Creator<NfcCardInfoBean> {

        override fun createFromParcel(parcel: Parcel): NfcCardInfoBean =
            NfcCardInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val value = parcel.readInt()
                    value != 0
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else NfcUserBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else NfcUserBean.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<NfcCardInfoBean?> =
            arrayOfNulls(size)
    }

    /**
     * Both "user" and "worker" count as user types; a null curCardUserType makes this and
     * isVisitorType false.
     */
    fun isUserType(): Boolean = USER_TYPE_1 == curCardUserType || USER_TYPE_2 == curCardUserType

    fun isVisitorType(): Boolean = VISITOR_TYPE == curCardUserType


    /**
     * These properties sit outside the constructor, so equals, hashCode, copy and toString ignore
     * them and writeToParcel skips them; after a parcel round trip they are null.
     */
    var curCardAlias: String? = null

    var curCardUserId: String? = null

    var curCardUserName: String? = null

    var curCardUserType: String? = null

    var userAvatar: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.nfcId)
        out.writeString(this.siteId)
        out.writeString(this.note)
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
        if (this.disable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.disable) 1 else 0)
        }
        if (this.type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.type)
        }
        if (this.state == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.state)
        }
        if (this.currentUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.currentUser.writeToParcel(out, flags)
        }
        if (this.user == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.user.writeToParcel(out, flags)
        }
    }
}
