package app.devices

import compliance.RegulatorySpec
import compliance.RegulatorySpec.CertificationInfo
import compliance.RegulatorySpec.HardwareCode
import compliance.RegulatorySpec.ModelCode
import compliance.RegulatorySpec.PowerSpec
import compliance.RegulatorySpec.PowerSpec.PowerSource
import compliance.RegulatorySpec.RegulatoryInfo
import compliance.RegulatorySpec.RegulatoryInfo.RegulatoryMark
import compliance.RegulatorySpec.SerialInfo
import compliance.RegulatorySpec.SupportFlag
import environment.ServerEnvironment
import network2.InterconnectPort
import product.DeviceId
import product.ImageSetGroups
import product.ProductTag
import service.ServiceEntry
import service.ServiceTypes.ServiceKey
import service.ServiceTypes.ServiceState
import serviceflags.FlaggedServiceEntry
import spec.DeviceSpec
import spec.DeviceSpec.DeviceEndpoint
import spec.DeviceSpec.DeviceEndpoint.EndpointId
import spec.DeviceSpec.DeviceEndpoint.EndpointRole
import spec.DeviceSpec.DeviceFirmware
import spec.DeviceSpec.DeviceNames
import spec.DeviceSpec.DeviceNames.DeviceNameAlias
import java.util.UUID

/**
 * Registry of the known device models and their specifications.
 */
object DeviceRegistry {

    /**
     * One spec per DeviceModel. Each assignment below replaces whatever that key already held.
     * Writing the same model twice therefore keeps only the later spec and raises no error, and
     * running registerDevices again leaves the same contents rather than duplicates. Lookups find
     * nothing until registerDevices has run. HashMap iteration does not follow the order of the
     * blocks below, so the section headings mean nothing to a caller that walks the map. Every
     * entry passes paramSet = null and gives each endpoint ServerEnvironment.PRODUCTION. Each
     * endpoint's deviceId repeats the id of its own spec. Each friendlyName is also a member of
     * that entry's marketSpec names. The suffix on each DeviceModel constant repeats the last
     * three characters of the entry's DeviceId, so UDMA6B9_e8d pairs with an id ending in 0e8d and
     * UDMENT_dd2 with one ending in 8add2.
     */
    private val devices = HashMap<DeviceModel, DeviceSpec>()

