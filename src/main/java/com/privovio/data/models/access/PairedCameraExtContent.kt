/*
 * Holds a paired camera's details as parsed from JSON by Gson, with each property tied to its JSON
 * key by @SerializedName, and lets the object travel between Android components as a Parcelable.
 * Every property is nullable, so any key absent from the JSON stays null. Two helpers search the
 * configs list for a particular key. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order and with the same encoding, because the parcel holds no field
 * names.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Being a data class, it gets equals, hashCode and copy generated over all constructor properties,
 * including the configs and supportFeature lists.
 */
data class PairedCameraExtContent(
  @SerializedName("bind_same_paired")
  val bindSamePaired: Boolean?,
  @SerializedName("configs")
  val configs: List<CameraConfig>?,
  @SerializedName("enableNfc")
  val enableNfc: Boolean?,
  @SerializedName("firmware")
  val firmware: String?,
  @SerializedName("firmwareStatus")
  val firmwareStatus: String?,
  @SerializedName("guid")
  val guid: String?,
  @SerializedName("hubMac")
  val hubMac: String?,
  @SerializedName("ip")
  val ip: String?,
  @SerializedName("isAdopted")
  val isAdopted: Boolean?,
  @SerializedName("isConnected")
  val isConnected: Boolean?,
  @SerializedName("isManaged")
  val isManaged: Boolean?,
  @SerializedName("hasSpeaker")
  val hasSpeaker: Boolean?,
  @SerializedName("has_package_camera")
  val hasPackageCamera: Boolean?,
  @SerializedName("mac")
  val mac: String?,
  @SerializedName("model")
  val model: String?,
  @SerializedName("name")
  val name: String?,
  @SerializedName("shortname")
  val shortname: String?,
  @SerializedName("source")
  val source: String?,
  @SerializedName("status")
  val status: String?,
  @SerializedName("supportDoorAccessConfig")
  val supportDoorAccessConfig: Boolean?,
  @SerializedName("support_feature")
  val supportFeature: List<String>?,
  @SerializedName("supportLicensePlate")
  val supportLicensePlate: Boolean?,
  @SerializedName("supportNfc")
  val supportNfc: Boolean?,
  @SerializedName("type")
  val type: String?,
  @SerializedName("uniqueId")
  val uniqueId: String?,
  @SerializedName("videoHeight")
  val videoHeight: Int?,
  @SerializedName("videoWidth")
  val videoWidth: Int?
) : Parcelable {

  // Returns the first config whose key is "door_entry_method". It returns null when configs is
  // null or when no entry has that key.
  fun findEntryMethod(): CameraConfig? {
    return configs?.find { it.key == "door_entry_method" }
  }

  // Works like findEntryMethod but matches the key "camera_paired_hub_id", and it also yields null
  // when configs is null.
  fun findHubId(): CameraConfig? {
    return configs?.find { it.key == "camera_paired_hub_id" }
  }

  // Each nullable Boolean or Int is written as a presence int, 0 for null or 1 for set, and a set
  // value is followed by its own int. For example, isAdopted = true writes 1, 1 while null writes
  // only 0. Strings go through writeString, which records null itself.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (bindSamePaired == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (bindSamePaired) 1 else 0)
    }
    // The list is written as a presence flag, then its size, then each CameraConfig written
    // inline. With two configs the parcel gets 1 and 2, followed by both entries, and the reader
    // relies on this exact layout.
    if (configs == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(configs.size)
      for (cameraConfig in configs) {
        cameraConfig.writeToParcel(parcel, flags)
      }
    }
    if (enableNfc == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (enableNfc) 1 else 0)
    }
    parcel.writeString(firmware)
    parcel.writeString(firmwareStatus)
    parcel.writeString(guid)
    parcel.writeString(hubMac)
    parcel.writeString(ip)
    if (isAdopted == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (isAdopted) 1 else 0)
    }
    if (isConnected == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (isConnected) 1 else 0)
    }
    if (isManaged == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (isManaged) 1 else 0)
    }
    if (hasSpeaker == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (hasSpeaker) 1 else 0)
    }
    if (hasPackageCamera == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (hasPackageCamera) 1 else 0)
    }
    parcel.writeString(mac)
    parcel.writeString(model)
    parcel.writeString(name)
    parcel.writeString(shortname)
    parcel.writeString(source)
    parcel.writeString(status)
    if (supportDoorAccessConfig == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (supportDoorAccessConfig) 1 else 0)
    }
    // writeStringList records a null list itself, so this field gets no presence flag, unlike the
    // Boolean fields around it.
    parcel.writeStringList(supportFeature)
    if (supportLicensePlate == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (supportLicensePlate) 1 else 0)
    }
    if (supportNfc == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (supportNfc) 1 else 0)
    }
    parcel.writeString(type)
    parcel.writeString(uniqueId)
    // The video dimensions use the same flag-then-value scheme, so that a null Int can be told
    // apart from 0.
    if (videoHeight == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(videoHeight)
    }
    if (videoWidth == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(videoWidth)
    }
  }

  // Returns 0 because no field carries a file descriptor.
  override fun describeContents(): Int = 0

  // Constructor arguments are positional, so each read must sit at the same index as its matching
  // write. A field added or moved on only one side shifts every later read onto the wrong data.
  companion object CREATOR : Parcelable.Creator<PairedCameraExtContent> {
    override fun createFromParcel(parcel: Parcel): PairedCameraExtContent =
      PairedCameraExtContent(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
          // The size is read only after the presence flag is nonzero, and each entry is then
          // rebuilt by CameraConfig.CREATOR from the parcel's current position.
          val size = parcel.readInt()
          ArrayList<CameraConfig>(size).apply { repeat(size) { add(CameraConfig.CREATOR.createFromParcel(parcel)) } }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
      )

    /**
     * Supplies the empty array that the Parcelable framework fills when it unparcels arrays of
     * this type.
     */
    override fun newArray(size: Int): Array<PairedCameraExtContent?> = arrayOfNulls(size)
  }
}
