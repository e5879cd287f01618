/*
 * Gson model of a JSON-RPC style message envelope: protocol version, method name and a list of
 * parameter entries.
 */
package com.privovio.data.models.notification.message.aws

import com.google.gson.annotations.SerializedName

data class AwsMessageData(
    @SerializedName("jsonrpc")
    val jsonrpc: String?,
    @SerializedName("method")
    val method: String?,
    @SerializedName("params")
    val params: List<AwsMessageParam>?
)
