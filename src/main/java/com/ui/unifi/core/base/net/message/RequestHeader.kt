/*
 * Header describing a request by path, method, numeric id and optional primitive-valued header
 * entries.
 */
package com.ui.unifi.core.base.net.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class RequestHeader(
    val path: String,
    val method: String,
    val id: Int,
    val headers: Map<String, JsonPrimitive>?,
) : Header() {
    private var type: String = "httpRequest"
}
