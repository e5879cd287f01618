/*
 * Runtime exception whose message is assembled on each read from the request header and the error
 * response's header and body.
 */
package com.ui.unifi.core.base.net.exceptions

import com.ui.unifi.core.base.net.message.Header
import com.ui.unifi.core.base.net.message.SimpleResponseHeader
import response.ApiResponse

class ApiRequestException(
    private val requestHeader: Header?,
    private val errorResponse: ApiResponse<SimpleResponseHeader>,
) : RuntimeException() {
    override val message: String
        get() = buildString {
            append("Error response received")
            append("\nRequest header: $requestHeader")

            errorResponse.header?.let {
                append("\nResponse header: $it")
            }

            // An empty body adds no line; otherwise its bytes are decoded as UTF-8 text.
            errorResponse.body.takeIf { it.isNotEmpty() }?.let {
                append("\nError response: ${String(it)}")
            }
        }
}
