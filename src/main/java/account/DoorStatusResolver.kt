/*
 * Maps a door, its hub device and the site emergency flags to a single EntDoorStatus. It checks
 * conditions in a fixed priority order and returns at the first match: missing hub, offline hub,
 * an unauthorised-open alarm on a non-gate door, evacuation or lockdown, elevator device type,
 * open DPS, gate doors, lock rule, and finally the lock state. Gate doors can skip the emergency
 * states. Moving any check changes which status wins when several conditions hold at once.
 */
package account

import app.device.DeviceTypes
import com.privovio.data.models.access.AccessDevice
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.AccessEmergency
import com.privovio.data.models.access.EntDoorStatus

object DoorStatusResolver {

    /**
     * The value strings are compared with hub.lockRule.type. LOCK_EARLY has no branch below, so a
     * door with that rule falls through to the lock-state checks.
     */
    enum class LockRuleType(val value: String) {
        KEEP_LOCK("keep_lock"),
        KEEP_UNLOCK("keep_unlock"),
        LOCK_EARLY("lock_early"),
        SCHEDULE("schedule"),
        CUSTOM("custom")
    }

    private val openOrCloseStates = listOf("open", "close")

    private val noneOrCloseStates = listOf("none", "close")

    fun resolveDoorStatus(
        door: AccessDoor,
        hub: AccessDevice?,
        emergency: AccessEmergency?
    ): EntDoorStatus {
        // With no hub the door reports LOCKED, before online state or any other flag is looked at.
        if (hub == null) return EntDoorStatus.DOOR_STATE_LOCKED
        if (hub.isOnline != true) return EntDoorStatus.DOOR_STATE_OFFLINE
        val isEmergency = hub.emerType == "lockdown"
        val isEvacuation = hub.emerType == "evacuate"
        // A null emergency object counts as neither lockdown nor evacuation enabled at site level.
        val isEmerEnable = emergency?.site_emergency ?: false
        val isEvacuEnable = emergency?.site_evacuation ?: false
        val isDpsOpen = hub.dpsType == "open"
        val isGateDoor = door.isGateDoor()

        // Alarms with a null type become empty strings, so they still make the list non-empty even
        // though they never match "un_auth_open".
        val alarmType = hub.alarms?.map { it.alarm_type ?: "" } ?: arrayListOf()

        val dpsType = hub.dpsType ?: ""


        val lockState = hub.lockState ?: ""

        // Only "open" or "close" count as a known DPS reading. With "none" or any other value, a
        // gate door skips the emergency states only when isActionByUser is true.
        val dpsDoorLock = openOrCloseStates.contains(dpsType)
        // Gate doors opened by a user, or matching the emergency mode, skip the emergency states
        var gateSpecialForced = false
        // Example: a gate door with dpsType "open" during lockdown is forced, skips the emergency
        // block and ends as DOOR_STATE_OPEN. A gate door with dpsType "close" during evacuation is
        // forced too and ends as DOOR_STATE_CLOSE.
        if (isGateDoor) {
            if (door.isActionByUser()) gateSpecialForced = true
            else if (dpsDoorLock) {
                if (isDpsOpen) {
                    if (isEmergency || isEmerEnable) gateSpecialForced = true
                } else {
                    if (isEvacuation || isEvacuEnable) gateSpecialForced = true
                }
            }
        }
        // For non-gate doors this alarm outranks evacuation and lockdown.
        if (alarmType.contains("un_auth_open") && !isGateDoor) return EntDoorStatus.DOOR_STATE_UN_EXPECT
        if (!gateSpecialForced) {
            // Evacuation is checked before lockdown, so when both are active the result is
            // EVACUATION.
            if (isEvacuation || isEvacuEnable) return EntDoorStatus.DOOR_STATE_EVACUATION
            if (isEmergency || isEmerEnable) {
                return if (isDpsOpen) {
                    if (isGateDoor) EntDoorStatus.DOOR_STATE_OPEN
                    else EntDoorStatus.DOOR_STATE_UN_EXPECT
                } else EntDoorStatus.DOOR_STATE_LOCKDOWN
            }
        }
        // The elevator check comes after the emergency states but before the DPS reading.
        if (DeviceTypes.isUel(hub.deviceType)) return EntDoorStatus.ELEVATOR

        if (isDpsOpen) return EntDoorStatus.DOOR_STATE_OPEN

        // Gate doors stop here, so lock rules and lock state never apply to them.
        if (isGateDoor) return EntDoorStatus.DOOR_STATE_CLOSE

        hub.lockRule?.let {
            if (it.type == LockRuleType.KEEP_UNLOCK.value) return EntDoorStatus.DOOR_STATE_KEEP_UNLOCK
            if (it.type == LockRuleType.KEEP_LOCK.value) return EntDoorStatus.DOOR_STATE_KEEP_LOCK
            if (it.type == LockRuleType.CUSTOM.value || it.type == LockRuleType.SCHEDULE.value) return EntDoorStatus.DOOR_STATE_UNLOCK_CUSTOM
        }

        if (alarmType.contains("un_auth_open")) return EntDoorStatus.DOOR_STATE_UN_EXPECT

        // dpsType "none" or "close" with lockState "on" reports UNLOCKED. Every other combination
        // ends as LOCKED.
        if (noneOrCloseStates.contains(dpsType) && lockState.equals("on"))
            return EntDoorStatus.DOOR_STATE_UNLOCKED

        if (noneOrCloseStates.contains(dpsType) && lockState.equals("off") && alarmType.isEmpty())
            return EntDoorStatus.DOOR_STATE_LOCKED

        return EntDoorStatus.DOOR_STATE_LOCKED
    }
}
