/*
 * Header variant carrying only a command name, encoded through Header.toJsonBytes.
 */
package com.ui.unifi.core.base.net.message

import kotlinx.serialization.Serializable

@Serializable
data class CommandHeader(
    val command: String,
) : Header()
