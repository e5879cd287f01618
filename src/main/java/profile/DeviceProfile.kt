/*
 * Describes a device model as plain immutable data classes: its identity, the endpoints that carry
 * its image id, optional firmware, service and hardware data, and its naming aliases. Equality is
 * structural throughout, so two profiles are equal when every field, nested ones included, is
 * equal.
 */
package profile

import environment.ServerEnvironment
import hardware.HardwareProfile
import network2.InterconnectPort
import product.ImageId
import product.ImageSets
import product.ProductCode
import service.ServiceEntry
import service.ServiceTypes.ServiceId
import servicerecord.ServiceRecord
import java.util.UUID

/** One known device model: ids, names, endpoints, firmware, services, hardware and name aliases. */
data class DeviceProfile(
    val imageId: ImageId,
    val componentIds: Set<UUID>,
    val name: String,
    val shortname: String,
    val sysid: String,
    val imageSet: ImageSets,
    val productCodes: Set<ProductCode>,
    val endpoints: Set<DeviceEndpoint>,
    val paramSet: Map<String, String>?,
    val firmwareProfile: FirmwareProfile?,
    val services: Map<ServiceId, ServiceEntry>?,
    val hardware: HardwareProfile?,
    val naming: NamingProfile,
) {
    /**
     * One endpoint of the model, with its own key, role and server environment.
     */
    data class DeviceEndpoint(
        val endpointKey: EndpointKey,
        val imageId: ImageId,
        val role: EndpointRole,
        val environment: ServerEnvironment,
    ) {
        data class EndpointKey(val value: String)

        /**
         * Three fixed roles, plus Mobile, which is compared by its label.
         */
        sealed class EndpointRole {
            object Primary : EndpointRole()
            object Secondary : EndpointRole()
            object Tertiary : EndpointRole()
            data class Mobile(val label: String) : EndpointRole()
        }
    }

    /**
     * Every field defaults to null, so FirmwareProfile() is an empty profile.
     */
    data class FirmwareProfile(
        val services: Map<ServiceId, ServiceRecord>? = null,
        val firmwareInfo: FirmwareInfo? = null,
        val current: FirmwareVersion? = null,
    ) {
        data class FirmwareInfo(
            val version: String? = null,
            val shortName: String? = null,
            val debugFlag: Boolean = false,
            val partKey: InterconnectPort? = null,
        )

        data class FirmwareVersion(val version: String)
    }

    /**
     * Name aliases keep their order and may repeat, while system id aliases are a set.
     */
    data class NamingProfile(
        val nameAliases: List<DeviceNameAlias>,
        val systemIdAliases: Set<String>,
    ) {
        /**
         * Each form of the name may be absent on its own.
         */
        data class DeviceNameAlias(
            val primaryDesignation: String?,
            val versionedName: String?,
            val marketingForm: String?,
        )
    }
}
