/*
 * Request body carrying one building id, which Gson writes as building_id.
 */
package com.privovio.data.models.access

import com.google.gson.annotations.SerializedName

data class AccessEmergencyParam(
    @SerializedName("building_id")
    val buildingId: String?
)
