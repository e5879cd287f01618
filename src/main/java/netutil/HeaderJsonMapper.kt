/*
 * Holds one shared Json configuration and turns Header2 maps into maps of JsonPrimitive.
 */
package netutil

import com.ui.unifi.core.base.net.models.devices.UcoreController
import com.ui.unifi.core.base.net.models.devices.UnknownController
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule

object HeaderJsonMapper {
    val jsonConfig = Json {
        classDiscriminator = "name"

        // Unknown keys are skipped, quoting is relaxed, and a null or unknown enum value for a
        // non-nullable property with a default takes that default.
        ignoreUnknownKeys = true

        isLenient = true

        coerceInputValues = true

        // When the "name" discriminator is not recognized for a UcoreController, decoding falls
        // back to UnknownController instead of failing.
        serializersModule = SerializersModule {
            polymorphicDefaultDeserializer(UcoreController::class) {
                UnknownController.serializer()
            }
        }
    }
    /** The console protocol's JSON, as the message headers name it. */
    val json: Json
        get() = jsonConfig

    /**
     * The when is exhaustive over the sealed Header2, so a new subclass needs a branch here. An
     * empty map yields an empty map.
     */
    fun toJsonPrimitives(map: Map<String, Header2>): Map<String, JsonPrimitive> {
        return map.map { (k, v) ->
            k to when(v) {
                is Header2.NumberHeader -> JsonPrimitive(v.value)
                is Header2.StringHeader -> JsonPrimitive(v.value)
                is Header2.BooleanHeader -> JsonPrimitive(v.value)
            }
        }.toMap()
    }
}
