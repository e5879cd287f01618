/*
 * Holds one access device as parsed from JSON keys given by SerializedName, answers capability and
 * door-state questions from its fields, and moves between processes as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must read and write the same fields in the same order. Nullable
 * numbers, the boolean, the alarm list, the lock rule and the camera settings each get an int flag
 * first: 0 for null, or 1 followed by the value. Adding, removing or reordering a field means
 * changing both methods together, or every later field reads the wrong bytes.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * uniqueId is the only property with no null type and no default, and createFromParcel asserts it
 * with !!, so a parcel whose first string is null throws. resourceName, floorName, buildingName
 * and cameraSettings are var, so they can be reassigned after construction.
 */
data class AccessDevice(
    @SerializedName("unique_id")
    val uniqueId: String,
    @SerializedName(value = "company_id")
    val companyId: String?,
    @SerializedName(value = "create_time")
    val createTime: String?,
    @SerializedName(value = "device_type")
    val deviceType: String?,
    @SerializedName(value = "firmware")
    val firmware: String?,
    @SerializedName(value = "firmware_update_time")
    val firmwareUpdateTime: String?,
    @SerializedName(value = "ip")
    val ip: String?,
    @SerializedName(value = "is_online")
    val isOnline: Boolean?,
    @SerializedName(value = "local_controller_id")
    val localControllerId: String?,
    @SerializedName(value = "nca_device_id")
    val ncaDeviceId: String?,
    @SerializedName(value = "location_id")
    val locationId: String?,
    @SerializedName(value = "mac")
    val mac: String?,
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "resource_type")
    val resourceType: String?,
    @SerializedName(value = "revision")
    val revision: String?,
    @SerializedName(value = "revision_update_time")
    val revisionUpdateTime: String?,
    @SerializedName(value = "site_id")
    val siteId: String?,
    @SerializedName(value = "status")
    val status: Int?,
    @SerializedName(value = "version")
    val version: String?,
    @SerializedName(value = "version_update_time")
    val versionUpdateTime: String?,
    @SerializedName(value = "guid")
    val guid: String?,
    @SerializedName(value = "business_type")
    val businessType: String?,
    @SerializedName("connected_uah_id")
    val connectedUahId: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName(value = "id")
    val id: Int? = 0,
    @SerializedName(value = "place")
    val place: String?,
    @SerializedName(value = "resource_name")
    var resourceName: String?,
    @SerializedName(value = "floor_name")
    var floorName: String?,
    @SerializedName(value = "building_name")
    var buildingName: String?,
    @SerializedName(value = "capabilities")
    val capabilities: List<String>? = null,
    @SerializedName(value = "alarms")
    val alarms: List<AccessDeviceAlarm>? = null,
    @SerializedName("dps_type")
    val dpsType: String? = null,
    @SerializedName("lock_state")
    val lockState: String? = null,
    @SerializedName("emer_type")
    val emerType: String? = null,
    @SerializedName(value = "alias")
    val alias: String?= null,
    @SerializedName("door_entry_method")
    val doorEntryMethod: String? = null,
    @SerializedName("lock_rule")
    val lockRule: LockRule? = null,
    @SerializedName("camera_settings")
    var cameraSettings: UidCameraSettings? = null
) : Parcelable {

    // A null capabilities list gives false, the same as a list without the exact string
    // "remote_view".
    fun canRemoteView() = capabilities?.any { it == "remote_view" } ?: false

    override fun describeContents(): Int = 0

    // Counts a missing, empty, "none" or "close" dpsType as closed, so "open" gives false. The
    // null check comes first, which lets isEmpty be called without a safe call.
    fun doorDpsIsClose() = (dpsType == null || dpsType == "none" || dpsType == "close" || dpsType.isEmpty())


    // Like doorDpsIsClose, but "close" means the door does report DPS, so "close" returns false
    // here and true there.
    fun doorNotDps() = (dpsType == null || dpsType == "none" || dpsType.isEmpty())

    fun isCamera() = capabilities?.any { it == "is_camera" } ?: false

    // An exact, case-sensitive match, so null or "entry" gives false.
    fun isEntry(): Boolean = doorEntryMethod == "Entry"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
        dest.writeString(companyId)
        dest.writeString(createTime)
        dest.writeString(deviceType)
        dest.writeString(firmware)
        dest.writeString(firmwareUpdateTime)
        dest.writeString(ip)
        // Example of the flag scheme: isOnline false writes 1 then 0, true writes 1 then 1, and
        // null writes only 0 with no value after it.
        if (isOnline == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isOnline) 1 else 0)
        }
        dest.writeString(localControllerId)
        dest.writeString(ncaDeviceId)
        dest.writeString(locationId)
        dest.writeString(mac)
        dest.writeString(name)
        dest.writeString(resourceType)
        dest.writeString(revision)
        dest.writeString(revisionUpdateTime)
        dest.writeString(siteId)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        dest.writeString(version)
        dest.writeString(versionUpdateTime)
        dest.writeString(guid)
        dest.writeString(businessType)
        dest.writeString(connectedUahId)
        dest.writeString(description)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(place)
        dest.writeString(resourceName)
        dest.writeString(floorName)
        dest.writeString(buildingName)
        // writeStringList writes null lists itself, so no flag is written here, and
        // createStringArrayList reads a null list back as null.
        dest.writeStringList(capabilities)
        if (alarms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the elements so the reader knows how many alarms to create.
            // Each alarm then writes its own fields in place.
            dest.writeInt(alarms.size)
            alarms.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(dpsType)
        dest.writeString(lockState)
        dest.writeString(emerType)
        dest.writeString(alias)
        dest.writeString(doorEntryMethod)
        if (lockRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // LockRule writes its own fields here, and createFromParcel reads them back with
            // LockRule.createFromParcel at the same position.
            lockRule.writeToParcel(dest, flags)
        }
        // cameraSettings is a var, so Kotlin cannot smart-cast it after the null check. The local
        // val allows the non-null call below.
        val cameraSettings = cameraSettings
        if (cameraSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cameraSettings.writeToParcel(dest, flags)
        }
    }

    // Treats null as not online.
    fun isOnlineTrue() = isOnline == true

    // True only for the exact capability "access:door_bell_webrtc". A null list gives false.
    fun supportWebrtc(): Boolean = capabilities?.any { it == "access:door_bell_webrtc" } ?: false

    fun supportEms(): Boolean = capabilities?.any { it == "support_ems" } ?: false

    // Android finds the creator of a Parcelable by the name CREATOR, which is why the companion
    // object has that name.
    companion object CREATOR : Parcelable.Creator<AccessDevice> {
        /**
         * Named arguments run in the order written here, which matches the write order. In each
         * "if (parcel.readInt() == 0) null else parcel.readInt()", the first read takes the flag
         * and the second takes the value only when the flag is 1. For example, status null reads
         * one int, while status 5 reads 1 and then 5.
         */
        override fun createFromParcel(parcel: Parcel) = AccessDevice(
            uniqueId = parcel.readString()!!,
            companyId = parcel.readString(),
            createTime = parcel.readString(),
            deviceType = parcel.readString(),
            firmware = parcel.readString(),
            firmwareUpdateTime = parcel.readString(),
            ip = parcel.readString(),
            isOnline = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            localControllerId = parcel.readString(),
            ncaDeviceId = parcel.readString(),
            locationId = parcel.readString(),
            mac = parcel.readString(),
            name = parcel.readString(),
            resourceType = parcel.readString(),
            revision = parcel.readString(),
            revisionUpdateTime = parcel.readString(),
            siteId = parcel.readString(),
            status = if (parcel.readInt() == 0) null else parcel.readInt(),
            version = parcel.readString(),
            versionUpdateTime = parcel.readString(),
            guid = parcel.readString(),
            businessType = parcel.readString(),
            connectedUahId = parcel.readString(),
            description = parcel.readString(),
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            place = parcel.readString(),
            resourceName = parcel.readString(),
            floorName = parcel.readString(),
            buildingName = parcel.readString(),
            capabilities = parcel.createStringArrayList(),
            alarms = if (parcel.readInt() == 0) null else {
                // Reads the count written before the alarms, then builds that many alarms in
                // order. parcelableCreator finds the CREATOR of AccessDeviceAlarm.
                val alarmsSize = parcel.readInt()
                mutableListOf<AccessDeviceAlarm>().apply {
                    repeat(alarmsSize) {
                        add(parcelableCreator<AccessDeviceAlarm>().createFromParcel(parcel))
                    }
                }
            },
            dpsType = parcel.readString(),
            lockState = parcel.readString(),
            emerType = parcel.readString(),
            alias = parcel.readString(),
            doorEntryMethod = parcel.readString(),
            lockRule = if (parcel.readInt() == 0) null else LockRule.createFromParcel(parcel),
            cameraSettings = if (parcel.readInt() == 0) null else UidCameraSettings.createFromParcel(
                parcel
            )
        )

        /**
         * Gives back an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<out AccessDevice?> = arrayOfNulls(size)
    }

}
