/*
 * Holds the optional endpoints configuration, which is null when absent.
 */
package com.privovio.data.models

data class CellBasedInfo(
    val endpoints: EndpointsInfo?
)
