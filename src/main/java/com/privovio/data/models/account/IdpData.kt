/*
 * One identity provider from JSON; idp_id and logo may be null.
 */
package com.privovio.data.models.account

import com.google.gson.annotations.SerializedName

data class IdpData(
    @SerializedName("idp_id")
    val idpId: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("system_key")
    val systemKey: String
)
