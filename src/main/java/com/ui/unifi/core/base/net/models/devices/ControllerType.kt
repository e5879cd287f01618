package com.ui.unifi.core.base.net.models.devices

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An application on a console. */
enum class ControllerType {
    ACCESS, PROTECT, TALK, CONNECT, LED, NETWORK, SETTINGS, UNKNOWN;

    /** Written as the lower-case name; a name this app does not know reads as UNKNOWN. */
    object Serializer : KSerializer<ControllerType> by enumByName(UNKNOWN)
}

/** A console enum as its lower-case name in JSON; an unknown name reads as [fallback]. */
internal inline fun <reified E : Enum<E>> enumByName(fallback: E): KSerializer<E> = object : KSerializer<E> {
    override val descriptor = PrimitiveSerialDescriptor(E::class.java.name, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(value.name.lowercase())

    override fun deserialize(decoder: Decoder): E {
        val name = decoder.decodeString().uppercase()
        return enumValues<E>().firstOrNull { it.name == name } ?: fallback
    }
}
