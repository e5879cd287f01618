package com.privovio.data.models.app

/**
 * One server error text (table ErrorMessage), keyed by its error code.
 */
class ErrorMessage(
    var id: String,
    val enName: String
)