    // Fills the table with the specification of each known model.
    private fun registerDevices() {
        // ─── Consoles and gateways ───

        devices[DeviceModel.UDMA6B9_e8d] = DeviceSpec(
            id = DeviceId("af587f48-a53c-4a39-8eec-1ef3cc840e8d"),
            nicSet = setOf(
                UUID.fromString("59fc2d05-bad4-45b1-a67e-065f8abc08d9"),
                UUID.fromString("6a66d334-4306-4de4-9d8f-564a33b2c57b"),
                UUID.fromString("08919539-a91d-4598-ac20-5d90bbfda75a"),
            ),
            marketingName = "Dream Router 5G Max",
            internalName = "UDR-5G-Max",
            friendlyName = "UDR-5G-Max",
            imageSet = ImageSetGroups.ExpressGroup.ImageSetExpress,
            productTags = setOf(ProductTag("a6b9")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("7f1603adace8754d4bcbda79f159d269"), deviceId = DeviceId("af587f48-a53c-4a39-8eec-1ef3cc840e8d"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("b3a02ca6e172b4e09bfb6b31d376f0b4"), deviceId = DeviceId("af587f48-a53c-4a39-8eec-1ef3cc840e8d"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("f86cd2dcd126b9cc37b64d82173fc472"), deviceId = DeviceId("af587f48-a53c-4a39-8eec-1ef3cc840e8d"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                firmwareMap = DeviceFirmware.FirmwareRange(firmwareData = "UDMA6B9"),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("6a66d334-4306-4de4-9d8f-564a33b2c57b")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("59fc2d05-bad4-45b1-a67e-065f8abc08d9")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UDR-5G-Max"),
            ),
        )

        devices[DeviceModel.UDMENT_dd2] = DeviceSpec(
            id = DeviceId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"),
            nicSet = setOf(
                UUID.fromString("6809aea9-50d2-4e40-8f5b-400bb0b8a45f"),
                UUID.fromString("158a3b2d-0bab-45c0-97f1-1625955f2031"),
                UUID.fromString("7538c680-8441-47b4-ab44-2eb926fe11bd"),
            ),
            marketingName = "Enterprise Fortress Gateway",
            internalName = "EFG",
            friendlyName = "EFG",
            imageSet = ImageSetGroups.ExpressGroup.ImageSetExpress,
            productTags = setOf(ProductTag("ea3d")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("8e1fd940843d0f8ffc52ea446a046ca4"), deviceId = DeviceId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("d5dd90c5d418c30207e8cb5624fe7447"), deviceId = DeviceId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("40dd466e50ebad33e5e2f81a6258a3e3"), deviceId = DeviceId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("88d177f9f6356a62b3105ed704fc952e"), deviceId = DeviceId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.EndpointTag("mobile-no-internet"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("a628521a531747f3f02b1f292a2fad14"), deviceId = DeviceId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.EndpointTag("mobile-connection"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("8e9951b6d0d2e75b63ab0e40e026e69f"), deviceId = DeviceId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.EndpointTag("mobile-internet-connected"), env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                firmwareMap = DeviceFirmware.FirmwareRange(
                    firmwareData = "UDMENT",
                    debugFlag = true,
                    partKey = InterconnectPort(index = 2, interfaceName = "eth1"),
                ),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("7538c680-8441-47b4-ab44-2eb926fe11bd")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("158a3b2d-0bab-45c0-97f1-1625955f2031")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "EFG",
                powerData = PowerSpec(
                    powerUnit = "SWX-EFG",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    modelCode = "6545A-EFG",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
                hardwareSpec = SerialInfo(serialNumber = "06375-24-08356"),
                certSpec = CertificationInfo(certUrls = listOf("020-250215"), compatCerts = listOf("020-250215")),
                additionalMark = true,
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UDMENT", codeSpec = "UDMENT", modelName = null),
                ),
                names = setOf("EFG", "UDMENT"),
            ),
        )

        // Unlike most consoles here, regulatory gives no power limit. PowerSpec and RegulatoryInfo
        // both omit powerLimit, inputSpec is Ac alone, and statusFlags is Unmarked alone. Across
        // this table a PowerSource.Limited(20) input appears in exactly the entries that carry a
        // RegulatoryMark.Rated(20) flag, so add or drop the two together. Every entry whose
        // inputSpec begins with Ac uses the (A) form of certCode, and every entry beginning with
        // Poe uses the (B) form. The partKey InterconnectPort(7, "eth6") is shared with
        // UDMPROSE_f02 and UDMPRO_d87. All four entries that set a partKey also set debugFlag =
        // true. The pool keys are the first two nicSet values, and 6b7e871c has no pool entry.
        // consoleName UDM-Pro-Max is also in names.
        devices[DeviceModel.UDMPROMAX_055] = DeviceSpec(
            id = DeviceId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"),
            nicSet = setOf(
                UUID.fromString("1c251e8b-eeb4-4283-b8cd-644c1dba1bb0"),
                UUID.fromString("81db6f9b-716f-4eda-98cc-db2f38963d26"),
                UUID.fromString("6b7e871c-c911-4e5a-a8ea-0d886a88e4c9"),
            ),
            marketingName = "Dream Machine Pro Max",
            internalName = "UDM Pro Max",
            friendlyName = "UDMPROMAX",
            imageSet = ImageSetGroups.ExpressGroup.ImageSetExpress,
            productTags = setOf(ProductTag("ea32")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("6cb0066cc395343614d2f5fa3611b4f1"), deviceId = DeviceId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.EndpointTag("mobile-no-internet"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("4a4722f355074f13d9a4ea8e3dbca7be"), deviceId = DeviceId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("99a37f041e777464355ddea7f227c44f"), deviceId = DeviceId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.EndpointTag("mobile-connection"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("c55008ce93b5f52c44d4df9c364685d0"), deviceId = DeviceId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.EndpointTag("mobile-internet-connected"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("70904ddb99b8b68ddfc3856c98962695"), deviceId = DeviceId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("5e6416b3bdb6b6891ba500ce265672b5"), deviceId = DeviceId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                firmwareMap = DeviceFirmware.FirmwareRange(
                    firmwareData = "UDMPROMAX",
                    debugFlag = true,
                    partKey = InterconnectPort(index = 7, interfaceName = "eth6"),
                ),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("1c251e8b-eeb4-4283-b8cd-644c1dba1bb0")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("81db6f9b-716f-4eda-98cc-db2f38963d26")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UDM-Pro-Max",
                powerData = PowerSpec(
                    powerUnit = "SWX-UDMPM",
                    inputSpec = listOf(PowerSource.Ac),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    modelCode = "6545A-UDMPM",
                    statusFlags = listOf(RegulatoryMark.Unmarked),
                ),
                deviceSupported = SupportFlag(supported = true),
                hardwareSpec = SerialInfo(serialNumber = "06369-24-08356"),
                certSpec = CertificationInfo(certUrls = listOf("020-240368"), compatCerts = listOf("020-240368")),
                serviceCodes = ModelCode(primaryFirmware = "CCAH24LP3680T1"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UDMPROMAX", codeSpec = "UDMPROMAX", modelName = null),
                ),
                names = setOf("UDM-Pro-Max", "UDMPROMAX"),
            ),
        )

        // nicSet holds four values. Only 5b3d311d (FACTORY) and 0fd8c390 (CONFIGURED) are pool
        // keys. The three EndpointTag endpoints reuse the EndpointId values of UDMPRO_d87's tagged
        // endpoints: 7ff76992 for mobile-connection, 26109bc1 for mobile-no-internet and 3e158fb2
        // for mobile-internet-connected. Each keeps the same tag but has a different deviceId, so
        // an EndpointId alone does not single out one device. certUrls and compatCerts hold the
        // same string, trailing space included. String equality counts that space, so editing one
        // list without the other makes them unequal. names carries four spellings. One of them,
        // UDM-PRO-SE, is also an alias with neither codeSpec nor modelName.
        devices[DeviceModel.UDMPROSE_f02] = DeviceSpec(
            id = DeviceId("e85485da-54c3-4906-8f19-3cef4116ff02"),
            nicSet = setOf(
                UUID.fromString("04a8878e-c929-4519-82e2-566e5d44bd57"),
                UUID.fromString("5b3d311d-d2b0-4091-af46-6de7a90bacf8"),
                UUID.fromString("f5a8e9b9-3e75-44e2-9126-c5b33d2578aa"),
                UUID.fromString("0fd8c390-a0e8-4cb2-b93a-7b3051c83c46"),
            ),
            marketingName = "Dream Machine Special Edition",
            internalName = "UDM SE",
            friendlyName = "UDMSE",
            imageSet = ImageSetGroups.ExpressGroup.ImageSetExpress,
            productTags = setOf(ProductTag("ea2c")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("7ff76992a2501b506330a722ab470fcb"), deviceId = DeviceId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.EndpointTag("mobile-connection"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("26109bc1c764cda75815ba385c1a3ab1"), deviceId = DeviceId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.EndpointTag("mobile-no-internet"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("67b553529d0e523ca9dd4826076c5f3f"), deviceId = DeviceId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("8371ecdda1f00f1636a2eefadf0d7d47"), deviceId = DeviceId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("3e158fb281b6f2cbf3f830e53d97b589"), deviceId = DeviceId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.EndpointTag("mobile-internet-connected"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("3008400039c483c496f4ad820242c447"), deviceId = DeviceId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                firmwareMap = DeviceFirmware.FirmwareRange(
                    firmwareData = "UDMPROSE",
                    debugFlag = true,
                    partKey = InterconnectPort(index = 7, interfaceName = "eth6"),
                ),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("5b3d311d-d2b0-4091-af46-6de7a90bacf8")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("0fd8c390-a0e8-4cb2-b93a-7b3051c83c46")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UDM-SE",
                powerData = PowerSpec(
                    powerUnit = "SWX-UDMPROSE",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    modelCode = "6545A-UDMPROSE",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
                hardwareSpec = SerialInfo(serialNumber = "07309-22-08356"),
                certSpec = CertificationInfo(certUrls = listOf("201-220213 "), compatCerts = listOf("201-220213 ")),
                serviceCodes = ModelCode(primaryFirmware = "CCAH21LP4441T0"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UDM-PRO-SE", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UDMPROSE", codeSpec = "UDMPROSE", modelName = null),
                ),
                names = setOf("UDM-PRO-SE", "UDM-SE", "UDMPROSE", "UDMSE"),
            ),
        )

        // Shares three EndpointId values with UDMPROSE_f02, each under the same tag but a
        // different deviceId. The alias list holds UDMPRO twice: once with codeSpec UDMPRO and
        // once with only a modelName. Both are kept because aliases is a List. The names set is
        // case-sensitive, so UDM-PRO and UDM-Pro are separate members. Only this entry, UDM_393
        // and UDRULT_556 set docRefs. Both nicSet values are pool keys.
        devices[DeviceModel.UDMPRO_d87] = DeviceSpec(
            id = DeviceId("1812513c-f8a1-41c1-a698-86ac70b8bd87"),
            nicSet = setOf(
                UUID.fromString("afcad778-a44c-48d2-9b50-dbbaeff1e77a"),
                UUID.fromString("26816cf6-334b-4580-bc3f-f1b72ef5d93e"),
            ),
            marketingName = "Dream Machine Pro",
            internalName = "UDM Pro",
            friendlyName = "UDMPRO",
            imageSet = ImageSetGroups.ExpressGroup.ImageSetExpress,
            productTags = setOf(ProductTag("ea15")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("ecf578665ded4f14cf739c792bcbfd8f"), deviceId = DeviceId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("3e158fb281b6f2cbf3f830e53d97b589"), deviceId = DeviceId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.EndpointTag("mobile-internet-connected"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("52bd54e97d8b7985b262a94814f26d90"), deviceId = DeviceId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("57ad929bdc48df6a5a6855fbb7cd8d18"), deviceId = DeviceId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("7ff76992a2501b506330a722ab470fcb"), deviceId = DeviceId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.EndpointTag("mobile-connection"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("26109bc1c764cda75815ba385c1a3ab1"), deviceId = DeviceId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.EndpointTag("mobile-no-internet"), env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                firmwareMap = DeviceFirmware.FirmwareRange(
                    firmwareData = "UDMPRO",
                    debugFlag = true,
                    partKey = InterconnectPort(index = 7, interfaceName = "eth6"),
                ),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("afcad778-a44c-48d2-9b50-dbbaeff1e77a")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("26816cf6-334b-4580-bc3f-f1b72ef5d93e")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UDM-Pro",
                powerData = PowerSpec(
                    powerUnit = "SWX-UDMPRO",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    modelCode = "6545A-UDMPRO",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
                hardwareSpec = SerialInfo(serialNumber = "01136-20-08356"),
                certSpec = CertificationInfo(certUrls = listOf("209-J00427"), compatCerts = listOf("209-J00427")),
                serviceCodes = ModelCode(primaryFirmware = "CCAH19LP5840T9"),
                docRefs = HardwareCode(hardwareRef = "R-C-U8I-UDM-Pro"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UDM-PRO", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UDMPRO", codeSpec = "UDMPRO", modelName = null),
                    DeviceNameAlias(alias = "UDMPRO", codeSpec = null, modelName = "UniFi Dream Machine Pro"),
                ),
                names = setOf("UDM-PRO", "UDM-Pro", "UDMPRO"),
            ),
        )

        // The only entry with a Dc input. inputSpec is Poe then Dc and gives no power limit, so
        // statusFlags carries Marked but no Rated. Every entry flagged RegulatoryMark.Marked also
        // sets CertificationInfo.marking = "5e", and no other entry sets marking, so keep the flag
        // and the field together. hardwareSpec is omitted and takes RegulatorySpec's default.
        // firmwareMap gives firmwareData alone, with neither debugFlag nor partKey. UDM appears
        // twice as an alias: once with codeSpec UDM and once with only a modelName.
        devices[DeviceModel.UDM_393] = DeviceSpec(
            id = DeviceId("142cd194-8164-46a1-ba48-bef078757393"),
            nicSet = setOf(
                UUID.fromString("59a52bba-e33b-4739-a82d-7e875c8ded0e"),
                UUID.fromString("d83b80e3-e81f-4f66-879b-779be5f6a693"),
            ),
            marketingName = "Dream Machine",
            internalName = "UDM",
            friendlyName = "UDM",
            imageSet = ImageSetGroups.ExpressGroup.ImageSetExpress,
            productTags = setOf(ProductTag("ea11")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("717d100bc54c02f91dfdb70555e14f02"), deviceId = DeviceId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("74fa25dd073f2f833e72acd2436d2ec0"), deviceId = DeviceId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("015d558b57f631225c3ba6a73660d4df"), deviceId = DeviceId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("e35a45247f382d2f952ffb1d7f3450f2"), deviceId = DeviceId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.EndpointTag("mobile-connection"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("8c5965a0983cadd2eec4679def0aa016"), deviceId = DeviceId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.EndpointTag("mobile-internet-connected"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("4f71689cbabedbcc27b49edce2b9b637"), deviceId = DeviceId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.EndpointTag("mobile-no-internet"), env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                firmwareMap = DeviceFirmware.FirmwareRange(firmwareData = "UDM"),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("59a52bba-e33b-4739-a82d-7e875c8ded0e")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("d83b80e3-e81f-4f66-879b-779be5f6a693")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UDM",
                powerData = PowerSpec(
                    powerUnit = "SWX-UDM",
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Dc),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UDM",
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Marked),
                ),
                deviceSupported = SupportFlag(supported = true),
                certSpec = CertificationInfo(certUrls = listOf("201-190410"), compatCerts = listOf("201-190410"), marking = "5e"),
                serviceCodes = ModelCode(primaryFirmware = "CCAF19LP1980T1"),
                docRefs = HardwareCode(hardwareRef = "R-C-U8I-UDM"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UDM", codeSpec = "UDM", modelName = null),
                    DeviceNameAlias(alias = "UDM", codeSpec = null, modelName = "UniFi Dream Machine"),
                ),
                names = setOf("UDM"),
            ),
        )

        // aliases is empty, so names alone lists the spellings, including UDR-Pro and UDR-Ultra
        // next to UCG-Ultra and UDRULT. friendlyName UDRULT, not internalName UCG Ultra, matches
        // the DeviceModel prefix and firmwareData. The pool keys are the last two of three nicSet
        // values. The Poe input goes with the (B) certCode and the Limited/Rated pair at 20.
        devices[DeviceModel.UDRULT_556] = DeviceSpec(
            id = DeviceId("d15a9f5a-ed82-4124-a603-a4be273c5556"),
            nicSet = setOf(
                UUID.fromString("af0f4041-c677-442d-b5ea-47ad5554048e"),
                UUID.fromString("7f099d32-5268-471d-beba-00a7c1f4bf6e"),
                UUID.fromString("0e17a4b9-e658-4b70-809b-0554eb17794c"),
            ),
            marketingName = "Cloud Gateway Ultra",
            internalName = "UCG Ultra",
            friendlyName = "UDRULT",
            imageSet = ImageSetGroups.ExpressGroup.ImageSetExpress,
            productTags = setOf(ProductTag("a678")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("deba1d58ee3b3b3d69cbe23f0afc75c2"), deviceId = DeviceId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("3b007904ec2ddfd71e05bcaf40dce046"), deviceId = DeviceId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.EndpointTag("mobile-internet-connected"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("b344d4550f0aa10e53aad419f0fb8cca"), deviceId = DeviceId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.EndpointTag("mobile-no-internet"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("bb72967cf14882bac738bf33636f44be"), deviceId = DeviceId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("798c84608c785198bf6de1d4d0644167"), deviceId = DeviceId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("ff6fb8d354ac31f135a6bb5142ec8b37"), deviceId = DeviceId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.EndpointTag("mobile-connection"), env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                firmwareMap = DeviceFirmware.FirmwareRange(firmwareData = "UDRULT"),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("7f099d32-5268-471d-beba-00a7c1f4bf6e")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("0e17a4b9-e658-4b70-809b-0554eb17794c")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UCG-Ultra",
                powerData = PowerSpec(
                    powerUnit = "SWX-UCGU",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UCGU",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
                hardwareSpec = SerialInfo(serialNumber = "04653-24-08356"),
                certSpec = CertificationInfo(certUrls = listOf("020-240098"), compatCerts = listOf("020-240098")),
                serviceCodes = ModelCode(primaryFirmware = "CCAH24LP1810T1"),
                docRefs = HardwareCode(hardwareRef = "R-R-U8I-UCG-Ultra"),
            ),
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UCG-Ultra", "UDR-Pro", "UDR-Ultra", "UDRULT"),
            ),
        )

        // UDR appears twice as an alias, once with codeSpec null and once with codeSpec UDR. Both
        // are kept since aliases is a List. statusFlags holds Unmarked, Rated(20) and Marked, and
        // the Marked flag comes with marking = "5e" in certSpec. hardwareSpec is omitted. Both
        // nicSet values are pool keys.
        devices[DeviceModel.UDR_f36] = DeviceSpec(
            id = DeviceId("93503494-17ff-4738-a820-312ad9911f36"),
            nicSet = setOf(
                UUID.fromString("ff3d0b52-98ac-4590-b991-c9f90324df9c"),
                UUID.fromString("fe33e6b5-25c7-4bba-a6d2-41761765a961"),
            ),
            marketingName = "Dream Router",
            internalName = "UDR",
            friendlyName = "UDR",
            imageSet = ImageSetGroups.ExpressGroup.ImageSetExpress,
            productTags = setOf(ProductTag("eccc")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("2b1428e9062934a388132007a5132f94"), deviceId = DeviceId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.EndpointTag("mobile-no-internet"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("20006e476a3471febc08a7a2f281b7ac"), deviceId = DeviceId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("d6fa30e8a0bce387cbcf835db9c222e5"), deviceId = DeviceId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("d712837a4ce5d715a565912862c17bd2"), deviceId = DeviceId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("4f003e117ef2d78df734c3fff0792015"), deviceId = DeviceId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.EndpointTag("mobile-connection"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("5474aed406689785ca23a33b1c4a8abf"), deviceId = DeviceId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.EndpointTag("mobile-internet-connected"), env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                firmwareMap = DeviceFirmware.FirmwareRange(firmwareData = "UDR"),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("ff3d0b52-98ac-4590-b991-c9f90324df9c")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("fe33e6b5-25c7-4bba-a6d2-41761765a961")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UDR",
                powerData = PowerSpec(
                    powerUnit = "SWX-UDR",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UDR",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20), RegulatoryMark.Marked),
                ),
                deviceSupported = SupportFlag(supported = true),
                certSpec = CertificationInfo(certUrls = listOf("201-210928"), compatCerts = listOf("201-210928"), marking = "5e"),
                serviceCodes = ModelCode(primaryFirmware = "CCAF21LP1890T7"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UDR", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UDR", codeSpec = "UDR", modelName = null),
                ),
                names = setOf("UDR"),
            ),
        )

        // The only FirmwareRange that sets startCode. It also sets debugFlag without a partKey,
        // unlike the four console entries that set both. startCode is a plain String, so nothing
        // in this file parses or orders it as a version. The pool keys are the second and third
        // nicSet values. UDW appears twice as an alias, once with codeSpec UDW and once with none.
        // statusFlags ends with Marked, and marking = "5e" goes with it.
        devices[DeviceModel.UDW_1df] = DeviceSpec(
            id = DeviceId("3904d899-2536-40db-b437-055eb0bd61df"),
            nicSet = setOf(
                UUID.fromString("da72108e-5d14-4cf7-8ee4-24f386b2548a"),
                UUID.fromString("1ccfb2de-23cd-4966-802d-2b7237980910"),
                UUID.fromString("27f442d2-e082-4548-917c-46ed072babf5"),
            ),
            marketingName = "Dream Wall",
            internalName = "UDW",
            friendlyName = "UDW",
            imageSet = ImageSetGroups.ExpressGroup.ImageSetExpress,
            productTags = setOf(ProductTag("ea2a")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("f9624e7a5e648c6d84f9ebf48e8ae0c3"), deviceId = DeviceId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("aa3b5ef4c378bd411ac45260b1e98506"), deviceId = DeviceId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.EndpointTag("mobile-internet-connected"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("d84c6f7bbac3e117b8e2cfe7984566ee"), deviceId = DeviceId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("f84256a59d5ec75bb25358d88caf358b"), deviceId = DeviceId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.EndpointTag("mobile-connection"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("d0baa2387dd3a61cd577761516e8dfe6"), deviceId = DeviceId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.EndpointTag("mobile-no-internet"), env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("05b7c28a747dffc2390f2e27930a778a"), deviceId = DeviceId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                firmwareMap = DeviceFirmware.FirmwareRange(
                    startCode = "7.0.23",
                    firmwareData = "UDW",
                    debugFlag = true,
                ),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("1ccfb2de-23cd-4966-802d-2b7237980910")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("27f442d2-e082-4548-917c-46ed072babf5")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UDW",
                powerData = PowerSpec(
                    powerUnit = "SWX-UDW",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UDW",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20), RegulatoryMark.Marked),
                ),
                deviceSupported = SupportFlag(supported = true),
                hardwareSpec = SerialInfo(serialNumber = "18314-23-08356"),
                certSpec = CertificationInfo(certUrls = listOf("201-230603"), compatCerts = listOf("201-230603"), marking = "5e"),
                serviceCodes = ModelCode(primaryFirmware = "CCAJ23LP0D20T8"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UDW", codeSpec = "UDW", modelName = null),
                    DeviceNameAlias(alias = "UDW", codeSpec = null, modelName = null),
                ),
                names = setOf("UDW"),
            ),
        )

        // ─── Protect accessories ───

        devices[DeviceModel.UFP_LOCK_cfe] = DeviceSpec(
            id = DeviceId("f9405710-d23e-4a35-8207-f9007a586cfe"),
            nicSet = setOf(
                UUID.fromString("086c4441-b0e1-4f4f-a31d-138f58174fe6"),
                UUID.fromString("1e98e827-dafa-426d-8f25-bfc0ed9b24a7"),
            ),
            marketingName = "Protect Door Lock",
            internalName = "Door Lock",
            friendlyName = "UFP-Lock",
            imageSet = ImageSetGroups.StandardGroup.ImageSetLock,
            productTags = setOf(ProductTag("a941"), ProductTag("a911")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("2e42feb9299e0859e3bdc9e5049bdb6e"), deviceId = DeviceId("f9405710-d23e-4a35-8207-f9007a586cfe"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("cdf47ea27c67fb701a76e5c7466e8ed6"), deviceId = DeviceId("f9405710-d23e-4a35-8207-f9007a586cfe"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("98e36b9bc2d45ba50bc26f7edcf06247"), deviceId = DeviceId("f9405710-d23e-4a35-8207-f9007a586cfe"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("086c4441-b0e1-4f4f-a31d-138f58174fe6")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("1e98e827-dafa-426d-8f25-bfc0ed9b24a7")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UFP-LOCK-R", "UP-DoorLock", "UFP-Lock", "UniFi Protect Lock"),
            ),
        )

        // nicSet and productTags are both empty and imagePool is null, yet regulatory is filled
        // in. Whether an entry has pool data therefore says nothing about whether it has a
        // regulatory block. certSpec is omitted and takes its default, while serviceCodes is set.
        // names holds UP-FloodLight and UP FloodLight as separate members. The alias UP FloodLight
        // is the only one here that carries a modelName.
        devices[DeviceModel.UFP_SFL_9cd] = DeviceSpec(
            id = DeviceId("2661e603-6e20-479d-982d-6cb3dcd159cd"),
            nicSet = emptySet(),
            marketingName = "Protect Floodlight",
            internalName = "Floodlight",
            friendlyName = "UFP-SFL",
            imageSet = ImageSetGroups.StandardGroup.ImageSetFloodlight,
            productTags = emptySet(),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("932ddc31f7d0ab2a66531ee6c36b4a93"), deviceId = DeviceId("2661e603-6e20-479d-982d-6cb3dcd159cd"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("a8249c255faca77dbdb21867ae821823"), deviceId = DeviceId("2661e603-6e20-479d-982d-6cb3dcd159cd"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("bcf11ecb064d7bef61ca006f5c92e107"), deviceId = DeviceId("2661e603-6e20-479d-982d-6cb3dcd159cd"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UP-FloodLight",
                powerData = PowerSpec(
                    powerUnit = "SWX-UFPSFL",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UFPSFL",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
                hardwareSpec = SerialInfo(serialNumber = "08447-22-08356"),
                serviceCodes = ModelCode(primaryFirmware = "CCAH21LP5110T8"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UP FloodLight", codeSpec = null, modelName = "UniFi-Protect-Smart-FloodLight"),
                ),
                names = setOf("UFP-SFL", "UP-FloodLight", "UP FloodLight"),
            ),
        )

        // ─── Network video recorders ───

        devices[DeviceModel.UNVR4_a6f] = DeviceSpec(
            id = DeviceId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"),
            nicSet = setOf(
                UUID.fromString("049df97a-5894-408c-bc87-b4872b2a6346"),
                UUID.fromString("9fb9ae81-e7fb-49b2-b7f8-dfef4e09e3f4"),
            ),
            marketingName = "Network Video Recorder",
            internalName = "UNVR",
            friendlyName = "UNVR",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("ea16")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("eebdbea1436dda66bb95658783ae5133"), deviceId = DeviceId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("32a3970b8f70210d3678dcfaecf56dff"), deviceId = DeviceId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("e6c444a789e3108caa51da9dc4897ba6"), deviceId = DeviceId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                firmwareMap = DeviceFirmware.FirmwareRange(firmwareData = "UNVR4"),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("049df97a-5894-408c-bc87-b4872b2a6346")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("9fb9ae81-e7fb-49b2-b7f8-dfef4e09e3f4")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UNVR",
                powerData = PowerSpec(
                    powerUnit = "SWX-UNVR",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    modelCode = "6545A-UNVR",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
                hardwareSpec = SerialInfo(serialNumber = "01924-21-08356"),
                certSpec = CertificationInfo(certUrls = listOf("201-210328"), compatCerts = listOf("201-210328")),
                serviceCodes = ModelCode(primaryFirmware = "CCAH20LPA210T0"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UNVR", codeSpec = null, modelName = "Protect Network Video Recorder"),
                    DeviceNameAlias(alias = "UNVR4", codeSpec = null, modelName = "Unifi NVR 4bays"),
                    DeviceNameAlias(alias = "UNVR4", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UNVR", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UNVR", codeSpec = null, modelName = "UniFi Network Video Recorder"),
                ),
                names = setOf("UNVR", "UNVR-4", "UNVR4", "UniFi Video NVR", "UniFi Video NVR 2TB"),
            ),
        )

        // firmwareSpec.externalSpec and imagePool name the same two services with the same states:
        // 1a1ac5e5 is CONFIGURED and d068e53a is FACTORY. The two lists give them in opposite
        // order, and associateBy preserves list order, so the two maps iterate in opposite order
        // too. A changed key or state in one map needs the same change in the other. The third
        // nicSet value, b997b567, appears in neither map. enabled is true on both flagged entries.
        // The only alias has alias = null, with codeSpec UNVRINS carrying the name. regulatory
        // stops at deviceSupported, so hardwareSpec, certSpec and serviceCodes take
        // RegulatorySpec's defaults.
        devices[DeviceModel.UNVRINS_846] = DeviceSpec(
            id = DeviceId("832c8ef2-1936-4ac9-a776-3e3ca1dfd846"),
            nicSet = setOf(
                UUID.fromString("1a1ac5e5-1188-4a64-b162-9be2da2af869"),
                UUID.fromString("d068e53a-bd4d-4339-b474-b2b863bd6a7d"),
                UUID.fromString("b997b567-8627-4665-abc4-f134f711011c"),
            ),
            marketingName = "Network Video Recorder Instant",
            internalName = "UNVR Instant",
            friendlyName = "UNVRINS",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("ea61")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("120e7d6ca43621c74cf9e6fe53bd4908"), deviceId = DeviceId("832c8ef2-1936-4ac9-a776-3e3ca1dfd846"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("4aaffeed1569207d356513f2e6b5c19d"), deviceId = DeviceId("832c8ef2-1936-4ac9-a776-3e3ca1dfd846"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("14f00bd416d91669c0810e799d6fe1e6"), deviceId = DeviceId("832c8ef2-1936-4ac9-a776-3e3ca1dfd846"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                externalSpec = listOf(
                    FlaggedServiceEntry(id = ServiceKey(UUID.fromString("1a1ac5e5-1188-4a64-b162-9be2da2af869")), state = ServiceState.CONFIGURED, enabled = true),
                    FlaggedServiceEntry(id = ServiceKey(UUID.fromString("d068e53a-bd4d-4339-b474-b2b863bd6a7d")), state = ServiceState.FACTORY, enabled = true),
                ).associateBy { it.id },
                firmwareMap = DeviceFirmware.FirmwareRange(firmwareData = "UNVRINS"),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("d068e53a-bd4d-4339-b474-b2b863bd6a7d")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("1a1ac5e5-1188-4a64-b162-9be2da2af869")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UNVR-Instant",
                powerData = PowerSpec(
                    powerUnit = "SWX-UNVRI",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UNVRI",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = null, codeSpec = "UNVRINS", modelName = null),
                ),
                names = setOf("UNVR-Instant", "UNVRINS"),
            ),
        )

        // As in UNVRINS_846, externalSpec and imagePool hold the same two keys with matching
        // states in reversed list order. externalSpec gives 10b3fc63 (CONFIGURED) first. imagePool
        // gives 575ef462 (FACTORY) first. Both nicSet values are pool keys here. The alias list
        // names UNVRPRO three times: once with no modelName and twice with different modelName
        // strings. aliases is a List, so all three are kept and none replaces another. names is
        // case-sensitive, so UNVR-PRO and UNVR-Pro are separate members.
        devices[DeviceModel.UNVRPRO_9d6] = DeviceSpec(
            id = DeviceId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"),
            nicSet = setOf(
                UUID.fromString("575ef462-1589-42ec-941a-3002313393f2"),
                UUID.fromString("10b3fc63-28eb-4f7e-b8de-7579cd609cf5"),
            ),
            marketingName = "Network Video Recorder Pro",
            internalName = "UNVR Pro",
            friendlyName = "UNVRPRO",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("ea20")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("7478abf0ea9850c0100338b0cd59fc80"), deviceId = DeviceId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("1b2f455e430a6cdcabd35600978b9644"), deviceId = DeviceId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("f34deae78967532c788e68ba4f7782b7"), deviceId = DeviceId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                externalSpec = listOf(
                    FlaggedServiceEntry(id = ServiceKey(UUID.fromString("10b3fc63-28eb-4f7e-b8de-7579cd609cf5")), state = ServiceState.CONFIGURED, enabled = true),
                    FlaggedServiceEntry(id = ServiceKey(UUID.fromString("575ef462-1589-42ec-941a-3002313393f2")), state = ServiceState.FACTORY, enabled = true),
                ).associateBy { it.id },
                firmwareMap = DeviceFirmware.FirmwareRange(firmwareData = "UNVRPRO"),
            ),
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("575ef462-1589-42ec-941a-3002313393f2")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("10b3fc63-28eb-4f7e-b8de-7579cd609cf5")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UNVR-Pro",
                powerData = PowerSpec(
                    powerUnit = "SWX-UNVRPRO",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    modelCode = "6545A-UNVRPRO",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
                hardwareSpec = SerialInfo(serialNumber = "06697-21-08356"),
                certSpec = CertificationInfo(certUrls = listOf("201-210355"), compatCerts = listOf("201-210355")),
                serviceCodes = ModelCode(primaryFirmware = "CCAJ21LP0F40T6"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UNVR-PRO", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UNVRPRO", codeSpec = null, modelName = "Unifi NVR PRO"),
                    DeviceNameAlias(alias = "UNVRPRO", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UNVRPRO", codeSpec = null, modelName = "UniFi Network Video Recorder Pro"),
                ),
                names = setOf("UNVR-PRO", "UNVR-Pro", "UNVRPRO"),
            ),
        )

        // ─── SuperLink and other Protect devices ───

        devices[DeviceModel.UPSLEU_314] = DeviceSpec(
            id = DeviceId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"),
            nicSet = setOf(UUID.fromString("2f98eb2d-7292-b5e4-abf3-427379d01cc5")),
            marketingName = "SuperLink Gateway",
            internalName = "SuperLink Gateway",
            friendlyName = "UPSLEU",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("ae91")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("bea536d186cfaf72895ec86de6268499"), deviceId = DeviceId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("e72a3c5a54b547fc5c8c4ab29043e94e"), deviceId = DeviceId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("8e6030bfa89c1dfa9f6831ca09d1128b"), deviceId = DeviceId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UP-SuperLink",
                powerData = PowerSpec(
                    powerUnit = "SWX-UPSL",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UPSL",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UP SuperLink EU", codeSpec = null, modelName = null),
                ),
                names = setOf("UP-SuperLink-EU", "UP SuperLink EU", "UPSLEU"),
            ),
        )

        // Shares its Uplink EndpointId, e72a3c5a, with UPSLEU_314. The two entries' Downlink and
        // Management ids differ. marketingName, internalName and the whole regulatory block match
        // UPSLEU_314: consoleName UP-SuperLink, powerUnit SWX-UPSL, modelCode 6545A-UPSL. Only
        // friendlyName, productTags (ae90 against ae91), DeviceId, nicSet and names tell the two
        // apart. consoleName UP-SuperLink is not itself among the names. The nicSet value here,
        // like UPSLEU_314's, lacks a 4 as the first digit of the third group, unlike most UUIDs in
        // this table. UUID.fromString checks the digits and dashes, not version bits, so it parses
        // the value the same way.
        devices[DeviceModel.UPSLUS_022] = DeviceSpec(
            id = DeviceId("3a954d4c-c447-c184-30eb-ed5c0450c022"),
            nicSet = setOf(UUID.fromString("67817410-83d7-9fb4-40a3-b17ba899dda9")),
            marketingName = "SuperLink Gateway",
            internalName = "SuperLink Gateway",
            friendlyName = "UPSLUS",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("ae90")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("e72a3c5a54b547fc5c8c4ab29043e94e"), deviceId = DeviceId("3a954d4c-c447-c184-30eb-ed5c0450c022"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("2ebc1024e87e04351eff47b7ffba72a1"), deviceId = DeviceId("3a954d4c-c447-c184-30eb-ed5c0450c022"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("7e90b511a112161dc02f30f8a9645f03"), deviceId = DeviceId("3a954d4c-c447-c184-30eb-ed5c0450c022"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UP-SuperLink",
                powerData = PowerSpec(
                    powerUnit = "SWX-UPSL",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UPSL",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UP SuperLink US", codeSpec = null, modelName = null),
                ),
                names = setOf("UP-SuperLink-US", "UP SuperLink US", "UPSLUS"),
            ),
        )

        // powerLimit = 20 is set on both PowerSpec and RegulatoryInfo. Yet inputSpec holds only Ac
        // and statusFlags only Unmarked, so the limit appears without the Limited/Rated pair the
        // PoE entries carry. powerUnit is absent, and so is modelCode. Across the table the two
        // are present or absent together, because modelCode repeats the powerUnit suffix. The same
        // regulatory shape recurs in UVC_AI_360_1fe, UVC_AI_BULLET_ed9, UVC_AI_DSLR_9e1,
        // UVC_AI_PRO_ece and UVC_G3_FLEX_719. consoleName AI-Key is not among the names.
        devices[DeviceModel.UP_AI_SG_c90] = DeviceSpec(
            id = DeviceId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"),
            nicSet = setOf(UUID.fromString("ce6ffdc4-1c92-45f6-adcf-6beae9e1bb95")),
            marketingName = "AI Key",
            internalName = "AI Key",
            friendlyName = "UP-AI-SG",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("a5f0")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("db2ba3ab93d52c5583c3560a8ac41f6d"), deviceId = DeviceId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("5c4c5b94fe4c40896443ccaf719793f3"), deviceId = DeviceId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("5eb9576032605f6f29925fc4304d949b"), deviceId = DeviceId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "AI-Key",
                powerData = PowerSpec(
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UP-AI-SG", "UP-AI-Key", "UP-AI-KEY"),
            ),
        )

        // One of two regulatory blocks without deviceSupported, the other being UVC_G3_INS_b8c, so
        // SupportFlag comes from RegulatorySpec's default there. hardwareSpec is omitted too. The
        // three EndpointId values reappear, role for role, in UP_CHIME_POE_4d3. The pool keys are
        // the two nicSet values, in the same order as nicSet.
        devices[DeviceModel.UP_CHIME_9d3] = DeviceSpec(
            id = DeviceId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"),
            nicSet = setOf(
                UUID.fromString("d085c321-807b-4aa7-be9e-4ada10fa5b1b"),
                UUID.fromString("8d391a83-3158-4de5-8f9c-7346e35fbda5"),
            ),
            marketingName = "Protect WiFi Chime",
            internalName = "Chime",
            friendlyName = "UP Chime",
            imageSet = ImageSetGroups.StandardGroup.ImageSetChime,
            productTags = setOf(ProductTag("ab12")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("287a7892eba4fed0b7d8e91d9cf4d6e0"), deviceId = DeviceId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("ff1ab22bf825daaac048769bc374478a"), deviceId = DeviceId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("698fd2302293a5d82bb51eaf67262ced"), deviceId = DeviceId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("d085c321-807b-4aa7-be9e-4ada10fa5b1b")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("8d391a83-3158-4de5-8f9c-7346e35fbda5")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UP-Chime",
                powerData = PowerSpec(
                    powerUnit = "SWX-UPCME",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UPCME",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                certSpec = CertificationInfo(certUrls = listOf("020-220210"), compatCerts = listOf("020-220210")),
                serviceCodes = ModelCode(primaryFirmware = "CCAH22LP4720T2"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UP Chime", codeSpec = null, modelName = null),
                ),
                names = setOf("UP Chime", "UP-Chime"),
            ),
        )

        // Management, Uplink and Downlink reuse UP_CHIME_9d3's EndpointId values 287a7892,
        // 698fd230 and ff1ab22b under a different deviceId. imagePool is null even though nicSet
        // holds one value. regulatory and firmwareSpec are null as well. The first alias repeats
        // its own text as modelName. The second alias, spelled with spaces, has no modelName. Both
        // spellings are also in names.
        devices[DeviceModel.UP_CHIME_POE_4d3] = DeviceSpec(
            id = DeviceId("20c4be2f-8b47-4484-868c-b14f50eb04d3"),
            nicSet = setOf(UUID.fromString("caf4395d-53d6-4a67-93fb-69c7dd879c93")),
            marketingName = "Protect Chime PoE",
            internalName = "Chime PoE",
            friendlyName = "UP Chime PoE",
            imageSet = ImageSetGroups.StandardGroup.ImageSetChime,
            productTags = setOf(ProductTag("ab14")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("287a7892eba4fed0b7d8e91d9cf4d6e0"), deviceId = DeviceId("20c4be2f-8b47-4484-868c-b14f50eb04d3"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("698fd2302293a5d82bb51eaf67262ced"), deviceId = DeviceId("20c4be2f-8b47-4484-868c-b14f50eb04d3"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("ff1ab22bf825daaac048769bc374478a"), deviceId = DeviceId("20c4be2f-8b47-4484-868c-b14f50eb04d3"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UP-Chime-PoE", codeSpec = null, modelName = "UP-Chime-PoE"),
                    DeviceNameAlias(alias = "UP Chime PoE", codeSpec = null, modelName = null),
                ),
                names = setOf("UP Chime PoE", "UP-Chime-PoE"),
            ),
        )

        // marketingName and internalName equal those of UP_HORN_SPEAKER_B_a4c. friendlyName,
        // DeviceId, nicSet, ProductTag (da22 against da30) and all three EndpointId values differ.
        // firmwareSpec, imagePool and regulatory are null on both.
        devices[DeviceModel.UP_HORN_SPEAKER_69f] = DeviceSpec(
            id = DeviceId("cdb9f66a-c42d-4d25-bc3f-2c26e96a369f"),
            nicSet = setOf(UUID.fromString("a24b9580-9634-4f82-b512-68aebdb38ea2")),
            marketingName = "Protect AI Horn Speaker",
            internalName = "AI Horn Speaker",
            friendlyName = "UP-Horn-Speaker",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("da22")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("07d94c6d38ac319b116b377da590c8fd"), deviceId = DeviceId("cdb9f66a-c42d-4d25-bc3f-2c26e96a369f"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("32eb60beaad07dacb95b7c6b7c2203bb"), deviceId = DeviceId("cdb9f66a-c42d-4d25-bc3f-2c26e96a369f"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("c7ca0a038b4166cb53cb948a53563f36"), deviceId = DeviceId("cdb9f66a-c42d-4d25-bc3f-2c26e96a369f"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UP-Horn-Speaker", "UP Horn Speaker", "UP-AI-Horn-Speaker", "UP AI Horn Speaker"),
            ),
        )

        // names mirrors UP_HORN_SPEAKER_69f with a B suffix on each of the four spellings. A name
        // lookup therefore reaches only one of the two, although marketingName is shared.
        devices[DeviceModel.UP_HORN_SPEAKER_B_a4c] = DeviceSpec(
            id = DeviceId("1e7bb998-d24d-4d87-bcf2-60fec0d25a4c"),
            nicSet = setOf(UUID.fromString("a097aff1-ea0b-4478-99dc-ff28ad8a5ab4")),
            marketingName = "Protect AI Horn Speaker",
            internalName = "AI Horn Speaker",
            friendlyName = "UP-Horn-Speaker-B",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("da30")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("fd8bf3fddcd2cafffce0d55afa68dfe1"), deviceId = DeviceId("1e7bb998-d24d-4d87-bcf2-60fec0d25a4c"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("cb8b02dc85d1a48b388e476c2cc20c87"), deviceId = DeviceId("1e7bb998-d24d-4d87-bcf2-60fec0d25a4c"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("b1fcd61a55ff55dac73ee813d82c35ab"), deviceId = DeviceId("1e7bb998-d24d-4d87-bcf2-60fec0d25a4c"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UP-Horn-Speaker-B", "UP Horn Speaker B", "UP-AI-Horn-Speaker-B", "UP AI Horn Speaker B"),
            ),
        )

        // The pool names d3331f5c as FACTORY and 4be1d028 as CONFIGURED, the reverse of nicSet
        // order. powerUnit SWX-UFPSENSE gives modelCode 6545A-UFPSENSE. aliases is empty. names
        // keeps UP-Sense and UP-SENSE as separate members, plus UFP-SENSE.
        devices[DeviceModel.UP_SENSE_b59] = DeviceSpec(
            id = DeviceId("67a5915a-57f6-4765-b289-8c81853cbb59"),
            nicSet = setOf(
                UUID.fromString("4be1d028-966d-4e40-9074-c783889e908c"),
                UUID.fromString("d3331f5c-b661-4790-8257-0583af660553"),
            ),
            marketingName = "Protect Sensor",
            internalName = "Sense",
            friendlyName = "UP-Sense",
            imageSet = ImageSetGroups.StandardGroup.ImageSetSensor,
            productTags = setOf(ProductTag("a912")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("e2a14de26b322a2df3fb7453d418a01a"), deviceId = DeviceId("67a5915a-57f6-4765-b289-8c81853cbb59"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("24e368e1dc1e9f3b20ac81ba775bcb86"), deviceId = DeviceId("67a5915a-57f6-4765-b289-8c81853cbb59"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("8746c13b0aa33e7d77f1a84665f6bf50"), deviceId = DeviceId("67a5915a-57f6-4765-b289-8c81853cbb59"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("d3331f5c-b661-4790-8257-0583af660553")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("4be1d028-966d-4e40-9074-c783889e908c")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UP-Sense",
                powerData = PowerSpec(
                    powerUnit = "SWX-UFPSENSE",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UFPSENSE",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
                hardwareSpec = SerialInfo(serialNumber = "08492-22-08356"),
                certSpec = CertificationInfo(certUrls = listOf("020-220248"), compatCerts = listOf("020-220248")),
                serviceCodes = ModelCode(primaryFirmware = "CCAF21LP0500T2"),
            ),
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UFP-SENSE", "UP-Sense", "UP-SENSE"),
            ),
        )

        // hardwareSpec is omitted, and certSpec gives the same single value in both lists.
        // imagePool is null although nicSet has one value. Both aliases are also in names, next to
        // UFP-VIEWPORT.
        devices[DeviceModel.UP_VIEWPORT_587] = DeviceSpec(
            id = DeviceId("19ccb734-dd21-4d93-bfdf-02bca31d8587"),
            nicSet = setOf(UUID.fromString("1385fe74-06ad-496f-933e-c1785e3d7947")),
            marketingName = "Protect Viewport",
            internalName = "Viewport",
            friendlyName = "UP Viewport",
            imageSet = ImageSetGroups.StandardGroup.ImageSetViewport,
            productTags = setOf(ProductTag("e980")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("0c706461f4a616462fee0db920764aef"), deviceId = DeviceId("19ccb734-dd21-4d93-bfdf-02bca31d8587"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("9e151adcddff6f74796718ed9b1a7e02"), deviceId = DeviceId("19ccb734-dd21-4d93-bfdf-02bca31d8587"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("a315debdfc0fc6db5d1344032138de2f"), deviceId = DeviceId("19ccb734-dd21-4d93-bfdf-02bca31d8587"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UP-Viewport",
                powerData = PowerSpec(
                    powerUnit = "SWX-UFPVP",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UFPVP",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20)),
                ),
                deviceSupported = SupportFlag(supported = true),
                certSpec = CertificationInfo(certUrls = listOf("201-210326"), compatCerts = listOf("201-210326")),
                serviceCodes = ModelCode(primaryFirmware = "CCAJ21LP1F60T4"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UFP Viewport", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UP Viewport", codeSpec = null, modelName = null),
                ),
                names = setOf("UFP Viewport", "UFP-VIEWPORT", "UP Viewport"),
            ),
        )

        // firmwareSpec, imagePool and regulatory are null. aliases is empty, so every spelling of
        // this model has to sit in names, which holds five, among them USL-Siren-PoE and
        // UP-Siren-PoE.
        devices[DeviceModel.USLSP_2bd] = DeviceSpec(
            id = DeviceId("728df861-0456-4c67-881a-af64e331f2bd"),
            nicSet = setOf(UUID.fromString("7b54a6cd-9031-407c-8dbf-f94e1472ed00")),
            marketingName = "Protect Siren PoE",
            internalName = "Siren PoE",
            friendlyName = "USLSP",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("ae9c")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("02908c93360b4d2d8298296a8b39f085"), deviceId = DeviceId("728df861-0456-4c67-881a-af64e331f2bd"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("bc30c176610a0741692db056148eecf6"), deviceId = DeviceId("728df861-0456-4c67-881a-af64e331f2bd"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("d95df78110aa201c9c6d6f02acee35ba"), deviceId = DeviceId("728df861-0456-4c67-881a-af64e331f2bd"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("USLSP", "USL-Siren-PoE", "ESP32", "UP-Siren", "UP-Siren-PoE"),
            ),
        )

        // All four SuperLink sensor entries carry the alias ST50H. Only codeSpec tells them apart,
        // and here it equals friendlyName USL-Entry-EU. A lookup by alias text alone therefore
        // matches four models. The three EndpointId values are the same as those of
        // USL_ENTRY_US_6c5, role for role, under a different deviceId. regulatory is null here,
        // while the US twin fills it in.
        devices[DeviceModel.USL_ENTRY_EU_ef5] = DeviceSpec(
            id = DeviceId("ff2578ff-04c9-446b-a26b-be64cd4d6ef5"),
            nicSet = setOf(UUID.fromString("7b47d1de-082c-46ad-bed3-7f86223c7278")),
            marketingName = "SuperLink Entry Sensor",
            internalName = "USL Entry",
            friendlyName = "USL-Entry-EU",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("ae95")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("1e4848d5f3509d71d6bad47025df2b82"), deviceId = DeviceId("ff2578ff-04c9-446b-a26b-be64cd4d6ef5"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("90f243a54124a4575e2c3f774272c5ba"), deviceId = DeviceId("ff2578ff-04c9-446b-a26b-be64cd4d6ef5"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("2df55b8123884eecf5816e6ff2106d26"), deviceId = DeviceId("ff2578ff-04c9-446b-a26b-be64cd4d6ef5"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "ST50H", codeSpec = "USL-Entry-EU", modelName = null),
                ),
                names = setOf("USL-Entry-EU"),
            ),
        )

        // Shares marketingName, internalName, the alias ST50H and all three EndpointId values with
        // USL_ENTRY_EU_ef5. DeviceId, nicSet, ProductTag (ae94 against ae95) and codeSpec differ.
        // certSpec sets only marking, so certUrls and compatCerts take CertificationInfo's
        // defaults. That marking goes with the Marked flag at the end of statusFlags.
        devices[DeviceModel.USL_ENTRY_US_6c5] = DeviceSpec(
            id = DeviceId("8ca50236-d143-4443-8066-8f7608fda6c5"),
            nicSet = setOf(UUID.fromString("5bbbe941-d05f-4624-b359-69073405f119")),
            marketingName = "SuperLink Entry Sensor",
            internalName = "USL Entry",
            friendlyName = "USL-Entry-US",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("ae94")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("1e4848d5f3509d71d6bad47025df2b82"), deviceId = DeviceId("8ca50236-d143-4443-8066-8f7608fda6c5"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("90f243a54124a4575e2c3f774272c5ba"), deviceId = DeviceId("8ca50236-d143-4443-8066-8f7608fda6c5"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("2df55b8123884eecf5816e6ff2106d26"), deviceId = DeviceId("8ca50236-d143-4443-8066-8f7608fda6c5"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "USL-Entry-US",
                powerData = PowerSpec(
                    powerUnit = "SWX-USLET",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-USLET",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20), RegulatoryMark.Marked),
                ),
                deviceSupported = SupportFlag(supported = true),
                certSpec = CertificationInfo(marking = "5e"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "ST50H", codeSpec = "USL-Entry-US", modelName = null),
                ),
                names = setOf("USL-Entry-US"),
            ),
        )

        // regulatory is null, while USL_ENVIRONMENTAL_US_74c fills it in. ST50H is shared with the
        // other three SuperLink sensors, and codeSpec, equal to friendlyName, is the part that
        // differs. The EndpointId values 00672bb6, ede87db5 and cc86b5f7 recur in the US entry
        // under a different deviceId.
        devices[DeviceModel.USL_ENVIRONMENTAL_EU_676] = DeviceSpec(
            id = DeviceId("f11f9842-e2ce-4e96-af4c-9c3adad8a676"),
            nicSet = setOf(UUID.fromString("803280f6-097b-40a2-ab68-030231a766c9")),
            marketingName = "SuperLink Environmental Sensor",
            internalName = "USL Environmental",
            friendlyName = "USL-Environmental-EU",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("ae93")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("00672bb62577399beaa642f4bacf5905"), deviceId = DeviceId("f11f9842-e2ce-4e96-af4c-9c3adad8a676"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("ede87db5a145f90a29aa38f984d06c5f"), deviceId = DeviceId("f11f9842-e2ce-4e96-af4c-9c3adad8a676"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("cc86b5f7abef23818cb46642252b4caf"), deviceId = DeviceId("f11f9842-e2ce-4e96-af4c-9c3adad8a676"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "ST50H", codeSpec = "USL-Environmental-EU", modelName = null),
                ),
                names = setOf("USL-Environmental-EU"),
            ),
        )

        // The three EndpointId values are those of USL_ENVIRONMENTAL_EU_676, role for role, listed
        // in a different order. Set equality ignores order, so the order has no effect there.
        // powerUnit SWX-USLE gives modelCode 6545A-USLE. The entry sensor uses SWX-USLET, one
        // letter longer, so copying a block between the two needs both fields changed. certSpec
        // sets only marking, which pairs with the Marked flag.
        devices[DeviceModel.USL_ENVIRONMENTAL_US_74c] = DeviceSpec(
            id = DeviceId("4521bf62-fd23-44b1-88e1-6307f4df674c"),
            nicSet = setOf(UUID.fromString("c6f6361c-caf7-4f28-888d-d8febdd10c8f")),
            marketingName = "SuperLink Environmental Sensor",
            internalName = "USL Environmental",
            friendlyName = "USL-Environmental-US",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = setOf(ProductTag("ae92")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("cc86b5f7abef23818cb46642252b4caf"), deviceId = DeviceId("4521bf62-fd23-44b1-88e1-6307f4df674c"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("ede87db5a145f90a29aa38f984d06c5f"), deviceId = DeviceId("4521bf62-fd23-44b1-88e1-6307f4df674c"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("00672bb62577399beaa642f4bacf5905"), deviceId = DeviceId("4521bf62-fd23-44b1-88e1-6307f4df674c"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "USL-Environmental-US",
                powerData = PowerSpec(
                    powerUnit = "SWX-USLE",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-USLE",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20), RegulatoryMark.Marked),
                ),
                deviceSupported = SupportFlag(supported = true),
                certSpec = CertificationInfo(marking = "5e"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "ST50H", codeSpec = "USL-Environmental-US", modelName = null),
                ),
                names = setOf("USL-Environmental-US"),
            ),
        )

        // ─── Cameras ───

        devices[DeviceModel.UVC_6b6] = DeviceSpec(
            id = DeviceId("9d40ad12-aee0-4517-8af4-75bc003656b6"),
            nicSet = setOf(UUID.fromString("2d6823f4-f2a9-4ee1-80df-57d14cd6644c")),
            marketingName = "Camera G2 Bullet",
            internalName = "G2 Bullet",
            friendlyName = "UVC",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a524")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("dc5fcf46a00af17e3353688a93d6eb87"), deviceId = DeviceId("9d40ad12-aee0-4517-8af4-75bc003656b6"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("93737102a743ce8528f366058e0a1e95"), deviceId = DeviceId("9d40ad12-aee0-4517-8af4-75bc003656b6"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("fb81eeab3f495548df64ff333eda32fe"), deviceId = DeviceId("9d40ad12-aee0-4517-8af4-75bc003656b6"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UVC", "UVC-G2-Bullet", "UVC G2 Bullet", "a5s-55"),
            ),
        )

        // nicSet is empty and imagePool is null. ProductTag a5a0 is also carried by
        // UVC_AI_360_WHITE_d65. Of the two aliases, UVC G4 AI360 is the one that does not repeat
        // the model's own spelling, and it too appears in names.
        devices[DeviceModel.UVC_AI_360_1fe] = DeviceSpec(
            id = DeviceId("14612913-3fb1-4524-97f9-edc40085d1fe"),
            nicSet = emptySet(),
            marketingName = "Camera AI 360",
            internalName = "AI 360",
            friendlyName = "UVC AI 360",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a5a0")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("ae619f12d7a41268db572298cc52d61e"), deviceId = DeviceId("14612913-3fb1-4524-97f9-edc40085d1fe"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("4a44ede88c72506cbd8c518cd49825be"), deviceId = DeviceId("14612913-3fb1-4524-97f9-edc40085d1fe"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("28ca921e3d1ea43b9d6bf8fa825c6ab6"), deviceId = DeviceId("14612913-3fb1-4524-97f9-edc40085d1fe"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UVC-AI-360",
                powerData = PowerSpec(
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC AI 360", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UVC G4 AI360", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC AI 360", "UVC-AI-360", "UVC G4 AI360"),
            ),
        )

        // Shares marketingName, internalName and ProductTag a5a0 with UVC_AI_360_1fe. Only
        // friendlyName, DeviceId, nicSet and names set it apart, so that tag does not identify a
        // single model. nicSet has two members but imagePool is null, so a second nicSet value
        // does not imply a pool. regulatory is null, while the other AI 360 entry fills it in.
        devices[DeviceModel.UVC_AI_360_WHITE_d65] = DeviceSpec(
            id = DeviceId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"),
            nicSet = setOf(
                UUID.fromString("93cc9bab-12a9-98b4-488b-ba93a26eddba"),
                UUID.fromString("a04de54c-2bbc-0ff4-5a73-fac26b7065d2"),
            ),
            marketingName = "Camera AI 360",
            internalName = "AI 360",
            friendlyName = "UVC AI 360 White",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a5a0")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("c7413e9a50eb9cd288df4a90153c563a"), deviceId = DeviceId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("56ad1d970c396129621c30a0b8754762"), deviceId = DeviceId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("a3e3daf2967160f54d632b322e42c66a"), deviceId = DeviceId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UVC AI 360 White", "UVC-AI-360-White"),
            ),
        )

        // Has the same Ac-only regulatory shape as UVC_AI_PRO_ece, with powerLimit 20 and only the
        // Unmarked flag. consoleName UVC-AI-Bullet is also in names.
        devices[DeviceModel.UVC_AI_BULLET_ed9] = DeviceSpec(
            id = DeviceId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"),
            nicSet = setOf(UUID.fromString("e6fe8013-42fc-41c2-b254-577e88db0c06")),
            marketingName = "Camera AI Bullet",
            internalName = "AI Bullet",
            friendlyName = "UVC AI Bullet",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a5a2")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("d57823ae0bc7329710e68946d5504a96"), deviceId = DeviceId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("ded41bb2553b218da786e9321ba32adb"), deviceId = DeviceId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("76acd9d6aaf0e6ea3d8014344daf115c"), deviceId = DeviceId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UVC-AI-Bullet",
                powerData = PowerSpec(
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC AI Bullet", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC AI Bullet", "UVC-AI-Bullet"),
            ),
        )

        // aliases is empty. names includes UVC-AI-Pro-Dome alongside the model's own spellings.
        // The DeviceId and nicSet value do not have a 4 to begin the third group, unlike most
        // UUIDs here.
        devices[DeviceModel.UVC_AI_DOME_19a] = DeviceSpec(
            id = DeviceId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"),
            nicSet = setOf(UUID.fromString("1ea5a09b-8634-7df4-b313-7f9a29cd8c4d")),
            marketingName = "Camera AI Dome",
            internalName = "AI Dome",
            friendlyName = "UVC-AI-Dome",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a5a5")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("021ab6e3997c2921b02429ac933407e6"), deviceId = DeviceId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("344193c12917b32818184ef367eaedc5"), deviceId = DeviceId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("d13d64fa03d49aa24c9a9745dd1da09e"), deviceId = DeviceId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UVC-AI-Dome", "UVC-AI-Pro-Dome", "UVC AI Dome"),
            ),
        )

        // The only DeviceFirmware built from panelSpec alone, so firmwareMap and externalSpec take
        // DeviceFirmware's defaults. PanelVersion.version is a String, so nothing here compares
        // 2.7.18 numerically. imagePool is null. Of the three aliases, UVC-DSLR-Bullet and UVC
        // DSLR BULLET also appear in names. The regulatory block has the Ac-only shape with
        // powerLimit 20 and no Rated flag.
        devices[DeviceModel.UVC_AI_DSLR_9e1] = DeviceSpec(
            id = DeviceId("ae4194d1-451c-427c-9946-a390c19e09e1"),
            nicSet = setOf(UUID.fromString("c1163ed7-3ce0-442b-9a6b-77a85bd88944")),
            marketingName = "Camera AI DSLR",
            internalName = "AI DSLR",
            friendlyName = "UVC AI DSLR",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a5b0")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("ae2c62bc4c16a57719d0939110c26ee8"), deviceId = DeviceId("ae4194d1-451c-427c-9946-a390c19e09e1"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("e22d34dd812e9a689e27939d9d7d91d9"), deviceId = DeviceId("ae4194d1-451c-427c-9946-a390c19e09e1"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("7f8b8d33edad5310dfe9bc2db44603d5"), deviceId = DeviceId("ae4194d1-451c-427c-9946-a390c19e09e1"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = DeviceFirmware(
                panelSpec = DeviceFirmware.PanelVersion(version = "2.7.18"),
            ),
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UVC-AI-DSLR",
                powerData = PowerSpec(
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC AI DSLR", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UVC-DSLR-Bullet", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UVC DSLR BULLET", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC AI DSLR", "UVC-AI-DSLR", "UVC DSLR BULLET", "UVC-DSLR-Bullet"),
            ),
        )

        // regulatory is null. names holds both UVC-AI-Pro-LPR and UVC-AI-LPR forms, each with dash
        // and space variants.
        devices[DeviceModel.UVC_AI_LPR_488] = DeviceSpec(
            id = DeviceId("b39d2b64-9d73-67c4-574b-47cb7ce11488"),
            nicSet = setOf(UUID.fromString("4aa118a1-f512-a634-728b-effe7c6580d1")),
            marketingName = "Camera AI LPR",
            internalName = "AI LPR",
            friendlyName = "UVC-AI-LPR",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a5a7")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("b0da7921971a4018c2cc69b9ca7bd87b"), deviceId = DeviceId("b39d2b64-9d73-67c4-574b-47cb7ce11488"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("e0368b06c1b62d66a199cba6c1b31896"), deviceId = DeviceId("b39d2b64-9d73-67c4-574b-47cb7ce11488"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("4aa6a764a6c4071bb217c658c33b058c"), deviceId = DeviceId("b39d2b64-9d73-67c4-574b-47cb7ce11488"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UVC-AI-Pro-LPR", "UVC AI Pro LPR", "UVC-AI-LPR", "UVC AI LPR"),
            ),
        )

        // Shares marketingName and internalName with UVC_AI_PRO_ece. It differs in imageSet, using
        // ImageSetDoor rather than ImageSetCamera, and it has an empty productTags set and a null
        // regulatory. Anything that groups models by imageSet puts this one beside the recorders
        // and SuperLink entries rather than the other cameras.
        devices[DeviceModel.UVC_AI_PRO_WHITE_47f] = DeviceSpec(
            id = DeviceId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"),
            nicSet = setOf(UUID.fromString("3cc11bba-9606-431d-ac10-970dd61acada")),
            marketingName = "Camera AI Pro",
            internalName = "AI Pro",
            friendlyName = "UVC-AI-Pro-White",
            imageSet = ImageSetGroups.StandardGroup.ImageSetDoor,
            productTags = emptySet(),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("2ea6ed248176e525880d577f10ea8f41"), deviceId = DeviceId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("b928cfb6de452732bce7a5753f68fbae"), deviceId = DeviceId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("96097ebc52c216556acfacc298101e69"), deviceId = DeviceId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UVC-AI-Pro-White", "UVC AI Pro White"),
            ),
        )

        // names keeps three spellings that differ only in case or separator. The one alias, UVC AI
        // PRO, is one of them.
        devices[DeviceModel.UVC_AI_PRO_ece] = DeviceSpec(
            id = DeviceId("7a81cc83-a481-4bb0-b564-f623cdb9aece"),
            nicSet = setOf(UUID.fromString("b1dc5ee2-b486-41ac-851e-890b12c2b577")),
            marketingName = "Camera AI Pro",
            internalName = "AI Pro",
            friendlyName = "UVC AI PRO",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a5a4")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("26532f3eaaec9a055d6306b255f4fb17"), deviceId = DeviceId("7a81cc83-a481-4bb0-b564-f623cdb9aece"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("344a79faaee23eea423e449f927bd5de"), deviceId = DeviceId("7a81cc83-a481-4bb0-b564-f623cdb9aece"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("a5b7d4de5b523b143dc452742fbf2660"), deviceId = DeviceId("7a81cc83-a481-4bb0-b564-f623cdb9aece"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UVC-AI-Pro",
                powerData = PowerSpec(
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC AI PRO", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC AI PRO", "UVC AI Pro", "UVC-AI-Pro"),
            ),
        )

        // Shares marketingName and internalName with UVC_AI_PTZ_BLACK_92b. names includes the
        // G6-PTZ-Industrial spellings next to UVC-AI-PTZ.
        devices[DeviceModel.UVC_AI_PTZ_083] = DeviceSpec(
            id = DeviceId("c372be87-0144-c514-c873-f0ab56208083"),
            nicSet = setOf(UUID.fromString("ca6a3315-f26b-a4b4-f1fb-63c41cffaede")),
            marketingName = "Camera AI PTZ Industrial",
            internalName = "AI PTZ",
            friendlyName = "UVC-AI-PTZ",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a065")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("bf4249f880834b8f4eb7f2bed6541c94"), deviceId = DeviceId("c372be87-0144-c514-c873-f0ab56208083"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("4b6084f2ab6380da6af43689e80559dd"), deviceId = DeviceId("c372be87-0144-c514-c873-f0ab56208083"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("4d14d3b6134ea7bafb8d05175c43bc17"), deviceId = DeviceId("c372be87-0144-c514-c873-f0ab56208083"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("G6-PTZ-Industrial", "UVC-G6-PTZ-Industrial", "UVC-AI-PTZ", "UVC AI PTZ"),
            ),
        )

        // Differs from UVC_AI_PTZ_083 in friendlyName, DeviceId, nicSet, ProductTag (a604 against
        // a065) and endpoint ids. marketingName and internalName are shared.
        devices[DeviceModel.UVC_AI_PTZ_BLACK_92b] = DeviceSpec(
            id = DeviceId("11c83b11-2e63-4d63-a53b-b99c09bc292b"),
            nicSet = setOf(UUID.fromString("8ed6688b-85f4-4498-8337-76ea73ea0ef8")),
            marketingName = "Camera AI PTZ Industrial",
            internalName = "AI PTZ",
            friendlyName = "UVC-AI-PTZ-Black",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a604")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("c43d9e445312cbb4c2d808af17cb9368"), deviceId = DeviceId("11c83b11-2e63-4d63-a53b-b99c09bc292b"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("ab250bc01ede7631491bf3e2cd0d0f0a"), deviceId = DeviceId("11c83b11-2e63-4d63-a53b-b99c09bc292b"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("351d6a6eca8ce20fb98b181e235994b8"), deviceId = DeviceId("11c83b11-2e63-4d63-a53b-b99c09bc292b"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UVC-AI-PTZ-Black", "UVC AI PTZ Black"),
            ),
        )

        // Twin of UVC_AI_PTZ_PRECISION_W_a43, with the same marketingName and internalName.
        // ProductTag a067 against a066 and the B or W suffix tell them apart. names holds a single
        // spelling.
        devices[DeviceModel.UVC_AI_PTZ_PRECISION_B_5c9] = DeviceSpec(
            id = DeviceId("0f6888fc-ead9-4bf6-a9d1-e4847452e5c9"),
            nicSet = setOf(UUID.fromString("7cccc99b-78c1-4c5c-ab4d-ceea61e39a30")),
            marketingName = "Camera AI PTZ Precision",
            internalName = "AI PTZ Precision",
            friendlyName = "UVC-AI-PTZ-Precision-B",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a067")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("d3a90743213ac0c003a8a0251acf5979"), deviceId = DeviceId("0f6888fc-ead9-4bf6-a9d1-e4847452e5c9"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("2b81746036356c1ca94dd9daa4d25198"), deviceId = DeviceId("0f6888fc-ead9-4bf6-a9d1-e4847452e5c9"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("5840f5fbe98bc10a13e7d9cc4fab406c"), deviceId = DeviceId("0f6888fc-ead9-4bf6-a9d1-e4847452e5c9"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UVC-AI-PTZ-Precision-B"),
            ),
        )

        // Twin of UVC_AI_PTZ_PRECISION_B_5c9. Apart from the W suffix, ProductTag a066, DeviceId,
        // nicSet and endpoint ids, the fields match.
        devices[DeviceModel.UVC_AI_PTZ_PRECISION_W_a43] = DeviceSpec(
            id = DeviceId("6e3df585-fe6f-4e25-a66c-cf0ef6a0fa43"),
            nicSet = setOf(UUID.fromString("afc0bb2b-5832-4ecc-8da8-6de9421f0a3b")),
            marketingName = "Camera AI PTZ Precision",
            internalName = "AI PTZ Precision",
            friendlyName = "UVC-AI-PTZ-Precision-W",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a066")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("3eef8ff751313d8c92f91dcba611ca25"), deviceId = DeviceId("6e3df585-fe6f-4e25-a66c-cf0ef6a0fa43"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("f3f4a6ff1e70b71f16a5e2ba5032d241"), deviceId = DeviceId("6e3df585-fe6f-4e25-a66c-cf0ef6a0fa43"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("ce6f809f9413d4d64d049c09a866e962"), deviceId = DeviceId("6e3df585-fe6f-4e25-a66c-cf0ef6a0fa43"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UVC-AI-PTZ-Precision-W"),
            ),
        )

        // The only camera whose inputSpec is Poe alone. certCode takes the (B) form that goes with
        // Poe, and powerLimit is 20 with no Limited/Rated pair. The aliases UVC AI Theta and UVC
        // AI THETA differ only in case, and both are kept. All three spellings in names differ by
        // case or separator.
        devices[DeviceModel.UVC_AI_THETA_d1b] = DeviceSpec(
            id = DeviceId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"),
            nicSet = setOf(UUID.fromString("46fc4ed2-592f-45d7-8644-760b22d61da0")),
            marketingName = "Camera AI Theta",
            internalName = "AI Theta",
            friendlyName = "UVC AI THETA",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a5a3")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("f7b64fff7075f8b6a0b8be794fa28432"), deviceId = DeviceId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("d7cd63613b3baf0b239f0bf05aca161c"), deviceId = DeviceId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("c83975c398627019e525226f3d9011c9"), deviceId = DeviceId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UVC-AI-Theta",
                powerData = PowerSpec(
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC AI Theta", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UVC AI THETA", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC AI THETA", "UVC AI Theta", "UVC-AI-Theta"),
            ),
        )

        // aliases is empty. names includes UVC-AI-Pro-Turret next to UVC-AI-Turret.
        devices[DeviceModel.UVC_AI_TURRET_c7b] = DeviceSpec(
            id = DeviceId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"),
            nicSet = setOf(UUID.fromString("10ee0377-c62a-4744-543b-fe77294277e5")),
            marketingName = "Camera AI Turret",
            internalName = "AI Turret",
            friendlyName = "UVC-AI-Turret",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a5a6")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("10b506c313309ee149a883217505944b"), deviceId = DeviceId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("f8ebaaa03398d5ca51c0d8b7408fc41e"), deviceId = DeviceId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("ed03c0ea3ea2031a9d397f1e2b6fdfb6"), deviceId = DeviceId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UVC-AI-Turret", "UVC-AI-Pro-Turret", "UVC AI Turret"),
            ),
        )

        // nicSet is empty and imagePool and regulatory are null. The one alias, UVC Dome, also
        // appears in names.
        devices[DeviceModel.UVC_DOME_97f] = DeviceSpec(
            id = DeviceId("4803f566-2814-4abf-b6dc-296a4350897f"),
            nicSet = emptySet(),
            marketingName = "Camera G2 Dome",
            internalName = "G2 Dome",
            friendlyName = "UVC Dome",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a525")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("63580f03a1f9bba1dc15d9de8768ab99"), deviceId = DeviceId("4803f566-2814-4abf-b6dc-296a4350897f"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("ee5b396c314d52376001870f5df326c0"), deviceId = DeviceId("4803f566-2814-4abf-b6dc-296a4350897f"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("5cca18ab4d89c970c48bdbfeb6c0793c"), deviceId = DeviceId("4803f566-2814-4abf-b6dc-296a4350897f"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC Dome", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC Dome", "UVC-Dome"),
            ),
        )

        // The alias UVC here is the same string as a name of UVC_6b6. A lookup that merges aliases
        // with names therefore reaches two models for UVC. nicSet and productTags are both empty
        // and imagePool is null. The names set holds five spellings, including two UniFi Protect
        // forms that appear nowhere else in the table.
        devices[DeviceModel.UVC_G3_587] = DeviceSpec(
            id = DeviceId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"),
            nicSet = emptySet(),
            marketingName = "Camera G3 Bullet",
            internalName = "G3 Bullet",
            friendlyName = "UVC G3",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = emptySet(),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("3e525dc73a7ab869541ccffea6aad4b8"), deviceId = DeviceId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("149a37cb776b6be167741e818c5ff799"), deviceId = DeviceId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("5ea3f4926947e01a47083d1299cb8a99"), deviceId = DeviceId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC", codeSpec = null, modelName = null),
                    DeviceNameAlias(alias = "UVC G3", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC-G3-Bullet", "UVC G3", "UniFi Protect G3", "UniFi Protect G3 Bullet", "UVC G3 Bullet"),
            ),
        )

        // nicSet and productTags are empty. firmwareSpec, imagePool and regulatory are null. names
        // holds three spellings.
        devices[DeviceModel.UVC_G3_AF_157] = DeviceSpec(
            id = DeviceId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"),
            nicSet = emptySet(),
            marketingName = "Camera G3 AF",
            internalName = "G3 AF",
            friendlyName = "UVC-G3-AF",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = emptySet(),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("f9d11a89c3bbdb1b8510d5989ebaed78"), deviceId = DeviceId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("9ba9e16e63358d0f901963facc0f3598"), deviceId = DeviceId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("be181b8d0333db64096014d4dfc191ff"), deviceId = DeviceId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = emptyList(),
                names = setOf("UVC-G3-AF", "UniFi Video Camera G3 AF", "UVC G3 AF"),
            ),
        )

        // The only regulatory block with neither powerUnit nor any powerLimit. inputSpec is Ac
        // alone and statusFlags is Unmarked alone. consoleName is written UVC-G3-DOME, while names
        // holds UVC-G3-Dome. Set membership is case-sensitive, so the consoleName spelling is not
        // a member. nicSet and productTags are empty.
        devices[DeviceModel.UVC_G3_DOME_ec2] = DeviceSpec(
            id = DeviceId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"),
            nicSet = emptySet(),
            marketingName = "Camera G3 Dome",
            internalName = "G3 Dome",
            friendlyName = "UVC G3 Dome",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = emptySet(),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("f332b99bb57c40ace2c13365d72a6e9a"), deviceId = DeviceId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("b5fd4a541f4c6705dfcee6eaddb62a53"), deviceId = DeviceId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("d8594ad6c9cf32910b210da58ace5d25"), deviceId = DeviceId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UVC-G3-DOME",
                powerData = PowerSpec(
                    inputSpec = listOf(PowerSource.Ac),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    statusFlags = listOf(RegulatoryMark.Unmarked),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC G3 Dome", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC G3 Dome", "UVC-G3-Dome"),
            ),
        )

        // powerLimit 20 with Ac-only input and only the Unmarked flag, the same shape as
        // UP_AI_SG_c90. consoleName UVC-G3-FLEX is among the names.
        devices[DeviceModel.UVC_G3_FLEX_719] = DeviceSpec(
            id = DeviceId("2e6d8087-3f80-482e-b690-cce969fc2719"),
            nicSet = emptySet(),
            marketingName = "Camera G3 Flex",
            internalName = "G3 Flex",
            friendlyName = "UVC G3 Flex",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a534")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("f90ebcab6ef4d9b893e80237c77b4db1"), deviceId = DeviceId("2e6d8087-3f80-482e-b690-cce969fc2719"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("50ead37e82f2abbf5dbddd6c210eb1b5"), deviceId = DeviceId("2e6d8087-3f80-482e-b690-cce969fc2719"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("98fdeb969892cd4d0b78bfbdbfcd361e"), deviceId = DeviceId("2e6d8087-3f80-482e-b690-cce969fc2719"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = null,
            regulatory = RegulatorySpec(
                consoleName = "UVC-G3-FLEX",
                powerData = PowerSpec(
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Ac),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(A)/NMB-003(A)",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked),
                ),
                deviceSupported = SupportFlag(supported = true),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC G3 Flex", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC G3 Flex", "UVC-G3-FLEX"),
            ),
        )

        // Lacks deviceSupported, like UP_CHIME_9d3. statusFlags ends with Marked, and certSpec
        // sets marking = "5e" to match. The pool names 0c430d0c as FACTORY and 7fd44273 as
        // CONFIGURED, the reverse of nicSet order. No entry keeps a fixed positional rule between
        // the two. powerUnit SWX-UVCG3INS gives modelCode 6545A-UVCG3INS.
        devices[DeviceModel.UVC_G3_INS_b8c] = DeviceSpec(
            id = DeviceId("588282eb-0b6e-4809-9e2f-329c2a536b8c"),
            nicSet = setOf(
                UUID.fromString("7fd44273-4eb5-4724-8c61-ecea476f172a"),
                UUID.fromString("0c430d0c-00ef-4367-bc6f-ca7c51e6b61f"),
            ),
            marketingName = "Camera G3 Instant",
            internalName = "G3 Instant",
            friendlyName = "UVC-G3-INS",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a590")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("7cd020bb420eee4de12a607c373ecf59"), deviceId = DeviceId("588282eb-0b6e-4809-9e2f-329c2a536b8c"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("771e6fab241349b754cef3219705da6a"), deviceId = DeviceId("588282eb-0b6e-4809-9e2f-329c2a536b8c"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("66e681215a9761f657e8a45cce68c26e"), deviceId = DeviceId("588282eb-0b6e-4809-9e2f-329c2a536b8c"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("0c430d0c-00ef-4367-bc6f-ca7c51e6b61f")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("7fd44273-4eb5-4724-8c61-ecea476f172a")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = RegulatorySpec(
                consoleName = "UVC-G3-INS",
                powerData = PowerSpec(
                    powerUnit = "SWX-UVCG3INS",
                    powerLimit = 20,
                    inputSpec = listOf(PowerSource.Poe, PowerSource.Limited(powerLimit = 20)),
                ),
                regulatoryData = RegulatoryInfo(
                    certCode = "CAN ICES-003(B)/NMB-003(B)",
                    modelCode = "6545A-UVCG3INS",
                    powerLimit = 20,
                    statusFlags = listOf(RegulatoryMark.Unmarked, RegulatoryMark.Rated(powerLimit = 20), RegulatoryMark.Marked),
                ),
                hardwareSpec = SerialInfo(serialNumber = "13322-21-08356"),
                certSpec = CertificationInfo(certUrls = listOf("201-210315"), compatCerts = listOf("201-210315"), marking = "5e"),
                serviceCodes = ModelCode(primaryFirmware = "CCAH20LPB300T3"),
            ),
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC G3 Instant", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC G3 Instant", "UVC-G3-INS"),
            ),
        )

        // imagePool is filled while regulatory is null, the opposite of UNVRPRO-style entries that
        // have both. The pool names 021470b2 as FACTORY and 79325618 as CONFIGURED, the reverse of
        // nicSet order.
        devices[DeviceModel.UVC_G3_MICRO_d42] = DeviceSpec(
            id = DeviceId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"),
            nicSet = setOf(
                UUID.fromString("79325618-9184-4039-a4f2-af8c202dd60d"),
                UUID.fromString("021470b2-cf86-40c7-9267-f1c16a1f23dc"),
            ),
            marketingName = "Camera G3 Micro",
            internalName = "G3 Micro",
            friendlyName = "UVC G3 Micro",
            imageSet = ImageSetGroups.StandardGroup.ImageSetCamera,
            productTags = setOf(ProductTag("a552")),
            endpointSet = setOf(
                DeviceEndpoint(id = EndpointId("cc483a02974d1f28b8ac74a1e69551a4"), deviceId = DeviceId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"), role = EndpointRole.Downlink, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("aa2e3e317050e98db002528037148319"), deviceId = DeviceId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"), role = EndpointRole.Management, env = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(id = EndpointId("1c28312dea6d300b556643de73d8f718"), deviceId = DeviceId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"), role = EndpointRole.Uplink, env = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareSpec = null,
            imagePool = listOf(
                ServiceEntry(id = ServiceKey(UUID.fromString("021470b2-cf86-40c7-9267-f1c16a1f23dc")), state = ServiceState.FACTORY),
                ServiceEntry(id = ServiceKey(UUID.fromString("79325618-9184-4039-a4f2-af8c202dd60d")), state = ServiceState.CONFIGURED),
            ).associateBy { it.id },
            regulatory = null,
            marketSpec = DeviceNames(
                aliases = listOf(
                    DeviceNameAlias(alias = "UVC G3 Micro", codeSpec = null, modelName = null),
                ),
                names = setOf("UVC G3 Micro", "UVC-G3-Micro"),
            ),
        )
    }
}
