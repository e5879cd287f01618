/*
 * Maps an access door from JSON via Gson field names and flattens it into an Android Parcel by
 * hand. fetchDoorId gives the door's identity, and every allow-set check uses it. The hub that
 * findHub picks from devices decides isUelType, which changes both the door id and the short
 * display name. The capability strings drive the gate predicates. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, with a 0/1 int flag
 * before status and before each nullable list they write with counts.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import app.device.DeviceTypes
import util.CollectionUtils

/**
 * Six constructor parameters have no default and must always be passed: uniqueId, buildingId,
 * buildingName, countryCode, floorName and name. equals and hashCode are written out below over
 * all 22 properties.
 */
data class AccessDoor(
    @SerializedName("unique_id")
    val uniqueId: String,
    @SerializedName("building_id")
    val buildingId: String?,
    @SerializedName("building_name")
    val buildingName: String?,
    @SerializedName("company_id")
    val companyId: String? = null,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("create_time")
    val createTime: String? = null,
    @SerializedName("devices")
    val devices: List<AccessDevice>? = null,
    @SerializedName("door_type")
    val doorType: String? = null,
    @SerializedName("floor_id")
    val floorId: String? = null,
    @SerializedName("floor_name")
    val floorName: String?,
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("location_type")
    val locationType: String? = null,
    @SerializedName("name")
    val name: String?,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("up_id")
    val upId: String? = null,
    @SerializedName("work_time")
    val workTime: String? = null,
    @SerializedName("elevator_name")
    val elevatorName: String? = null,
    @SerializedName("elevator_id")
    val elevatorId: String? = null,
    @SerializedName("paired_resources")
    val pairedResources: List<PairedResources>? = null,
    @SerializedName("door_capabilities")
    val doorCapabilities: List<String>? = null,
    @SerializedName("thumbnails")
    val thumbnails: List<AccessDoorThumbnail>? = null,
    @SerializedName("hub_gate_door_mode")
    val hubGateDoorMode: String? = null
) : AccessBundle(), Parcelable {

    // Elevator doors are identified by the door id combined with the elevator id
    override fun fetchDoorId(): String {
        // Example: uniqueId "d1", elevatorId "e7" and a hub type that isUel accepts give "d1_e7".
        // A non-Uel door, or one with a null or empty elevatorId, keeps plain "d1".
        return if (isUelType() && !elevatorId.isNullOrEmpty()) {
            "${uniqueId}_${elevatorId}"
        } else uniqueId
    }

    override fun fetchDoorName(): String? {
        return name
    }

    override fun fetchElevatorName(): String? {
        return elevatorName
    }

    override fun fetchFloorName(): String? {
        return floorName
    }

    // Membership is tested with fetchDoorId, so for Uel doors the allow set must hold the combined
    // "id_elevatorId" form, not the bare uniqueId.
    private fun allowSetContains(allowSet: Set<String>): Boolean {
        return allowSet.contains(fetchDoorId())
    }

    fun fetchHubId(): String? {
        // Returns null when devices is null or no device passes the hub check in findHub.
        return findHub()?.uniqueId
    }

    fun fetchHubType(): String? {
        // The type of the same hub findHub returns; isUelType depends on this value.
        return findHub()?.deviceType
    }

    fun getShowName(): String = fetchShortName()

    // Uel doors show the elevator name and all others the door name; a null choice becomes an
    // empty string, so this never returns null.
    fun fetchShortName(): String {
        return if(isUelType()) {
            elevatorName
        } else {
            name
        }.orEmpty()
    }

    fun findHub(): AccessDevice? {
        // When several devices pass isHubWithoutMini, their order in the list decides which is
        // used.
        return devices?.firstOrNull { DeviceTypes.instance.isHubWithoutMini(it.deviceType) }
    }

    val cameras: List<PairedResources>
        get() = this.pairedResources?.filter { it.canRemoteView() } ?: CollectionUtils.emptyList()

    val readers: List<AccessDevice>
        get() = this.devices?.filter { it.canRemoteView() } ?: CollectionUtils.emptyList()

    fun canRemoteUnlock(allowSet: Set<String>): Boolean {
        // Needs both allow-set membership and at least one device that passes isHub. This check
        // uses isHub, while findHub uses isHubWithoutMini, so the two can disagree about the same
        // device. A null devices list gives false.
        return allowSetContains(allowSet) && devices?.any { DeviceTypes.instance.isHub(it.deviceType) } == true
    }

    fun getRemoteViewDeviceList(allowSet: Set<String>, ignoreAllowCheck: Boolean = false): List<Any>  {
        // ignoreAllowCheck = true skips the allow-set test entirely.
        if (!ignoreAllowCheck && !allowSetContains(allowSet)) return CollectionUtils.emptyList()
        // Readers come first, then cameras. The result is typed List<Any> because it mixes
        // AccessDevice and PairedResources.
        return CollectionUtils.plus(readers, cameras)
    }

    // Prefers the cover thumbnail and falls back to the regular one
    val thumbnailUrl: String?
        get() = thumbnails?.firstOrNull { it.type == "thumbnail_cover" }?.cfUrl
            ?.takeIf { it.isNotEmpty() } ?: thumbnails?.firstOrNull { it.type == "thumbnail" }?.cfUrl

    fun isDoubleDriveWay(): Boolean {
        // All three capability strings must be present; a null capability list gives false.
        return doorCapabilities?.run {
            contains("gate-driveway:double")
                    && contains("door-operator:gate")
                    && contains("gate-close_action:by_operator")
        } ?: false
    }

    fun isGateDoor(): Boolean {
        return doorCapabilities?.contains("door-operator:gate") ?: false
    }

    fun isActionByUser(): Boolean {
        return doorCapabilities?.contains("gate-close_action:by_user") ?: false
    }

    fun isUelType(): Boolean = DeviceTypes.instance.isUel(fetchHubType())

    fun manuallyActionButtonNumber(): Int? {
        // Only doors whose users close them can have a button number; without
        // "gate-close_action:by_user" this is null.
        if (doorCapabilities?.contains("gate-close_action:by_user") != true) return null

        // The first capability containing the marker wins. Example:
        // "manually_action_button_number:2" yields 2.
        val capability = doorCapabilities.firstOrNull {
            it.contains("manually_action_button_number")
        } ?: return null

        // The text after the first colon is parsed. A non-numeric suffix yields null, and so does
        // a string with no colon, because the whole string is then parsed.
        return capability.substringAfter(":").toIntOrNull()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessDoor) return false

        // Lists are compared by content through List.equals, so two doors with equal device lists
        // match even when the lists are different instances.
        if (uniqueId != other.uniqueId) return false
        if (buildingId != other.buildingId) return false
        if (buildingName != other.buildingName) return false
        if (companyId != other.companyId) return false
        if (countryCode != other.countryCode) return false
        if (createTime != other.createTime) return false
        if (devices != other.devices) return false
        if (doorType != other.doorType) return false
        if (floorId != other.floorId) return false
        if (floorName != other.floorName) return false
        if (fullName != other.fullName) return false
        if (locationType != other.locationType) return false
        if (name != other.name) return false
        if (status != other.status) return false
        if (upId != other.upId) return false
        if (workTime != other.workTime) return false
        if (elevatorName != other.elevatorName) return false
        if (elevatorId != other.elevatorId) return false
        if (pairedResources != other.pairedResources) return false
        if (doorCapabilities != other.doorCapabilities) return false
        if (thumbnails != other.thumbnails) return false
        if (hubGateDoorMode != other.hubGateDoorMode) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal doors get equal hashes. Each null field adds 0
        // before the next multiply by 31.
        var result = uniqueId.hashCode()
        result = 31 * result + (buildingId?.hashCode() ?: 0)
        result = 31 * result + (buildingName?.hashCode() ?: 0)
        result = 31 * result + (companyId?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (devices?.hashCode() ?: 0)
        result = 31 * result + (doorType?.hashCode() ?: 0)
        result = 31 * result + (floorId?.hashCode() ?: 0)
        result = 31 * result + (floorName?.hashCode() ?: 0)
        result = 31 * result + (fullName?.hashCode() ?: 0)
        result = 31 * result + (locationType?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (upId?.hashCode() ?: 0)
        result = 31 * result + (workTime?.hashCode() ?: 0)
        result = 31 * result + (elevatorName?.hashCode() ?: 0)
        result = 31 * result + (elevatorId?.hashCode() ?: 0)
        result = 31 * result + (pairedResources?.hashCode() ?: 0)
        result = 31 * result + (doorCapabilities?.hashCode() ?: 0)
        result = 31 * result + (thumbnails?.hashCode() ?: 0)
        result = 31 * result + (hubGateDoorMode?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the read order in createFromParcel; adding, removing or moving a
        // field needs the same change in both.
        parcel.writeString(uniqueId)
        parcel.writeString(buildingId)
        parcel.writeString(buildingName)
        parcel.writeString(companyId)
        parcel.writeString(countryCode)
        parcel.writeString(createTime)
        if(devices == null) {
            // Flag 0 means null. Otherwise the writer puts flag 1, then the count, then each
            // device in AccessDevice's own format, which AccessDevice.CREATOR must read back.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.devices.size)
            for (item in this.devices) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(doorType)
        parcel.writeString(floorId)
        parcel.writeString(floorName)
        parcel.writeString(fullName)
        parcel.writeString(locationType)
        parcel.writeString(name)
        if(status == null) {
            // The status int needs its own flag, because a bare writeInt cannot represent null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(upId)
        parcel.writeString(workTime)
        parcel.writeString(elevatorName)
        parcel.writeString(elevatorId)
        if(pairedResources == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.pairedResources.size)
            for (item in this.pairedResources) {
                item.writeToParcel(parcel, flags)
            }
        }
        // writeStringList records a null list itself, so no flag is written here;
        // createStringArrayList reads it back.
        parcel.writeStringList(this.doorCapabilities)

        // Each thumbnail is written with its own writeToParcel but read with parcelize's generated
        // creator, so both sides must agree on that format.
        if(thumbnails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.thumbnails.size)
            for (item in this.thumbnails) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(hubGateDoorMode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessDoor> = object : Parcelable.Creator<AccessDoor> {
            override fun createFromParcel(parcel: Parcel): AccessDoor {
                // The writer always stores a non-null uniqueId here; if the parcel holds null at
                // this position, the !! throws NullPointerException.
                val uniqueId = parcel.readString()!!
                val buildingId = parcel.readString()
                val buildingName = parcel.readString()
                val companyId = parcel.readString()
                val countryCode = parcel.readString()
                val createTime = parcel.readString()

                // 0 means the list was null and no count follows; anything else means a count and
                // that many devices follow.
                val devicesIsNotNull = parcel.readInt()
                val devices = if (devicesIsNotNull == 0) {
                    null
                } else {
                    val devicesSize = parcel.readInt()
                    // MutableList calls the lambda once per index in order, and each call consumes
                    // one device from the parcel.
                    MutableList(devicesSize) {
                        AccessDevice.CREATOR.createFromParcel(parcel)
                    }
                }

                val doorType = parcel.readString()
                val floorId = parcel.readString()
                val floorName = parcel.readString()
                val fullName = parcel.readString()
                val locationType = parcel.readString()
                val name = parcel.readString()
                
                val statusIsNotNull = parcel.readInt()
                // The value int is read only when the flag is non-zero, matching the writer.
                val status = if (statusIsNotNull == 0) null else parcel.readInt()

                val upId = parcel.readString()
                val workTime = parcel.readString()
                val elevatorName = parcel.readString()
                val elevatorId = parcel.readString()

                val pairedResourcesIsNotNull = parcel.readInt()
                val pairedResources = if (pairedResourcesIsNotNull == 0) {
                    null
                } else {
                    val pairedResourcesSize = parcel.readInt()
                    // Each call consumes one PairedResources entry in the order they were written.
                    MutableList(pairedResourcesSize) {
                        PairedResources.CREATOR.createFromParcel(parcel)
                    }
                }

                // Reads back the list written by writeStringList, including null.
                val doorCapabilities = parcel.createStringArrayList()

                val thumbnailsIsNotNull = parcel.readInt()
                val thumbnails = if (thumbnailsIsNotNull == 0) {
                    null
                } else {
                    val thumbnailsSize = parcel.readInt()
                    MutableList(thumbnailsSize) {
                        // The creator comes from the kotlinx.parcelize lookup, not from a CREATOR
                        // field on the class.
                        parcelableCreator<AccessDoorThumbnail>().createFromParcel(parcel)
                    }
                }

                val hubGateDoorMode = parcel.readString()

                // Named arguments keep the mapping correct even though local reads and constructor
                // parameters share order.
                return AccessDoor(
                    uniqueId = uniqueId,
                    buildingId = buildingId,
                    buildingName = buildingName,
                    companyId = companyId,
                    countryCode = countryCode,
                    createTime = createTime,
                    devices = devices,
                    doorType = doorType,
                    floorId = floorId,
                    floorName = floorName,
                    fullName = fullName,
                    locationType = locationType,
                    name = name,
                    status = status,
                    upId = upId,
                    workTime = workTime,
                    elevatorName = elevatorName,
                    elevatorId = elevatorId,
                    pairedResources = pairedResources,
                    doorCapabilities = doorCapabilities,
                    thumbnails = thumbnails,
                    hubGateDoorMode = hubGateDoorMode
                )
            }

            override fun newArray(size: Int): Array<AccessDoor?> {
                // Parcelable requires this factory for arrays; every slot starts as null.
                return arrayOfNulls(size)
            }
        }
    }
}
