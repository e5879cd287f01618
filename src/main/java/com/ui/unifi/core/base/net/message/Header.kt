/*
 * Sealed base for message headers, encoded to JSON bytes through the shared HeaderJsonMapper.
 */
package com.ui.unifi.core.base.net.message

import kotlinx.serialization.Serializable
import netutil.HeaderJsonMapper

@Serializable
sealed class Header {
    /**
     * The when is exhaustive over the sealed subtypes, so each new subtype needs its own branch
     * here.
     */
    fun toJsonBytes(): ByteArray =
        when (this) {
            is RequestHeader -> HeaderJsonMapper.json.encodeToString(RequestHeader.serializer(), this).toByteArray()
            is CommandHeader -> HeaderJsonMapper.json.encodeToString(CommandHeader.serializer(), this).toByteArray()
        }
}
