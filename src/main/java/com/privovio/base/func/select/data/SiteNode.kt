/*
 * Holds one site entry for selection, with an icon resource and a name, and passes its id,
 * selectable and hideBox flags with the site type from Selectable.Types to Selectable. Being
 * Parcelable, it can be written to a Parcel and rebuilt from one.
 */
package com.privovio.base.func.select.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SiteNode(
    override val id: String,
    override val selectable: Boolean,
    override val hideBox: Boolean = false,
    val iconRes: Int,
    val name: String
) :
    Selectable(Selectable.Types.siteType(), id, selectable, hideBox), Parcelable {

    /**
     * Fields must be written in the same order createFromParcel reads them; booleans travel as
     * ints, so true is written as 1 and any nonzero int reads back as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(if (selectable) 1 else 0)
        out.writeInt(if (hideBox) 1 else 0)
        out.writeInt(iconRes)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SiteNode> {
        override fun createFromParcel(parcel: Parcel): SiteNode {
            return SiteNode(
                id = parcel.readString()!!,
                selectable = (parcel.readInt() != 0),
                hideBox = (parcel.readInt() != 0),
                iconRes = parcel.readInt(),
                name = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out SiteNode?> = arrayOfNulls(size)
    }

}
