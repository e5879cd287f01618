/*
 * Holds an upload URL read from the JSON key upload_url, plus an optional id.
 */
package com.ui.unifi.core.base.net.client.webrtc.log

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadUrlResponse(
    val id: String? = null,
    @SerialName("upload_url")
    val uploadUrl: String,
)
