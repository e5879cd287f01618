package com.privovio.data.models.da

/**
 * A building of the door list (table DoorBuilding).
 */
data class DoorBuilding(
    val buildingId: String,
    val buildingName: String?,
    val timeZone: String?,
    val countryCode: String?,
    val locationType: String
)
