/*
 * Gson model for two optional resource host strings, web_icons and web_file.
 */
package com.privovio.data.models.app

import com.google.gson.annotations.SerializedName

data class ResourceDomains(
    @SerializedName("web_icons")
    val web_icons: String? = null,
    @SerializedName("web_file")
    val web_file: String? = null
)
