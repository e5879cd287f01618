package com.privovio.data.models.app

import com.google.gson.annotations.SerializedName

data class ResourceDomains(
    @SerializedName("web_icons")
    val webIcons: String? = null,
    @SerializedName("web_file")
    val webFile: String? = null
)
