/*
 * Mutable record of a device id, cover path and last visit time.
 */
package com.privovio.data.models

class DeviceLiveHistory(
    var deviceId: String,
    var coverPath: String,
    var lastVisitTime: Long
)
