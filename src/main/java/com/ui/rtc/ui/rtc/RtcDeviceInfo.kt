/*
 * Carries a device's id, optional snapshot bitmap and optional blur value through a Parcel.
 * writeToParcel and createFromParcel must keep the same order: the id string, the snapshot
 * parcelable, a presence int, then the blur int only when present. CREATOR exposes
 * DeviceInfoCreator as the static field Android looks up.
 */
package com.ui.rtc.ui.rtc

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class RtcDeviceInfo(val id: String, val snapshot: Bitmap?, val blur: Int?) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeParcelable(snapshot, flags)
    // Blur 8 writes 1 then 8; a null blur writes only 0.
    if (blur == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeInt(blur)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class DeviceInfoCreator : Parcelable.Creator<RtcDeviceInfo> {
    override fun createFromParcel(parcel: Parcel): RtcDeviceInfo {
      // A missing id string makes the !! throw; the blur is read only after a nonzero presence
      // int.
      return RtcDeviceInfo(
          parcel.readString()!!,
          parcel.readParcelable(RtcDeviceInfo::class.java.classLoader),
          if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<RtcDeviceInfo?> {
      return arrayOfNulls(size)
    }
  }

  // The call screen's names: the device id, its snapshot and the blur radius.
  fun name(): String = id
  fun image(): Bitmap? = snapshot
  fun type(): Int? = blur
  val bitmap: Bitmap? get() = snapshot

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RtcDeviceInfo> = DeviceInfoCreator()
  }
}
