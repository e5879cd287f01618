/*
 * Login request body; Gson sends subDomain as second_domain, which may be null.
 */
package com.privovio.data.models.account

import com.google.gson.annotations.SerializedName

data class LoginParams(
    val username: String,
    val password: String,
    @SerializedName("second_domain")
    val subDomain: String?
)
