/*
 * Names an authentication provider and its type, as given in JSON.
 */
package com.privovio.data.models.account

import com.google.gson.annotations.SerializedName

data class AuthenticationProvider(
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String
)
