/*
 * Wraps a single domain string to be passed as one parameter.
 */
package com.privovio.data.models

data class CellBasedParam(
    val domain: String
)
