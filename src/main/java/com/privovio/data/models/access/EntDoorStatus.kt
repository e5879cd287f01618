/*
 * Ties each door or elevator state to its string form in value, which often differs from the
 * constant name; for example, DOOR_STATE_TOO_LONG carries opened_overtime.
 */
package com.privovio.data.models.access

enum class EntDoorStatus(val value: String) {
    DOOR_STATE_UNLOCKED("unlocked"),
    DOOR_STATE_LOCKED("locked"),
    DOOR_STATE_OPEN("open"),
    DOOR_STATE_TOO_LONG("opened_overtime"),
    DOOR_STATE_UN_EXPECT("un_auth_open"),
    DOOR_STATE_OFFLINE("offline"),
    ELEVATOR("elevator"),
    DOOR_STATE_EVACUATION("evacuation"),
    DOOR_STATE_LOCKDOWN("lockdown"),
    DOOR_STATE_CLOSE("close"),
    DOOR_STATE_KEEP_UNLOCK("keep_unlock"),
    DOOR_STATE_KEEP_LOCK("keep_lock"),
    DOOR_STATE_UNLOCK_CUSTOM("custom")
}
