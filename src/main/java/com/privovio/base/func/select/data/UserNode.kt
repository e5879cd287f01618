/*
 * Holds one user entry for selection: an email, first, last and display names, and an optional
 * avatar. It hands id, selectable and hideBox with the user type from Selectable.Types to
 * Selectable. Its Parcelable support writes and reads these fields in one fixed order.
 */
package com.privovio.base.func.select.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserNode(
    override val id: String,
    override val selectable: Boolean,
    override val hideBox: Boolean = false,
    val email: String,
    val firstName: String,
    val lastName: String,
    val showName: String,
    val avatar: String? = null,
) : Selectable(Selectable.Types.userType(), id, selectable,hideBox), Parcelable {

    /**
     * The order id, selectable, hideBox, email, firstName, lastName, showName, avatar must match
     * createFromParcel exactly; reordering or adding a field on one side only shifts every later
     * value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(if (selectable) 1 else 0)
        out.writeInt(if (hideBox) 1 else 0)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(showName)
        out.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserNode> {
        override fun createFromParcel(parcel: Parcel): UserNode {
            // Only avatar is read without !!, because it is nullable; a null in any other string
            // slot makes rebuilding throw a NullPointerException.
            return UserNode(
                id = parcel.readString()!!,
                selectable = (parcel.readInt() != 0),
                hideBox = (parcel.readInt() != 0),
                email = parcel.readString()!!,
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                showName = parcel.readString()!!,
                avatar = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out UserNode?> = arrayOfNulls(size)
    }

}
