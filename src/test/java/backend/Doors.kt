package backend

/** Adds another reader (a remote-view device) to one of the stand-in backend's doors. */
@Suppress("UNCHECKED_CAST")
fun BackendServer.addReader(doorId: String, readerId: String, name: String) = synchronized(this) {
    val door = doors.getValue(doorId)
    (door["devices"] as MutableList<Any>).add(mapOf("unique_id" to readerId, "device_type" to "UA-G2-PRO", "name" to name,
        "is_online" to true, "location_id" to doorId, "site_id" to door["building_id"], "capabilities" to listOf("remote_view"),
        "alarms" to listOf<Any>()))
}

/** Allows or refuses remote views of one of the stand-in backend's doors. */
fun BackendServer.allowRemoteView(doorId: String, allowed: Boolean) = synchronized(this) {
    doors.getValue(doorId)["remote_view"] = allowed
}

/** Pairs a camera of a console with one of the stand-in backend's doors (a remote-view device of the door). */
fun BackendServer.addCamera(doorId: String, cameraId: String, consoleId: String) = synchronized(this) {
    doors.getValue(doorId)["paired_resources"] = listOf(mapOf("resource_type" to "camera", "nca_device_id" to consoleId,
        "detail" to mapOf("name" to "Front Door Camera", "model" to "UVC-G4-DB", "state" to "CONNECTED",
            "addition_attribute" to mapOf("camera_id" to cameraId)),
        "ext_content" to mapOf("name" to "Front Door Camera", "type" to "UVC-G4-DB", "hasSpeaker" to true)))
}
