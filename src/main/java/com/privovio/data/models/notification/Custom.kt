package com.privovio.data.models.notification

import com.google.gson.annotations.SerializedName

/** The custom part of a push message. */
data class Custom(
    @SerializedName("display")
    val display: Display?
)
