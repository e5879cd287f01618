package com.ui.unifi.core.base.net.message

import kotlinx.serialization.Serializable

/**
 * The header of a console API answer: the request id it answers and its HTTP-style status.
 */
@Serializable
data class SimpleResponseHeader(
    val id: Int,
    val statusCode: Int,
)
