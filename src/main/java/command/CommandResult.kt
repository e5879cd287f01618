/*
 * Packs an integer result with success and error messages so they can travel in an Android Parcel.
 */
package command

import android.os.Parcel
import android.os.Parcelable

data class CommandResult(
    val result:Int,
    val successMsg:String,
    val errorMsg:String
):Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order of int, string, string must match the reads in createFromParcel, or
        // every field is read shifted.
        out.writeInt(result)
        out.writeString(successMsg)
        out.writeString(errorMsg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<CommandResult> = CommandResultCreator()
    }

    class CommandResultCreator : Parcelable.Creator<CommandResult> {
        override fun createFromParcel(parcel: Parcel) : CommandResult= CommandResult(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<CommandResult?> = arrayOfNulls(size)
    }
}
