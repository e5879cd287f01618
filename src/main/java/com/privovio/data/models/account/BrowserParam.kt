/*
 * Carries a code verifier string from JSON and passes it between Android components as a
 * Parcelable holding that single string.
 */
package com.privovio.data.models.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BrowserParam(
    @SerializedName("code_verifier")
    val code_verifier: String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code_verifier)
    }

    companion object CREATOR : Parcelable.Creator<BrowserParam> {
        override fun createFromParcel(source: Parcel): BrowserParam {
            // The !! throws if the parcel held a null string, since the property is non-null.
            return BrowserParam(source.readString()!!)
        }

        override fun newArray(size: Int): Array<out BrowserParam?> {
            return arrayOfNulls(size)
        }
    }
}
