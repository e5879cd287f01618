/*
 * Push filter settings whose SerializedName keys Gson uses, defaulting to filtering off with no
 * filters.
 */
package com.privovio.data.models.iot

import com.google.gson.annotations.SerializedName

data class PushOptions(
        @SerializedName("enable_filter")
        val enableFilter: Boolean = false,
        @SerializedName("filters")
        val filters: List<String> = emptyList()
)
