/*
 * Pairs a DoorStatus with the door it concerns, timestamped at creation unless a time is given.
 */
package com.privovio.data.models.access

data class DoorStatusBundle(
    val status: DoorStatus,
    val doorId: String,
    val doorName: String,
    val keyType: BtKeyType,
    val accessType: AccessType,
    val time: Long = System.currentTimeMillis(),
    val throwable: Throwable? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var macAddress: String? = null
}
