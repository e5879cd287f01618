/*
 * Gson reads the idps array into a list of IdpData.
 */
package com.privovio.data.models.account

import com.google.gson.annotations.SerializedName

data class IdpsData(
    @SerializedName("idps")
    val idpList: List<IdpData>
)
