/*
 * Carries a user id and a user type (default "worker") between Android components as a Parcelable;
 * CREATOR rebuilds it by reading the two strings in the order writeToParcel writes them.
 */
package com.privovio.data.models.nfc

import android.os.Parcel
import android.os.Parcelable

data class NfcAddUser(val user_id: String, val user_type: String = "worker") : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NfcAddUser> = Creator()
    }

    class Creator : Parcelable.Creator<NfcAddUser> {

        /**
         * The !! throws if either string is null, but writeToParcel always writes two non-null
         * strings.
         */
        override fun createFromParcel(parcel: Parcel): NfcAddUser =
            NfcAddUser(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<NfcAddUser?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.user_id)
        out.writeString(this.user_type)
    }
}
