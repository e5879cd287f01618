/*
 * The outermost of these models, pairing the firmware list under the _embedded key with the links
 * under _links.
 */
package com.raldero.appupdate.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirmwareResult(
    @SerializedName("_embedded")
    val embedded: Embedded,
    @SerializedName("_links")
    val links: Links
)
