package app.devices

import environment.ServerEnvironment
import hardware.HardwareProfile
import hardware.HardwareProfile.CertificationInfo
import hardware.HardwareProfile.HardwareCode
import hardware.HardwareProfile.ModelCode
import hardware.HardwareProfile.PowerSpec
import hardware.HardwareProfile.PowerSpec.PowerSource
import hardware.HardwareProfile.RegulatoryInfo
import hardware.HardwareProfile.RegulatoryInfo.RegulatoryMark
import hardware.HardwareProfile.SerialInfo
import hardware.HardwareProfile.SupportFlag
import network2.InterconnectPort
import product.ImageId
import product.ImageSets
import product.ProductCode
import profile.DeviceProfile
import profile.DeviceProfile.DeviceEndpoint
import profile.DeviceProfile.DeviceEndpoint.EndpointKey
import profile.DeviceProfile.DeviceEndpoint.EndpointRole
import profile.DeviceProfile.FirmwareProfile
import profile.DeviceProfile.FirmwareProfile.FirmwareInfo
import profile.DeviceProfile.NamingProfile
import profile.DeviceProfile.NamingProfile.DeviceNameAlias
import service.ServiceEntry
import service.ServiceTypes.ServiceId
import service.ServiceTypes.ServiceState
import servicerecord.ServiceRecord
import java.util.UUID

// Catalogue of known device models and their profiles, filled once when the object is first used.
internal object DeviceRegistry {

    /**
     * Holds one profile per DeviceModel; a second write for the same key replaces the first.
     * HashMap iteration follows key hashing, not the order of the assignments below. That order
     * only decides which value survives when a model is written twice.
     */
    private val devices = HashMap<DeviceModel, DeviceProfile>()

    /**
     * Kotlin runs property initializers and init blocks in the order they are written, so devices
     * has to stay declared above this block. If it were declared below, the register functions
     * would reach it while it is still null, and the object's first use would fail. The compiler
     * does not catch this, because the access happens inside called functions.
     */
    init {
        // The camera entries are written first. If registerDevices or populate later writes the
        // same DeviceModel, the later write replaces the value set here.
        registerCameraDevices()
        registerDevices()
        // All three calls run once, while the JVM initializes the object. A thread touching
        // DeviceRegistry during that time waits, so the HashMap is complete before outside code
        // first reads it. If any call throws, the object fails to initialize, and every later
        // access throws as well.
        populate()
    }

    // The unnamed null argument of each DeviceProfile is a field that none of these models sets.
    private fun registerCameraDevices() {
        // The one unnamed null argument compiles only while every named argument before it stays
        // at its declared parameter position. Reordering imageId through endpoints, or adding a
        // named argument out of position ahead of it, stops the call from compiling. The same
        // applies to every DeviceProfile in this function.
        devices[DeviceModel.EAH_8_cc4] = DeviceProfile(
            imageId = ImageId("25c5e4f8-c354-4c2b-8866-ab6e87b40cc4"),
            componentIds = setOf(UUID.fromString("63ff0828-8a02-4625-85bb-b6cae8c89018")),
            name = "Enterprise Access Hub",
            shortname = "EAH 8",
            sysid = "EAH-8",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec55")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("c02c33803066d34b9516e5f5994b0c88"),
                    imageId = ImageId("25c5e4f8-c354-4c2b-8866-ab6e87b40cc4"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("36b00339ae42e9c79f114afbae0857ff"),
                    imageId = ImageId("25c5e4f8-c354-4c2b-8866-ab6e87b40cc4"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("ee6ddb2c0766c16cf6e4017e7e4e2f9c"),
                    imageId = ImageId("25c5e4f8-c354-4c2b-8866-ab6e87b40cc4"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "EAH-8",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(PowerSource.Mains),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UA-Enterprise",
                        versionedName = "UAH-Ent",
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("EAH-8", "UA-Enterprise", "UA-Hub-Enterprise"),
            ),
        )
        // productCodes is empty and hardware is null. The sysid is also the only system id alias.
        devices[DeviceModel.DEVICE_BONSAI] = DeviceProfile(
            imageId = ImageId("132de1c1-3920-af04-8f53-9d0feb8b3934"),
            componentIds = setOf(UUID.fromString("5c2659d4-48f3-16c4-ed83-2fefbad37066")),
            name = "AI Port",
            shortname = "AI Port",
            sysid = "UP-AI-Port",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("be897636b8b5f0fdfee6b36679cb43fc"),
                    imageId = ImageId("132de1c1-3920-af04-8f53-9d0feb8b3934"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("f4a3a5a46de0c64c24af27fce372f695"),
                    imageId = ImageId("132de1c1-3920-af04-8f53-9d0feb8b3934"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("4304571e5725c9a4bb08fa88566ab5e0"),
                    imageId = ImageId("132de1c1-3920-af04-8f53-9d0feb8b3934"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UP-AI-Port"),
            ),
        )
        // One of two entries in this function with no componentIds; NVR_f21 is the other. It also
        // has no product code, so checking productCodes for any code returns false. The aliases
        // hold the hyphenated sysid and a spaced form, because set membership on strings is exact.
        devices[DeviceModel.AIRCAM_MINI_926] = DeviceProfile(
            imageId = ImageId("5b5059ce-850e-41c5-8727-65aebb5b6926"),
            componentIds = emptySet(),
            name = "airCam Mini",
            shortname = "AirCam Mini",
            sysid = "AirCam-Mini",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("857f34233a06a80f0ec785b1f8e9e1be"),
                    imageId = ImageId("5b5059ce-850e-41c5-8727-65aebb5b6926"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("da332acdf1bc7e9cb30446bea71f0835"),
                    imageId = ImageId("5b5059ce-850e-41c5-8727-65aebb5b6926"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("143d947243b394ab4195cdbbf0b9c4f8"),
                    imageId = ImageId("5b5059ce-850e-41c5-8727-65aebb5b6926"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("AirCam-Mini", "Ubiquiti AirCam Mini"),
            ),
        )
        // Lists two componentIds. The aliases keep a "Pro" spelling and a spaced spelling beside
        // the sysid, since each must match exactly.
        devices[DeviceModel.CAMERA_BLACK_MAMBA] = DeviceProfile(
            imageId = ImageId("de44adc8-12f6-6a94-c70b-bbdf791985c3"),
            componentIds = setOf(
                UUID.fromString("013d17c4-07e0-8874-67ab-359c90fcaae3"),
                UUID.fromString("e0d117e5-720c-1404-e993-07c05696eb73"),
            ),
            name = "Camera AI Dome",
            shortname = "AI Dome",
            sysid = "UVC-AI-Dome-Black",
            imageSet = ImageSets.StandardImageSets.ImageSet,
            productCodes = setOf(ProductCode("a5a5")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("23420b8c1347fc665ff09633462c3566"),
                    imageId = ImageId("de44adc8-12f6-6a94-c70b-bbdf791985c3"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("2245bec03a0cb125a4c48985bb26eb8f"),
                    imageId = ImageId("de44adc8-12f6-6a94-c70b-bbdf791985c3"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("c248bc10dd1bdc8e2a3d2ee8716957e3"),
                    imageId = ImageId("de44adc8-12f6-6a94-c70b-bbdf791985c3"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-AI-Dome-Black", "UVC-AI-Pro-Dome-Black", "UVC AI Dome Black"),
            ),
        )
        // Same layout as CAMERA_BLACK_MAMBA, differing in ids, product code (a5a6 vs a5a5) and
        // names.
        devices[DeviceModel.CAMERA_BLACK_PANTHER] = DeviceProfile(
            imageId = ImageId("13e54a7f-5015-4bb4-7df3-daff89f7baea"),
            componentIds = setOf(
                UUID.fromString("120680bc-5464-1714-936b-f3a3da227c42"),
                UUID.fromString("9b684ac5-60f6-ee64-281b-269f66311c8d"),
            ),
            name = "Camera AI Turret",
            shortname = "AI Turret",
            sysid = "UVC-AI-Turret-Black",
            imageSet = ImageSets.StandardImageSets.ImageSet,
            productCodes = setOf(ProductCode("a5a6")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("5197e803fea7e9b95adaed758825195d"),
                    imageId = ImageId("13e54a7f-5015-4bb4-7df3-daff89f7baea"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("16eed631b3ec96aa1c09e570a0907836"),
                    imageId = ImageId("13e54a7f-5015-4bb4-7df3-daff89f7baea"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("476a64b9ca7a4a2e53fade66350b5949"),
                    imageId = ImageId("13e54a7f-5015-4bb4-7df3-daff89f7baea"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-AI-Turret-Black", "UVC-AI-Pro-Turret-Black", "UVC AI Turret Black"),
            ),
        )
        // Unlike the G6 camera entries, which use ImageSet, this one uses ImageSetDoor.
        devices[DeviceModel.CAMERA_KOKNESIS] = DeviceProfile(
            imageId = ImageId("86126ae2-00c0-4e14-1243-f653df1c2181"),
            componentIds = setOf(UUID.fromString("94778c52-7acd-edb4-2f93-7f8989f48ca2")),
            name = "Camera G5 PTZ",
            shortname = "G5 PTZ",
            sysid = "UVC-G5-PTZ-Black",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("a59b")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("9a677c9125b3dbfa9141617733b6b933"),
                    imageId = ImageId("86126ae2-00c0-4e14-1243-f653df1c2181"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("09e823669d0e2b2767d899109e296338"),
                    imageId = ImageId("86126ae2-00c0-4e14-1243-f653df1c2181"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("4d4d8d3d71dbe3a1842c04ceb558a4b9"),
                    imageId = ImageId("86126ae2-00c0-4e14-1243-f653df1c2181"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-G5-PTZ-Black", "UVC G5 PTZ Black"),
            ),
        )
        // The service records sit inside firmwareProfile, while the top-level services field stays
        // null. Neither of their ids is in componentIds, unlike entries that fill the top-level
        // services. associateBy would keep only the last record for a repeated serviceId. In
        // hardware, version, Battery(20), sourceVersion and FccMark all carry 20. documentId
        // 6545A-ENVR repeats the part of hardwareCode SWX-ENVR after "SWX-".
        devices[DeviceModel.CONSOLE_BATMOBILE] = DeviceProfile(
            imageId = ImageId("e97640c1-e4fc-49cf-a537-682843ce96e9"),
            componentIds = setOf(UUID.fromString("20bdb8ef-109f-4945-a335-cb92b6ae29e2")),
            name = "Enterprise Network Video Recorder",
            shortname = "ENVR",
            sysid = "ENVR",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ea3f")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("1b4cc56dda2c98bd71586ed5cc821d5a"),
                    imageId = ImageId("e97640c1-e4fc-49cf-a537-682843ce96e9"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("e30506e555aaac0cb03f03c0d9af3684"),
                    imageId = ImageId("e97640c1-e4fc-49cf-a537-682843ce96e9"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("45c4d5f2b39a589ab122015ad510e5b7"),
                    imageId = ImageId("e97640c1-e4fc-49cf-a537-682843ce96e9"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = FirmwareProfile(
                services = listOf(
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("70154cb6-565a-48e4-a168-6706c71d81cf")), state = ServiceState.CONFIGURED, enabled = true),
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("375671fb-9551-4848-817c-8269eeb651b3")), state = ServiceState.FACTORY, enabled = true),
                ).associateBy { it.serviceId },
                firmwareInfo = FirmwareInfo(shortName = "ENVR"),
            ),
            services = null,
            hardware = HardwareProfile(
                model = "ENVR",
                power = PowerSpec(
                    hardwareCode = "SWX-ENVR",
                    version = 20,
                    sources = listOf(PowerSource.Mains, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    documentId = "6545A-ENVR",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("ENVR"),
            ),
        )
        // The sysid "G6-Bullet" appears among the aliases together with the "UVC-" prefixed and
        // spaced forms. Each G6 entry in this function carries its own product code.
        devices[DeviceModel.G6_BULLET_443] = DeviceProfile(
            imageId = ImageId("225a9089-f338-bb84-bad3-46f03f3f4443"),
            componentIds = setOf(UUID.fromString("1f82be9f-e393-7d64-632b-98bd2d4ad552")),
            name = "Camera G6 Bullet",
            shortname = "G6 Bullet",
            sysid = "G6-Bullet",
            imageSet = ImageSets.StandardImageSets.ImageSet,
            productCodes = setOf(ProductCode("a600")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("fb16af74a33d8675a9ece20451878a16"),
                    imageId = ImageId("225a9089-f338-bb84-bad3-46f03f3f4443"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("9e9619518a4d6b8dd8c779ccab8b3eb1"),
                    imageId = ImageId("225a9089-f338-bb84-bad3-46f03f3f4443"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("30a14ce7051e1734c2a64bd106944a6b"),
                    imageId = ImageId("225a9089-f338-bb84-bad3-46f03f3f4443"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-G6-Bullet", "G6-Bullet", "UVC G6 Bullet"),
            ),
        )
        // Follows the G6 pattern: one component id, its own product code a602, and three alias
        // spellings.
        devices[DeviceModel.G6_DOME_126] = DeviceProfile(
            imageId = ImageId("bc28bf57-61da-77a4-6c13-ebcb31954126"),
            componentIds = setOf(UUID.fromString("a375d5eb-b6b5-12e4-4573-ecd6e2dd6ce8")),
            name = "Camera G6 Dome",
            shortname = "G6 Dome",
            sysid = "G6-Dome",
            imageSet = ImageSets.StandardImageSets.ImageSet,
            productCodes = setOf(ProductCode("a602")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("626cfffcdb84ca2afa8584a555334377"),
                    imageId = ImageId("bc28bf57-61da-77a4-6c13-ebcb31954126"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("8f1dff363ea84d7bebab9760405e7021"),
                    imageId = ImageId("bc28bf57-61da-77a4-6c13-ebcb31954126"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("011cc064f9bbafbcf98a1f235d09cddd"),
                    imageId = ImageId("bc28bf57-61da-77a4-6c13-ebcb31954126"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-G6-Dome", "G6-Dome", "UVC G6 Dome"),
            ),
        )
        // Shares name and shortname with G6_ENTRY_LITE_W_373. Only sysid, imageId, componentIds,
        // productCodes (a061 vs a062) and aliases tell the two apart, so a lookup by display name
        // matches both.
        devices[DeviceModel.G6_ENTRY_LITE_36f] = DeviceProfile(
            imageId = ImageId("f6f2ffc6-e43b-4a8a-8d4a-97dccdd8f36f"),
            componentIds = setOf(UUID.fromString("faeb2edd-6165-453c-bceb-0470469f3919")),
            name = "Camera Doorbell Lite",
            shortname = "Doorbell Lite",
            sysid = "G6-Entry-Lite",
            imageSet = ImageSets.StandardImageSets.ImageSet,
            productCodes = setOf(ProductCode("a061")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("0437edfdf8674559768b3509ca15b71d"),
                    imageId = ImageId("f6f2ffc6-e43b-4a8a-8d4a-97dccdd8f36f"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("d742e636c7376c26d0cb80ceb8dc1c81"),
                    imageId = ImageId("f6f2ffc6-e43b-4a8a-8d4a-97dccdd8f36f"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("bd9c05a47fe4fbf04a8e3e6e517b4161"),
                    imageId = ImageId("f6f2ffc6-e43b-4a8a-8d4a-97dccdd8f36f"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-G6-Entry-Lite", "G6-Entry-Lite", "UVC-Doorbell-Lite"),
            ),
        )
        // The counterpart of G6_ENTRY_LITE_36f. It has the same display names, while its product
        // code and every id are its own. Each alias adds "-W" to the corresponding alias of that
        // entry.
        devices[DeviceModel.G6_ENTRY_LITE_W_373] = DeviceProfile(
            imageId = ImageId("7934f9c8-6fe5-4a50-9a7b-18cc6db3f373"),
            componentIds = setOf(UUID.fromString("c58a9e22-4740-4e33-958e-dbecd460bf6e")),
            name = "Camera Doorbell Lite",
            shortname = "Doorbell Lite",
            sysid = "G6-Entry-Lite-W",
            imageSet = ImageSets.StandardImageSets.ImageSet,
            productCodes = setOf(ProductCode("a062")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("8b8f1c3221f815dd96160b71d3004ede"),
                    imageId = ImageId("7934f9c8-6fe5-4a50-9a7b-18cc6db3f373"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("29875b3f711b6bc74e7d234defbc11ef"),
                    imageId = ImageId("7934f9c8-6fe5-4a50-9a7b-18cc6db3f373"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("ea2787305a9bf7886f8d0cbf8a1fbe92"),
                    imageId = ImageId("7934f9c8-6fe5-4a50-9a7b-18cc6db3f373"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-G6-Entry-Lite-W", "G6-Entry-Lite-W", "UVC-Doorbell-Lite-W"),
            ),
        )
        // Same G6 pattern, with product code a603.
        devices[DeviceModel.G6_INSTANT_db2] = DeviceProfile(
            imageId = ImageId("88d3958f-d5a7-4744-b533-07a4381e9db2"),
            componentIds = setOf(UUID.fromString("b64f2ca8-00a1-d814-36cb-52e878d1fd27")),
            name = "Camera G6 Instant",
            shortname = "G6 Instant",
            sysid = "G6-Instant",
            imageSet = ImageSets.StandardImageSets.ImageSet,
            productCodes = setOf(ProductCode("a603")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("83f3c6b15f3f07d12a71b8d21aa189b9"),
                    imageId = ImageId("88d3958f-d5a7-4744-b533-07a4381e9db2"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("a53a56d9e47fee640d781f3fbc770565"),
                    imageId = ImageId("88d3958f-d5a7-4744-b533-07a4381e9db2"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("51dc1b367ca260e9bf5662f0c5894f53"),
                    imageId = ImageId("88d3958f-d5a7-4744-b533-07a4381e9db2"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-G6-Instant", "G6-Instant", "UVC G6 Instant"),
            ),
        )
        // Shares name "Camera G6 PTZ" and shortname with G6_PTZ_dc3. The product codes differ
        // (a606 here, a605 there), as do the sysid and aliases.
        devices[DeviceModel.G6_PTZ_B_2ed] = DeviceProfile(
            imageId = ImageId("09d606c8-a329-4a05-b11e-9a289732d2ed"),
            componentIds = setOf(UUID.fromString("32b0634b-eedd-47a2-9d82-963cd04ff763")),
            name = "Camera G6 PTZ",
            shortname = "G6 PTZ",
            sysid = "G6-PTZ-B",
            imageSet = ImageSets.StandardImageSets.ImageSet,
            productCodes = setOf(ProductCode("a606")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("f658276501d7507c5d766d464340934e"),
                    imageId = ImageId("09d606c8-a329-4a05-b11e-9a289732d2ed"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("0532a00771e8620a89255162578b2aa0"),
                    imageId = ImageId("09d606c8-a329-4a05-b11e-9a289732d2ed"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("4b0538a502c2e883ee03bb32ed9808c3"),
                    imageId = ImageId("09d606c8-a329-4a05-b11e-9a289732d2ed"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-G6-PTZ-B", "G6-PTZ-B", "UVC G6 PTZ-B"),
            ),
        )
        // Shares display names with G6_PTZ_B_2ed. The "UVC-" prefixed, bare and spaced spellings
        // are listed separately, because each alias must match exactly.
        devices[DeviceModel.G6_PTZ_dc3] = DeviceProfile(
            imageId = ImageId("ddc15491-195e-4d65-9a40-694f0df30dc3"),
            componentIds = setOf(UUID.fromString("004430f2-785d-459d-b85f-06075991d34f")),
            name = "Camera G6 PTZ",
            shortname = "G6 PTZ",
            sysid = "G6-PTZ",
            imageSet = ImageSets.StandardImageSets.ImageSet,
            productCodes = setOf(ProductCode("a605")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("ed813eebd1898bc94f30ebca51b1bbd4"),
                    imageId = ImageId("ddc15491-195e-4d65-9a40-694f0df30dc3"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("95768e895719e028fa83b5995b7434de"),
                    imageId = ImageId("ddc15491-195e-4d65-9a40-694f0df30dc3"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("525a6cace55ff05eb8bd057323775372"),
                    imageId = ImageId("ddc15491-195e-4d65-9a40-694f0df30dc3"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-G6-PTZ", "G6-PTZ", "UVC G6 PTZ"),
            ),
        )
        // Same G6 pattern, with product code a601.
        devices[DeviceModel.G6_TURRET_3bd] = DeviceProfile(
            imageId = ImageId("ac425d6d-a744-daa4-6413-a3d9050463bd"),
            componentIds = setOf(UUID.fromString("be9d8e45-62a8-ae84-8b23-71723c7decaf")),
            name = "Camera G6 Turret",
            shortname = "G6 Turret",
            sysid = "G6-Turret",
            imageSet = ImageSets.StandardImageSets.ImageSet,
            productCodes = setOf(ProductCode("a601")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("f4ee868282e91bd43bcfd8157123439a"),
                    imageId = ImageId("ac425d6d-a744-daa4-6413-a3d9050463bd"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("5830f206f9e965aaa99db27531c0594b"),
                    imageId = ImageId("ac425d6d-a744-daa4-6413-a3d9050463bd"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("860be8af90d557a657f6244940c13f55"),
                    imageId = ImageId("ac425d6d-a744-daa4-6413-a3d9050463bd"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-G6-Turret", "G6-Turret", "UVC G6 Turret"),
            ),
        )
        // Both componentIds and services are empty or null. The shortname "UNVR" differs from the
        // sysid "NVR". The two name aliases share primaryDesignation "NVR"; one has a marketing
        // form and one does not. Since nameAliases is a List, both are kept.
        devices[DeviceModel.NVR_f21] = DeviceProfile(
            imageId = ImageId("7983cd58-b97a-489c-91b8-7a2265d7ff21"),
            componentIds = emptySet(),
            name = "Network Video Recorder",
            shortname = "UNVR",
            sysid = "NVR",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ea1a")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("45be56a2032b4181a37cc878e3b462f5"),
                    imageId = ImageId("7983cd58-b97a-489c-91b8-7a2265d7ff21"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("eebdbea1436dda66bb95658783ae5133"),
                    imageId = ImageId("7983cd58-b97a-489c-91b8-7a2265d7ff21"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("b6577140159ea7940ff7fcb8d4f52743"),
                    imageId = ImageId("7983cd58-b97a-489c-91b8-7a2265d7ff21"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "NVR",
                        versionedName = null,
                        marketingForm = "UniFi NVR",
                    ),
                    DeviceNameAlias(
                        primaryDesignation = "NVR",
                        versionedName = null,
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("NVR"),
            ),
        )
        // run builds the two locals below and returns the DeviceProfile as its last expression.
        // Only that profile is stored in the map; the locals do not outlive this block.
        devices[DeviceModel.PROC_SHAPESHIFTER] = run {
            // associateBy keys each entry by serviceId, and a repeated id keeps only the last
            // entry. With the two distinct ids here, the map holds exactly two entries. Both ids
            // are also listed in componentIds below.
            val ucgMaxServices = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("82acc782-9c97-4e87-b1f9-a3c5be3ad9e9")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("b243c5fd-a23d-4ce2-9b3a-1529329e1590")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId }

            // Only firmwareInfo is set here. The services map above goes into the profile's own
            // services field, not into this FirmwareProfile.
            val firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(shortName = "UCGMAX"),
            )

            // Three EndpointRole.Mobile endpoints, each with a different label, join Primary,
            // Secondary and Tertiary, for six in total. The labels are plain strings, so a
            // misspelled label still compiles. PowerSpec and RegulatoryInfo give no version or
            // sourceVersion. Consistent with that, there is no Battery source and no FccMark, as
            // in the other entries without a version. The model "UCG-Max" and the sysid "UCGMAX"
            // are both system id aliases.
            DeviceProfile(
                imageId = ImageId("1801931d-1cb0-499c-9333-525d4986f596"),
                componentIds = setOf(
                    UUID.fromString("b243c5fd-a23d-4ce2-9b3a-1529329e1590"),
                    UUID.fromString("82acc782-9c97-4e87-b1f9-a3c5be3ad9e9"),
                    UUID.fromString("a0da46f5-242c-42d2-ad18-44e5abe118c3"),
                ),
                name = "Cloud Gateway Max",
                shortname = "UCG Max",
                sysid = "UCGMAX",
                imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
                productCodes = setOf(ProductCode("a69a")),
                endpoints = setOf(
                    DeviceEndpoint(
                        endpointKey = EndpointKey("d2f8e8e9fa3cb6d6e52499838ad28134"),
                        imageId = ImageId("1801931d-1cb0-499c-9333-525d4986f596"),
                        role = EndpointRole.Mobile("mobile-connection"),
                        environment = ServerEnvironment.PRODUCTION,
                    ),
                    DeviceEndpoint(
                        endpointKey = EndpointKey("d59282f630990663eccc525cf6d0fd2c"),
                        imageId = ImageId("1801931d-1cb0-499c-9333-525d4986f596"),
                        role = EndpointRole.Primary,
                        environment = ServerEnvironment.PRODUCTION,
                    ),
                    DeviceEndpoint(
                        endpointKey = EndpointKey("59593adaffca0b519b4ec5ca1a4f3d68"),
                        imageId = ImageId("1801931d-1cb0-499c-9333-525d4986f596"),
                        role = EndpointRole.Secondary,
                        environment = ServerEnvironment.PRODUCTION,
                    ),
                    DeviceEndpoint(
                        endpointKey = EndpointKey("fa3124c180a2770e7e177956dd79673b"),
                        imageId = ImageId("1801931d-1cb0-499c-9333-525d4986f596"),
                        role = EndpointRole.Tertiary,
                        environment = ServerEnvironment.PRODUCTION,
                    ),
                    DeviceEndpoint(
                        endpointKey = EndpointKey("c9d0bf0e50cc1ccaa65448dd77800d32"),
                        imageId = ImageId("1801931d-1cb0-499c-9333-525d4986f596"),
                        role = EndpointRole.Mobile("mobile-internet-connected"),
                        environment = ServerEnvironment.PRODUCTION,
                    ),
                    DeviceEndpoint(
                        endpointKey = EndpointKey("a18dd3adae31863b40625f9e86ff784d"),
                        imageId = ImageId("1801931d-1cb0-499c-9333-525d4986f596"),
                        role = EndpointRole.Mobile("mobile-no-internet"),
                        environment = ServerEnvironment.PRODUCTION,
                    ),
                ),
                null,
                firmwareProfile = firmwareProfile,
                services = ucgMaxServices,
                hardware = HardwareProfile(
                    model = "UCG-Max",
                    power = PowerSpec(
                        hardwareCode = "SWX-UCGM",
                        sources = listOf(PowerSource.PoeInjector),
                    ),
                    regulatory = RegulatoryInfo(
                        certificationId = "CAN ICES-003(B)/NMB-003(B)",
                        documentId = "6545A-UCGM",
                        marks = listOf(RegulatoryMark.CeMark),
                    ),
                    productSupport = SupportFlag(
                        supportFlag = true,
                    ),
                    assetTag = SerialInfo(
                        serial = "09004-24-08356",
                    ),
                    compliance = CertificationInfo(
                        ce = listOf("020-240313"),
                        fcc = listOf("020-240313"),
                    ),
                    cpuModel = ModelCode(modelId = "CCAH24LPD130T7"),
                ),
                naming = NamingProfile(
                    nameAliases = listOf(
                        DeviceNameAlias(
                            primaryDesignation = "UCGMAX",
                            versionedName = "UCGMAX",
                            marketingForm = null,
                        ),
                        DeviceNameAlias(
                            primaryDesignation = "UCGMAX",
                            versionedName = null,
                            marketingForm = "UniFi Cloud Gateway Max",
                        ),
                    ),
                    systemIdAliases = setOf("UCG-Max", "UCGMAX"),
                ),
            )
        }

        // productCodes is empty. Hardware sets no version or sourceVersion, so the only source is
        // Mains and the only mark is CeMark. documentId 6545A-UAPE repeats the suffix of
        // hardwareCode SWX-UAPE.
        devices[DeviceModel.UACC_AI_PRO_ENHANCER_eff] = DeviceProfile(
            imageId = ImageId("746f33f5-7462-46ee-a824-b0fc08515eff"),
            componentIds = setOf(UUID.fromString("274a158c-76a8-d044-05eb-0ed23f8d4625")),
            name = "AI Pro Enhancer",
            shortname = "AI Pro Enhancer",
            sysid = "UACC-AI-Pro-Enhancer",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("c53a10c83581823ce2439c5f0a959f4f"),
                    imageId = ImageId("746f33f5-7462-46ee-a824-b0fc08515eff"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("7d80cf8e81b2bb92d2708985e1dca0f0"),
                    imageId = ImageId("746f33f5-7462-46ee-a824-b0fc08515eff"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("f03ae490784a9b90f390c2eb34dcd7c6"),
                    imageId = ImageId("746f33f5-7462-46ee-a824-b0fc08515eff"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UACC-AI-Pro-Enhancer",
                power = PowerSpec(
                    hardwareCode = "SWX-UAPE",
                    sources = listOf(PowerSource.Mains),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    documentId = "6545A-UAPE",
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UACC-AI-Pro-Enhancer"),
            ),
        )
        // The 25 appears in version, Battery(25), sourceVersion and FccMark(sourceVersion = 25).
        // In every entry of this function that sets these values, they are equal to each other, so
        // a change to one should carry to the rest. This is the only entry here using 25. The
        // services map holds two of the four componentIds. regulator and fiberEnabled are set only
        // here and in UDMA69B_7c8.
        devices[DeviceModel.UDMA67A_ae6] = DeviceProfile(
            imageId = ImageId("e06fdc4f-c73f-2124-775b-6ab68813fae6"),
            componentIds = setOf(
                UUID.fromString("b1d99fca-9a07-45bb-8aba-c09685b10e8b"),
                UUID.fromString("35343136-3731-3234-2d63-3637652d3162"),
                UUID.fromString("ed363c4b-f06e-4579-a977-90f31f590bfb"),
                UUID.fromString("54167124-c67e-1b94-7b83-d6cf5607422e"),
            ),
            name = "Dream Router 7",
            shortname = "UDR7",
            sysid = "UDR7",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("a67a")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("9f413c5a85aa1d610035473368ce2bb4"),
                    imageId = ImageId("e06fdc4f-c73f-2124-775b-6ab68813fae6"),
                    role = EndpointRole.Mobile("mobile-connection"),
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("3288444f002474b27c076cfc801d3d0c"),
                    imageId = ImageId("e06fdc4f-c73f-2124-775b-6ab68813fae6"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("4624d310aeccd49fd1789b00a4a3496d"),
                    imageId = ImageId("e06fdc4f-c73f-2124-775b-6ab68813fae6"),
                    role = EndpointRole.Mobile("mobile-no-internet"),
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("a11d0f6ce02119c83f9cca6e2fe361aa"),
                    imageId = ImageId("e06fdc4f-c73f-2124-775b-6ab68813fae6"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("88cb62422549d0014c077c510ae98b19"),
                    imageId = ImageId("e06fdc4f-c73f-2124-775b-6ab68813fae6"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("c66f2ba2483af73b0c92c48e4158321b"),
                    imageId = ImageId("e06fdc4f-c73f-2124-775b-6ab68813fae6"),
                    role = EndpointRole.Mobile("mobile-internet-connected"),
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(shortName = "UDMA67A"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("b1d99fca-9a07-45bb-8aba-c09685b10e8b")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("ed363c4b-f06e-4579-a977-90f31f590bfb")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UDR7",
                power = PowerSpec(
                    hardwareCode = "SWX-UDR7",
                    version = 25,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(25),
                        PowerSource.Solar,
                    ),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UDR7",
                    sourceVersion = 25,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(sourceVersion = 25),
                        RegulatoryMark.RcmMark,
                        RegulatoryMark.UkcaMark,
                    ),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(
                    ce = listOf("020-250102"),
                    fcc = listOf("020-250102"),
                    regulator = "6e",
                ),
                cpuModel = ModelCode(modelId = "CCAH25LP2880T9"),
                fiberEnabled = true,
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UDR7",
                        versionedName = null,
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("UDR7"),
            ),
        )
        // Follows the same layout as UDMA67A_ae6, with 20 in place of 25 across version, Battery,
        // sourceVersion and FccMark. The two service ids are among the three componentIds. The
        // aliases add "UX-Max" and "UXMAX" beside the sysid "UX7", and "UXMAX" is also the only
        // name alias.
        devices[DeviceModel.UDMA69B_7c8] = DeviceProfile(
            imageId = ImageId("642916c5-9089-4c8d-b108-28216594d7c8"),
            componentIds = setOf(
                UUID.fromString("0e0b8c53-a4a1-48bf-9f5f-7324b93e388f"),
                UUID.fromString("eae65307-0f03-4a8e-816f-071b8d65fc83"),
                UUID.fromString("84edc8a6-a5a1-4d09-8cf9-21fd6cdcd20c"),
            ),
            name = "Express 7",
            shortname = "Express 7",
            sysid = "UX7",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("a69b")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("7ebb4ea55eb79b8ad1e0b89c845de748"),
                    imageId = ImageId("642916c5-9089-4c8d-b108-28216594d7c8"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("fc16ab538caecb60ed7a96267b64f9e2"),
                    imageId = ImageId("642916c5-9089-4c8d-b108-28216594d7c8"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("64b7bec8c8b187d55129070794aec073"),
                    imageId = ImageId("642916c5-9089-4c8d-b108-28216594d7c8"),
                    role = EndpointRole.Mobile("mobile-connection"),
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("8458e245da56a4cbdd8ff7610d4f9e52"),
                    imageId = ImageId("642916c5-9089-4c8d-b108-28216594d7c8"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("bb27d78477c9581359428ed34fe29893"),
                    imageId = ImageId("642916c5-9089-4c8d-b108-28216594d7c8"),
                    role = EndpointRole.Mobile("mobile-internet-connected"),
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("a74c2a952482e4bf2a79c690e6a50fa0"),
                    imageId = ImageId("642916c5-9089-4c8d-b108-28216594d7c8"),
                    role = EndpointRole.Mobile("mobile-no-internet"),
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(shortName = "UDMA69B"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("eae65307-0f03-4a8e-816f-071b8d65fc83")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("84edc8a6-a5a1-4d09-8cf9-21fd6cdcd20c")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UX7",
                power = PowerSpec(
                    hardwareCode = "SWX-UX7",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20),
                        PowerSource.Solar,
                    ),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UX7",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(sourceVersion = 20),
                        RegulatoryMark.RcmMark,
                        RegulatoryMark.UkcaMark,
                    ),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(
                    ce = listOf("020-250089"),
                    fcc = listOf("020-250089"),
                    regulator = "6e",
                ),
                cpuModel = ModelCode(modelId = "CCAH25LP4290T1"),
                fiberEnabled = true,
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UXMAX",
                        versionedName = "UXMAX",
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("UX7", "UX-Max", "UXMAX"),
            ),
        )
        // The same two service ids appear twice: as ServiceRecord with enabled = true inside
        // firmwareProfile.services, and as ServiceEntry in services. In both maps the add7 id is
        // CONFIGURED and the 4c96 id is FACTORY. Changing a state in one map leaves the other
        // unchanged, so the two must be edited together to keep them matching. This is also the
        // only FirmwareInfo in this function that sets a version.
        devices[DeviceModel.UCKENT_260] = DeviceProfile(
            imageId = ImageId("8dc148ad-2825-450c-af1b-b10888bc1260"),
            componentIds = setOf(
                UUID.fromString("add7492c-e71c-420f-9f02-881f068e955f"),
                UUID.fromString("26b79f30-37f1-445b-9d17-688c5c531448"),
                UUID.fromString("4c96be8e-9a26-40a7-8dbb-00f59314e7de"),
            ),
            name = "CloudKey Enterprise",
            shortname = "UCK Enterprise",
            sysid = "UCKENT",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpressBasic,
            productCodes = setOf(ProductCode("e990")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("0d12f8ebb73a9a7fcc38cf6654a0868a"),
                    imageId = ImageId("8dc148ad-2825-450c-af1b-b10888bc1260"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("b84439f413b3ed0b84073444f7b7479a"),
                    imageId = ImageId("8dc148ad-2825-450c-af1b-b10888bc1260"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("35becbc9f54e9276c6c7b069bd8aa419"),
                    imageId = ImageId("8dc148ad-2825-450c-af1b-b10888bc1260"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = FirmwareProfile(
                services = listOf(
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("add7492c-e71c-420f-9f02-881f068e955f")), state = ServiceState.CONFIGURED, enabled = true),
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("4c96be8e-9a26-40a7-8dbb-00f59314e7de")), state = ServiceState.FACTORY, enabled = true),
                ).associateBy { it.serviceId },
                firmwareInfo = FirmwareInfo(version = "7.3.83", shortName = "UCKENT"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("4c96be8e-9a26-40a7-8dbb-00f59314e7de")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("add7492c-e71c-420f-9f02-881f068e955f")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "CK-Enterprise",
                power = PowerSpec(
                    hardwareCode = "SWX-CKEP",
                    version = 20,
                    sources = listOf(
                        PowerSource.Mains,
                        PowerSource.Battery(20),
                    ),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    documentId = "6545A-CKEP",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(sourceVersion = 20),
                    ),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UCKENT",
                        versionedName = null,
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("CK-Enterprise", "UCKENT"),
            ),
        )
        // Four componentIds, split into two pairs. The f6ac and c6c7 ids sit in
        // firmwareProfile.services; the 78c6 and 45ca ids sit in services. All four also appear in
        // componentIds. The firmware map marks f6ac CONFIGURED and c6c7 FACTORY; the top-level map
        // marks 78c6 FACTORY and 45ca CONFIGURED.
        devices[DeviceModel.UCKG2_24f] = DeviceProfile(
            imageId = ImageId("180a4f60-1030-4935-b2df-6499e308524f"),
            componentIds = setOf(
                UUID.fromString("c6c75474-090d-4ed0-813e-c77d3dae9e33"),
                UUID.fromString("45caadb4-6de8-4466-9680-313f1a692594"),
                UUID.fromString("78c68045-eba1-40f3-bf5e-52bc7f9ed797"),
                UUID.fromString("f6ac3f8a-6c0b-4403-a1bc-8bf4b5d13dd8"),
            ),
            name = "CloudKey",
            shortname = "UCK G2",
            sysid = "UCKG2",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpressBasic,
            productCodes = setOf(ProductCode("e960")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("32b620085c874670bb3ad5b9da189b99"),
                    imageId = ImageId("180a4f60-1030-4935-b2df-6499e308524f"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("121c4c4f109572a95a8d42cd834bcefd"),
                    imageId = ImageId("180a4f60-1030-4935-b2df-6499e308524f"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("b129f4923e8439a7a3c5e75a69d2a780"),
                    imageId = ImageId("180a4f60-1030-4935-b2df-6499e308524f"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = FirmwareProfile(
                services = listOf(
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("f6ac3f8a-6c0b-4403-a1bc-8bf4b5d13dd8")), state = ServiceState.CONFIGURED, enabled = true),
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("c6c75474-090d-4ed0-813e-c77d3dae9e33")), state = ServiceState.FACTORY, enabled = true),
                ).associateBy { it.serviceId },
                firmwareInfo = FirmwareInfo(shortName = "UCKG2"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("78c68045-eba1-40f3-bf5e-52bc7f9ed797")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("45caadb4-6de8-4466-9680-313f1a692594")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UCK-G2",
                power = PowerSpec(
                    hardwareCode = "SWX-UCKG2",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20),
                    ),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UCKG2",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(sourceVersion = 20),
                    ),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(
                    ce = listOf("201-180679"),
                    fcc = listOf("201-180679"),
                ),
                cpuModel = ModelCode(modelId = "CCAF19LP0260T1"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UCKG2",
                        versionedName = "UCKG2",
                        marketingForm = null,
                    ),
                    DeviceNameAlias(
                        primaryDesignation = "UCKG2",
                        versionedName = null,
                        marketingForm = "UniFi CloudKey Gen2",
                    ),
                ),
                systemIdAliases = setOf("UCK-G2", "UCKG2"),
            ),
        )
        // Splits its four componentIds the same way as UCKG2_24f: e756 and d5f2 go in
        // firmwareProfile.services, 5935 and 9287 in services. Of the three name aliases, two
        // share primaryDesignation "UCKP". They sit in a List, so both are kept. "UCK-G2-PLUS" is
        // the hardware model, a primaryDesignation and a system id.
        devices[DeviceModel.UCKP_ff1] = DeviceProfile(
            imageId = ImageId("ed67d43e-2d5c-4928-ace8-edf984baeff1"),
            componentIds = setOf(
                UUID.fromString("9287211b-af83-4542-97fb-f9a845475309"),
                UUID.fromString("d5f28bcd-c761-4ae0-a8f2-dfaa7e8bf1c5"),
                UUID.fromString("59352787-2e1d-4dcd-874d-d351b6a8938d"),
                UUID.fromString("e756dc71-b12c-442c-9c43-efa65ec5fdd8"),
            ),
            name = "CloudKey+",
            shortname = "UCK G2 Plus",
            sysid = "UCKP",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpressBasic,
            productCodes = setOf(ProductCode("e970")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("977c1f8c477549aeb7238727fd4ecc62"),
                    imageId = ImageId("ed67d43e-2d5c-4928-ace8-edf984baeff1"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("67874771eebf93ebe382b418c4cd33c9"),
                    imageId = ImageId("ed67d43e-2d5c-4928-ace8-edf984baeff1"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("d0b5440d23604ed09951f0ced79d1252"),
                    imageId = ImageId("ed67d43e-2d5c-4928-ace8-edf984baeff1"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = FirmwareProfile(
                services = listOf(
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("e756dc71-b12c-442c-9c43-efa65ec5fdd8")), state = ServiceState.CONFIGURED, enabled = true),
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("d5f28bcd-c761-4ae0-a8f2-dfaa7e8bf1c5")), state = ServiceState.FACTORY, enabled = true),
                ).associateBy { it.serviceId },
                firmwareInfo = FirmwareInfo(shortName = "UCKP"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("59352787-2e1d-4dcd-874d-d351b6a8938d")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("9287211b-af83-4542-97fb-f9a845475309")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UCK-G2-PLUS",
                power = PowerSpec(
                    hardwareCode = "SWX-UCKG2P",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20),
                    ),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UCKG2P",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(sourceVersion = 20),
                    ),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "07458-19-08356"),
                compliance = CertificationInfo(
                    ce = listOf("201-190047"),
                    fcc = listOf("201-190047"),
                ),
                cpuModel = ModelCode(modelId = "CCAF19LP0250T8"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UCK-G2-PLUS",
                        versionedName = null,
                        marketingForm = null,
                    ),
                    DeviceNameAlias(
                        primaryDesignation = "UCKP",
                        versionedName = null,
                        marketingForm = "UniFi Cloudkey Plus",
                    ),
                    DeviceNameAlias(
                        primaryDesignation = "UCKP",
                        versionedName = "UCKP",
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("UCK-G2-PLUS", "UCKP"),
            ),
        )
        // String membership in a set is case-sensitive, so "UCK-V2" and "UCK-v2" (and likewise V3
        // and v3) are both listed. Dropping either spelling means that exact spelling no longer
        // matches. Services are set while hardware stays null, and both service ids are among the
        // two componentIds.
        devices[DeviceModel.UCK_V3_62e] = DeviceProfile(
            imageId = ImageId("3fadd594-e932-43f6-9f85-37fa624c262e"),
            componentIds = setOf(
                UUID.fromString("054e1ac8-1ad8-4c10-a0de-e55fc4f268e5"),
                UUID.fromString("bc3caa52-e57c-4eb3-a609-ed7310564517"),
            ),
            name = "CloudKey",
            shortname = "UCK",
            sysid = "UCK",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpressBasic,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("dbe8cf1a2ab931362b9d189f9257e201"),
                    imageId = ImageId("3fadd594-e932-43f6-9f85-37fa624c262e"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("c9fbe3937dfbc815d312510dd0e35018"),
                    imageId = ImageId("3fadd594-e932-43f6-9f85-37fa624c262e"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("cb52d99d50f3a1aad1554c0d4807e10d"),
                    imageId = ImageId("3fadd594-e932-43f6-9f85-37fa624c262e"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(shortName = "UCK-v3"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("bc3caa52-e57c-4eb3-a609-ed7310564517")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("054e1ac8-1ad8-4c10-a0de-e55fc4f268e5")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UCK-v2",
                        versionedName = null,
                        marketingForm = "UniFi CloudKey v2",
                    ),
                    DeviceNameAlias(
                        primaryDesignation = "UCK-v3",
                        versionedName = null,
                        marketingForm = "UniFi CloudKey v3",
                    ),
                ),
                systemIdAliases = setOf("UCK", "UCK-V2", "UCK-v2", "UCK-V3", "UCK-v3"),
            ),
        )
        // The sysid "UDA" and the hardware model "UA-Pro" differ. The four system ids cover both
        // "UA-PRO" and "UA-Pro". Besides CeMark and FccMark, the marks include RcmMark.
        devices[DeviceModel.UDA_4b8] = DeviceProfile(
            imageId = ImageId("ac32b5ba-bda4-420f-ab8f-a6659ba984b8"),
            componentIds = setOf(UUID.fromString("a5262f05-9658-4a36-8a69-fb821872cca0")),
            name = "Reader Pro",
            shortname = "UA Pro",
            sysid = "UDA",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec5f")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("f236913873b3ab645ef5ce0a2a57e9de"),
                    imageId = ImageId("ac32b5ba-bda4-420f-ab8f-a6659ba984b8"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("4d26241c360f64392ee118429deaf3ab"),
                    imageId = ImageId("ac32b5ba-bda4-420f-ab8f-a6659ba984b8"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("147b33e943f0554de8319249584f9449"),
                    imageId = ImageId("ac32b5ba-bda4-420f-ab8f-a6659ba984b8"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-Pro",
                power = PowerSpec(
                    hardwareCode = "SWX-UAPROE",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20),
                    ),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAPROE",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(
                            sourceVersion = 20,
                        ),
                        RegulatoryMark.RcmMark,
                    ),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "05302-23-08356"),
                compliance = CertificationInfo(
                    ce = listOf("020-210123"),
                    fcc = listOf("020-210123"),
                ),
                cpuModel = ModelCode(modelId = "CCAH19LP9290T7"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UA-PRO",
                        versionedName = "UDA",
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("UA-PRO", "UA-Pro", "UDA", "UDA-PRO"),
            ),
        )
        // Three Mobile endpoints join the usual three roles, as in the other ExpressImageSet
        // gateway entries. The services map uses two of the three componentIds. The system ids
        // list "UCG-Fiber", "UCGF" and "UCGFIBER" separately.
        devices[DeviceModel.UDMA6A8_cb7] = DeviceProfile(
            imageId = ImageId("12f7ca2c-dd71-f9f4-929b-293d5fb35cb7"),
            componentIds = setOf(
                UUID.fromString("03be8e6b-e8e0-2304-ff03-1f4baf6023d9"),
                UUID.fromString("4864277a-ad9e-4aed-97ab-8be24aa8798c"),
                UUID.fromString("d809a963-062e-4cd8-907c-b690a6d6ace4"),
            ),
            name = "Cloud Gateway Fiber",
            shortname = "UCG Fiber",
            sysid = "UCGF",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("a6a8")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("c3130aa4853ecaec70f1f5d6073432d7"),
                    imageId = ImageId("12f7ca2c-dd71-f9f4-929b-293d5fb35cb7"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("919f8e7644f01e209c246a5969aeffb7"),
                    imageId = ImageId("12f7ca2c-dd71-f9f4-929b-293d5fb35cb7"),
                    role = EndpointRole.Mobile("mobile-no-internet"),
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("07e24f20978ed99af53f038b00aedc35"),
                    imageId = ImageId("12f7ca2c-dd71-f9f4-929b-293d5fb35cb7"),
                    role = EndpointRole.Mobile("mobile-internet-connected"),
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("d9715fb8bbcb32ae72b1305e8f8c2915"),
                    imageId = ImageId("12f7ca2c-dd71-f9f4-929b-293d5fb35cb7"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("35562d81f230b62b8bc2d9b223509331"),
                    imageId = ImageId("12f7ca2c-dd71-f9f4-929b-293d5fb35cb7"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("85316e5c1b4d1ac37f6794582b2f49dd"),
                    imageId = ImageId("12f7ca2c-dd71-f9f4-929b-293d5fb35cb7"),
                    role = EndpointRole.Mobile("mobile-connection"),
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(shortName = "UDMA6A8"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("4864277a-ad9e-4aed-97ab-8be24aa8798c")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("d809a963-062e-4cd8-907c-b690a6d6ace4")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UCG-Fiber",
                power = PowerSpec(
                    hardwareCode = "SWX-UCGF",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20),
                    ),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UCGF",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(sourceVersion = 20),
                    ),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "04395-25-08356"),
                compliance = CertificationInfo(
                    ce = listOf("020-250213"),
                    fcc = listOf("020-250213"),
                ),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UCG-Fiber", "UCGF", "UCGFIBER"),
            ),
        )
        // productCodes is empty and hardware is null. The name "Intercom Viewer" is shared with
        // UA_INTERCOM_VIEWER_ee9; sysid and shortname differ by the "-B"/" B" ending.
        devices[DeviceModel.UA_INTERCOM_VIEWER_B_ea8] = DeviceProfile(
            imageId = ImageId("c90e226d-2a4b-4660-8122-df65cfbd3ea8"),
            componentIds = setOf(UUID.fromString("d94db3cd-eb2d-4053-b0ae-bf19cc5a4675")),
            name = "Intercom Viewer",
            shortname = "UA Intercom Viewer B",
            sysid = "UA-Intercom-Viewer-B",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("2c64f85466b9ab3e62107244a1f499d8"),
                    imageId = ImageId("c90e226d-2a4b-4660-8122-df65cfbd3ea8"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("1b2e0de7c255b31cee9cf12101188f8a"),
                    imageId = ImageId("c90e226d-2a4b-4660-8122-df65cfbd3ea8"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("ddc73cbb3ee3346550f5a7f2e0285f04"),
                    imageId = ImageId("c90e226d-2a4b-4660-8122-df65cfbd3ea8"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-Intercom-Viewer-B"),
            ),
        )
        // The name alias's versionedName "UAH" equals the sysid. The system ids cover both casings
        // of "UA-HUB" plus "UDA-HUB".
        devices[DeviceModel.UAH_83f] = DeviceProfile(
            imageId = ImageId("0d61e9d3-2009-45ac-b695-08605f3a883f"),
            componentIds = setOf(UUID.fromString("4a5e238f-4bae-48d5-84d7-dd2b0e919ab5")),
            name = "Access Hub",
            shortname = "UA Hub",
            sysid = "UAH",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec36")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("f83d59c050787cf953addce7dc34eaff"),
                    imageId = ImageId("0d61e9d3-2009-45ac-b695-08605f3a883f"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("f83d59c050787cf953addce7dc34eaff"),
                    imageId = ImageId("0d61e9d3-2009-45ac-b695-08605f3a883f"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("8109d7b2862ebe00fdd6580b124d5d44"),
                    imageId = ImageId("0d61e9d3-2009-45ac-b695-08605f3a883f"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UA-HUB",
                        versionedName = "UAH",
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("UA-HUB", "UA-Hub", "UAH", "UDA-HUB"),
            ),
        )
        // A plain entry: one component id, product code ec38, no hardware and no aliases beyond
        // the sysid.
        devices[DeviceModel.UA_CARD_f08] = DeviceProfile(
            imageId = ImageId("3382527b-3487-43b4-864a-aa75320aff08"),
            componentIds = setOf(UUID.fromString("8bc942cf-a66c-4967-bac4-e390e3d5ad88")),
            name = "Access Card",
            shortname = "UA Card",
            sysid = "UA-Card",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec38")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("c66d5a2ec4c57a814cf381abe89a4f60"),
                    imageId = ImageId("3382527b-3487-43b4-864a-aa75320aff08"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("fb398335f015a02e4eaba7a268558888"),
                    imageId = ImageId("3382527b-3487-43b4-864a-aa75320aff08"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("c3234a9497adfc8d91cd7d903c163244"),
                    imageId = ImageId("3382527b-3487-43b4-864a-aa75320aff08"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-Card"),
            ),
        )
        // The name alias gives versionedName "UEL". "UA-Elevator" is the only system id.
        devices[DeviceModel.UA_ELEVATOR_d4e] = DeviceProfile(
            imageId = ImageId("c10ad8b6-e898-4c97-80e6-f8dabcd68d4e"),
            componentIds = setOf(UUID.fromString("72326291-ee48-4b23-a890-cd1a123bb70b")),
            name = "Elevator Hub",
            shortname = "UA Hub Elevator",
            sysid = "UA-Elevator",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec3b")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("4e65adeb8286ae6fe07a9507ddf4b9c6"),
                    imageId = ImageId("c10ad8b6-e898-4c97-80e6-f8dabcd68d4e"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("4e65adeb8286ae6fe07a9507ddf4b9c6"),
                    imageId = ImageId("c10ad8b6-e898-4c97-80e6-f8dabcd68d4e"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("ec36967d7df67062424ce529e917f58e"),
                    imageId = ImageId("c10ad8b6-e898-4c97-80e6-f8dabcd68d4e"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UA-Elevator",
                        versionedName = "UEL",
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("UA-Elevator"),
            ),
        )
        // The three endpoint keys and their roles are repeated by UA_G3_2e4. Product code ec4d is
        // shared with UA_G2_BLACK_14f. The name alias gives G2-MINI forms that also appear among
        // the system ids.
        devices[DeviceModel.UA_G2_7c0] = DeviceProfile(
            imageId = ImageId("ec46ada5-d87d-419b-abed-7ebc83aac7c0"),
            componentIds = setOf(UUID.fromString("e495f881-bf4e-42c7-98b1-c95793c5ba92")),
            name = "G2 Reader",
            shortname = "UA G2",
            sysid = "UA-G2",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec4d")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("90d5ee480cba663cff534f6a10268710"),
                    imageId = ImageId("ec46ada5-d87d-419b-abed-7ebc83aac7c0"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("902811bb713ab57ca7f8060cccdfe73c"),
                    imageId = ImageId("ec46ada5-d87d-419b-abed-7ebc83aac7c0"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("dc06ba479b5267dceb11b2fd7ab6cf94"),
                    imageId = ImageId("ec46ada5-d87d-419b-abed-7ebc83aac7c0"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "G2-MINI",
                        versionedName = "UA-G2-MINI",
                        marketingForm = "UA-G2-MINI",
                    ),
                ),
                systemIdAliases = setOf("G2-MINI", "UA-G2", "UA-G2-Mini"),
            ),
        )
        // The endpoint keys and roles are repeated by UA_G3_B_9eb, and product code ec4d is shared
        // with UA_G2_7c0. In hardware, the 20 matches across version, Battery, sourceVersion and
        // FccMark. ce and fcc carry the same identifier, as in every compliance block here.
        devices[DeviceModel.UA_G2_BLACK_14f] = DeviceProfile(
            imageId = ImageId("6b92c854-b0a3-4cf1-8f74-82fcf091214f"),
            componentIds = setOf(UUID.fromString("243ce5b6-b29d-4911-a2ea-14aa129be00a")),
            name = "G2 Reader",
            shortname = "UA G2 Black",
            sysid = "UA-G2-Black",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec4d")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("0261074ef00677dfd321bd39be99e3f4"),
                    imageId = ImageId("6b92c854-b0a3-4cf1-8f74-82fcf091214f"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("e82a5afdcda418ee7749abdc94b7efdc"),
                    imageId = ImageId("6b92c854-b0a3-4cf1-8f74-82fcf091214f"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("2667d1e0772d4e7c7084476ace31cfd9"),
                    imageId = ImageId("6b92c854-b0a3-4cf1-8f74-82fcf091214f"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-G2-Black",
                power = PowerSpec(
                    hardwareCode = "SWX-UAG2M",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAG2M",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(
                    ce = listOf("020-230121"),
                    fcc = listOf("020-230121"),
                ),
                cpuModel = ModelCode(modelId = "CCAH23LP3360T1"),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-G2-Black"),
            ),
        )
        // Product code ec5e, hardwareCode SWX-UAG2P, documentId 6545A-UAG2P and the compliance
        // identifier are all shared with UA_G2_PRO_BLACK_961. Both "UA-G2-PRO" and "UA-G2-Pro" are
        // listed, because set membership on strings is case-sensitive.
        devices[DeviceModel.UA_G2_PRO_0b8] = DeviceProfile(
            imageId = ImageId("d971fee4-ed77-4900-bcdd-231dd29da0b8"),
            componentIds = setOf(UUID.fromString("06d4277c-3dd3-4691-8aac-3e140abb8699")),
            name = "G2 Reader Pro",
            shortname = "UA G2 Pro",
            sysid = "UA-G2-PRO",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec5e")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("da035486db686a8acb316fd304db60f6"),
                    imageId = ImageId("d971fee4-ed77-4900-bcdd-231dd29da0b8"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("51cc7bbebba8e649aed65306a210a3b9"),
                    imageId = ImageId("d971fee4-ed77-4900-bcdd-231dd29da0b8"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("68c26d3b029969344bfadef36c414554"),
                    imageId = ImageId("d971fee4-ed77-4900-bcdd-231dd29da0b8"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-G2-Pro",
                power = PowerSpec(
                    hardwareCode = "SWX-UAG2P",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAG2P",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(
                    ce = listOf("020-230133"),
                    fcc = listOf("020-230133"),
                ),
                cpuModel = ModelCode(modelId = "CCAH23LP3310T9"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UA-G2-PRO",
                        versionedName = "UA-G2-PRO",
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("UA-G2-PRO", "UA-G2-Pro"),
            ),
        )
        // Shares hardwareCode, documentId, regulatory block and compliance with UA_G2_PRO_0b8. It
        // differs in sysid, model and cpuModel. The shortname "UA G2 Pro" is the same as that
        // entry's.
        devices[DeviceModel.UA_G2_PRO_BLACK_961] = DeviceProfile(
            imageId = ImageId("002d9f59-1269-4693-9f15-44a0a92d4961"),
            componentIds = setOf(UUID.fromString("2f41f611-ae06-4e33-b0b3-76d5bb269984")),
            name = "G2 Reader Pro",
            shortname = "UA G2 Pro",
            sysid = "UA-G2-Pro-Black",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec5e")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("083a04a28065f7868b0a73609d778230"),
                    imageId = ImageId("002d9f59-1269-4693-9f15-44a0a92d4961"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("e2c634cc2e7e64fd43de0311deaa0ba5"),
                    imageId = ImageId("002d9f59-1269-4693-9f15-44a0a92d4961"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("0f37aace835f686b3ecbeb682f5aa3ad"),
                    imageId = ImageId("002d9f59-1269-4693-9f15-44a0a92d4961"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-G2-Pro-Black",
                power = PowerSpec(
                    hardwareCode = "SWX-UAG2P",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAG2P",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                compliance = CertificationInfo(
                    ce = listOf("020-230133"),
                    fcc = listOf("020-230133"),
                ),
                cpuModel = ModelCode(modelId = "CCAH23LP3311T1"),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-G2-Pro-Black"),
            ),
        )
        // Reuses the same three endpoint keys as UA_G2_7c0, with the same role on each. It also
        // shares product code ec8a with UA_G3_B_9eb. In this map, neither an endpoint key nor a
        // product code alone picks out this model.
        devices[DeviceModel.UA_G3_2e4] = DeviceProfile(
            imageId = ImageId("9c016e33-4c18-2674-60db-51005817f2e4"),
            componentIds = setOf(UUID.fromString("4ac3ba3d-5c09-1e64-1813-375cd2242f65")),
            name = "G3 Reader",
            shortname = "UA G3 W",
            sysid = "UA-G3",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec8a")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("dc06ba479b5267dceb11b2fd7ab6cf94"),
                    imageId = ImageId("9c016e33-4c18-2674-60db-51005817f2e4"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("90d5ee480cba663cff534f6a10268710"),
                    imageId = ImageId("9c016e33-4c18-2674-60db-51005817f2e4"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("902811bb713ab57ca7f8060cccdfe73c"),
                    imageId = ImageId("9c016e33-4c18-2674-60db-51005817f2e4"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-G3-W",
                power = PowerSpec(
                    hardwareCode = "SWX-UAG3",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAG3",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "05599-25-08356"),
                compliance = CertificationInfo(
                    ce = listOf("020-250216"),
                    fcc = listOf("020-250216"),
                ),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-G3"),
            ),
        )
        // Repeats the endpoint keys of UA_G2_BLACK_14f, with matching roles. The hardware block
        // matches UA_G3_2e4 in everything except model. Product code ec8a is shared with
        // UA_G3_2e4.
        devices[DeviceModel.UA_G3_B_9eb] = DeviceProfile(
            imageId = ImageId("ac46159c-df13-7f94-327b-691eeb3869eb"),
            componentIds = setOf(UUID.fromString("87fc1dd1-c172-a234-633b-f47f380c2253")),
            name = "G3 Reader",
            shortname = "UA G3 B",
            sysid = "UA-G3-B",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec8a")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("e82a5afdcda418ee7749abdc94b7efdc"),
                    imageId = ImageId("ac46159c-df13-7f94-327b-691eeb3869eb"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("0261074ef00677dfd321bd39be99e3f4"),
                    imageId = ImageId("ac46159c-df13-7f94-327b-691eeb3869eb"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("2667d1e0772d4e7c7084476ace31cfd9"),
                    imageId = ImageId("ac46159c-df13-7f94-327b-691eeb3869eb"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-G3-B",
                power = PowerSpec(
                    hardwareCode = "SWX-UAG3",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAG3",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "05599-25-08356"),
                compliance = CertificationInfo(
                    ce = listOf("020-250216"),
                    fcc = listOf("020-250216"),
                ),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-G3-B"),
            ),
        )
        // Shares product code ec8b and hardwareCode SWX-UAG3F with UA_G3_FLEX_B_29a. This entry
        // sets no version, so it has no Battery source and only CeMark. The B entry sets 20 with
        // Battery and FccMark under the same hardwareCode.
        devices[DeviceModel.UA_G3_FLEX_029] = DeviceProfile(
            imageId = ImageId("ce188433-a77e-6354-cb63-a9a9c127e029"),
            componentIds = setOf(UUID.fromString("151813f5-4cd2-e834-411b-fb5a48df1fb1")),
            name = "G3 Reader Flex",
            shortname = "UA G3 Flex W",
            sysid = "UA-G3-Flex",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec8b")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("7b5cb42d1d89b35230f31888cab9e751"),
                    imageId = ImageId("ce188433-a77e-6354-cb63-a9a9c127e029"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("5b69b9a0fa442bf54ce75e8789a72323"),
                    imageId = ImageId("ce188433-a77e-6354-cb63-a9a9c127e029"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("f060f41b47119804d8fda93d8d4c447a"),
                    imageId = ImageId("ce188433-a77e-6354-cb63-a9a9c127e029"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-G3-Flex-W",
                power = PowerSpec(
                    hardwareCode = "SWX-UAG3F",
                    sources = listOf(PowerSource.PoeInjector),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAG3F",
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
                cpuModel = ModelCode(modelId = "CCAH25LP1800T6"),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-G3-Flex"),
            ),
        )
        // Product code ec8b and hardwareCode SWX-UAG3F are shared with UA_G3_FLEX_029. Here
        // version, Battery, sourceVersion and FccMark all carry 20. cpuModel is a separate value
        // from that entry's.
        devices[DeviceModel.UA_G3_FLEX_B_29a] = DeviceProfile(
            imageId = ImageId("a2eefaa1-196e-c3f4-01bb-7db500a4d29a"),
            componentIds = setOf(UUID.fromString("da12ebc2-1ec0-4a04-f35b-7f72da156d86")),
            name = "G3 Reader Flex",
            shortname = "UA G3 Flex B",
            sysid = "UA-G3-Flex-B",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec8b")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("7dd6dfd81982cc7440c06640c8e66ecd"),
                    imageId = ImageId("a2eefaa1-196e-c3f4-01bb-7db500a4d29a"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("59f7a053a9403a9f4e364c5be5b144fe"),
                    imageId = ImageId("a2eefaa1-196e-c3f4-01bb-7db500a4d29a"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("200c4b26fb31cd4904956d6ca96fddd5"),
                    imageId = ImageId("a2eefaa1-196e-c3f4-01bb-7db500a4d29a"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-G3-Flex-B",
                power = PowerSpec(
                    hardwareCode = "SWX-UAG3F",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAG3F",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                cpuModel = ModelCode(modelId = "CCAH25LP1801T8"),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-G3-Flex-B"),
            ),
        )
        // Reuses the three endpoint keys of UA_INTERCOM_ea7, with identical roles. The only
        // distinguishing fields are sysid, imageId, productCodes (ec68 here, ec64 there) and
        // aliases. Hardware stays null here.
        devices[DeviceModel.UA_G3_INTERCOM_415] = DeviceProfile(
            imageId = ImageId("c175b3b4-6f20-4667-ad77-84505d833415"),
            componentIds = setOf(UUID.fromString("3a0bc509-870e-4508-889f-34e5f62e9b2b")),
            name = "G3 Intercom",
            shortname = "UA G3 Intercom",
            sysid = "UA-G3-Intercom",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec68")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("ef9e0cf4c75839b697ec17ae571562c3"),
                    imageId = ImageId("c175b3b4-6f20-4667-ad77-84505d833415"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("f0b695bb9560f47f5e579b0ab4c54d3f"),
                    imageId = ImageId("c175b3b4-6f20-4667-ad77-84505d833415"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("4f41f6bd08b141cb45fad4c2e459f78a"),
                    imageId = ImageId("c175b3b4-6f20-4667-ad77-84505d833415"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-G3-Intercom"),
            ),
        )
        // Unlike the other G3 pairs, this entry and UA_G3_PRO_B_347 have separate product codes
        // (ec66 and ec67). They do share hardwareCode SWX-UAG3P and documentId 6545A-UAG3P.
        devices[DeviceModel.UA_G3_PRO_042] = DeviceProfile(
            imageId = ImageId("6e1f6943-5616-0194-ce43-367d33212042"),
            componentIds = setOf(UUID.fromString("3ea175ec-b901-25d4-c0c3-e21573850acd")),
            name = "G3 Reader Pro",
            shortname = "UA G3 Pro W",
            sysid = "UA-G3-Pro",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec66")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("6d29945526ad7239eb935e4a6b9a0563"),
                    imageId = ImageId("6e1f6943-5616-0194-ce43-367d33212042"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("85cc6421fbd5e471e8e045cbea8ad8e8"),
                    imageId = ImageId("6e1f6943-5616-0194-ce43-367d33212042"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("027b512138f9d75f7c4c7514655000d1"),
                    imageId = ImageId("6e1f6943-5616-0194-ce43-367d33212042"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-G3-Pro-W",
                power = PowerSpec(
                    hardwareCode = "SWX-UAG3P",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAG3P",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(
                    ce = listOf("020-250214"),
                    fcc = listOf("020-250214"),
                ),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-G3-Pro"),
            ),
        )
        // Same hardwareCode and documentId as UA_G3_PRO_042, but without version or sourceVersion.
        // Accordingly, it has only a PoeInjector source and only CeMark.
        devices[DeviceModel.UA_G3_PRO_B_347] = DeviceProfile(
            imageId = ImageId("9a6fb05e-e3da-8404-ed03-8c84879d0347"),
            componentIds = setOf(UUID.fromString("70da7cc6-e3f6-2e14-ceeb-b68e2e74bf77")),
            name = "G3 Reader Pro",
            shortname = "UA G3 Pro B",
            sysid = "UA-G3-Pro-B",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec67")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("7a9d28862f6f77f2e2b5ba1a7671d959"),
                    imageId = ImageId("9a6fb05e-e3da-8404-ed03-8c84879d0347"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("ad72c5046ac24ab04321554a16f2cf3c"),
                    imageId = ImageId("9a6fb05e-e3da-8404-ed03-8c84879d0347"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("53f97d5f0b56ceff5f7b9e595ddeac4e"),
                    imageId = ImageId("9a6fb05e-e3da-8404-ed03-8c84879d0347"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-G3-Pro-B",
                power = PowerSpec(
                    hardwareCode = "SWX-UAG3P",
                    sources = listOf(PowerSource.PoeInjector),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAG3P",
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-G3-Pro-B"),
            ),
        )
        // Sets version and sourceVersion to 20 without hardwareCode or documentId, and lists only
        // PoeInjector and CeMark. Both casings of the sysid are listed.
        devices[DeviceModel.UA_HUB_DOOR_MINI_13b] = DeviceProfile(
            imageId = ImageId("4ae14b68-eec8-40f4-8e74-81711b03413b"),
            componentIds = setOf(UUID.fromString("e4b4f8e9-354b-495c-93b6-2f7694133b61")),
            name = "Door Hub Mini",
            shortname = "UA Hub Door Mini",
            sysid = "UA-HUB-Door-Mini",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec89")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("a1213fc41c1494c6b09adde6e5f834ee"),
                    imageId = ImageId("4ae14b68-eec8-40f4-8e74-81711b03413b"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("d49d72af4f0e86ca3ae43894f342b315"),
                    imageId = ImageId("4ae14b68-eec8-40f4-8e74-81711b03413b"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("9ebd57cf0d277493b6a4266658f257ac"),
                    imageId = ImageId("4ae14b68-eec8-40f4-8e74-81711b03413b"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-Hub-Door-Mini",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-HUB-Door-Mini", "UA-Hub-Door-Mini"),
            ),
        )
        // The name alias gives versionedName "UAH-DOOR". The system ids include both "UA-HUB-Door"
        // and "UA-Hub-Door".
        devices[DeviceModel.UA_HUB_DOOR_d4e] = DeviceProfile(
            imageId = ImageId("d10c347c-e037-423b-a8d8-5420f636ed4e"),
            componentIds = setOf(UUID.fromString("9af69ede-feaa-40c1-abe5-e85bed8afcd1")),
            name = "Door Hub",
            shortname = "UA Hub Door",
            sysid = "UA-HUB-Door",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec42")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("d0e7efa8a02dd6f67564983440a8b3f6"),
                    imageId = ImageId("d10c347c-e037-423b-a8d8-5420f636ed4e"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("25058961b8ffdc24ebc96054ef25b08a"),
                    imageId = ImageId("d10c347c-e037-423b-a8d8-5420f636ed4e"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("3b8e29b11541c36f3c7800379b09024c"),
                    imageId = ImageId("d10c347c-e037-423b-a8d8-5420f636ed4e"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UA-HUB-Door",
                        versionedName = "UAH-DOOR",
                        marketingForm = null,
                    ),
                ),
                systemIdAliases = setOf("UA-HUB-Door", "UA-Hub-Door"),
            ),
        )
        // hardware is null, and the sysid is the only system id.
        devices[DeviceModel.UA_HUB_GATE_201] = DeviceProfile(
            imageId = ImageId("6658a780-34ac-415e-8291-08c2962b1201"),
            componentIds = setOf(UUID.fromString("2fe09035-e671-4804-aa44-575d1cd6f0c6")),
            name = "Gate Hub",
            shortname = "UA Hub Gate",
            sysid = "UA-Hub-Gate",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec46")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("38a1dc414dcb1a37b644e600e68a5f6f"),
                    imageId = ImageId("6658a780-34ac-415e-8291-08c2962b1201"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("2fa12b17840da5584cb7b1ba1f99d5c5"),
                    imageId = ImageId("6658a780-34ac-415e-8291-08c2962b1201"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("fab9a193980318f36abeaec3c3f11edc"),
                    imageId = ImageId("6658a780-34ac-415e-8291-08c2962b1201"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-Hub-Gate"),
            ),
        )
        // Besides the sysid "UA-Hub-Retrofit-4", the aliases include "UA-Retrofit-Hub-2", which
        // follows the display name rather than the sysid.
        devices[DeviceModel.UA_HUB_RETROFIT_4_405] = DeviceProfile(
            imageId = ImageId("756721a7-29ca-4bf8-bd5f-324da8e30405"),
            componentIds = setOf(UUID.fromString("38681f61-35bc-4113-8288-96d54f434800")),
            name = "Retrofit Hub 2",
            shortname = "UA Retrofit Hub 2",
            sysid = "UA-Hub-Retrofit-4",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec8c")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("bc71bf5282f454adb452621c05aefcdc"),
                    imageId = ImageId("756721a7-29ca-4bf8-bd5f-324da8e30405"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("dff439937ca7c173771c38ee0537cf81"),
                    imageId = ImageId("756721a7-29ca-4bf8-bd5f-324da8e30405"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("3c75f3149017a7608d819a15a5600684"),
                    imageId = ImageId("756721a7-29ca-4bf8-bd5f-324da8e30405"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-Hub-Retrofit-4", "UA-Retrofit-Hub-2"),
            ),
        )
        // Sets version 20 with no hardwareCode or documentId, and lists only PoeInjector and
        // CeMark.
        devices[DeviceModel.UA_INTERCOM_VIEWER_ee9] = DeviceProfile(
            imageId = ImageId("b4b0c86c-4a7d-4ba5-bbe1-51b17fa6dee9"),
            componentIds = setOf(UUID.fromString("0a292e1a-173b-456a-8da5-6dc02787ca64")),
            name = "Intercom Viewer",
            shortname = "UA Intercom Viewer",
            sysid = "UA-Intercom-Viewer",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec65")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("582033b28edfa068dd81423900fd0fc9"),
                    imageId = ImageId("b4b0c86c-4a7d-4ba5-bbe1-51b17fa6dee9"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("3213bf2c618b28eb8eecffc09f4b06e9"),
                    imageId = ImageId("b4b0c86c-4a7d-4ba5-bbe1-51b17fa6dee9"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("7477b527491361e294cbe7312d79e89f"),
                    imageId = ImageId("b4b0c86c-4a7d-4ba5-bbe1-51b17fa6dee9"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-Intercom-Viewer",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-Intercom-Viewer"),
            ),
        )
        // Shares its endpoint keys and their roles with UA_G3_INTERCOM_415. The hardware block
        // follows the common pattern: the 20 appears in version, Battery, sourceVersion and
        // FccMark, and documentId 6545A-UAINT repeats the UAINT suffix of SWX-UAINT.
        devices[DeviceModel.UA_INTERCOM_ea7] = DeviceProfile(
            imageId = ImageId("3db5fcdb-d4e7-4b29-9ed8-322b80749ea7"),
            componentIds = setOf(UUID.fromString("2cd341d7-1c8d-4592-8e44-9a44f106aae7")),
            name = "Intercom",
            shortname = "UA Intercom",
            sysid = "UA-Intercom",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec64")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("4f41f6bd08b141cb45fad4c2e459f78a"),
                    imageId = ImageId("3db5fcdb-d4e7-4b29-9ed8-322b80749ea7"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("ef9e0cf4c75839b697ec17ae571562c3"),
                    imageId = ImageId("3db5fcdb-d4e7-4b29-9ed8-322b80749ea7"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("f0b695bb9560f47f5e579b0ab4c54d3f"),
                    imageId = ImageId("3db5fcdb-d4e7-4b29-9ed8-322b80749ea7"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-Intercom",
                power = PowerSpec(
                    hardwareCode = "SWX-UAINT",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAINT",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                cpuModel = ModelCode(modelId = "CCAH24LP2580T2"),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-Intercom"),
            ),
        )
        // The hardware model "UA-Reader Lite" contains a space, which none of the system ids has.
        // The name alias uses "UA-LITE" for both primaryDesignation and marketingForm.
        devices[DeviceModel.UA_LITE_0ad] = DeviceProfile(
            imageId = ImageId("c7b9837d-00e9-498b-bdfa-6afcfa1b30ad"),
            componentIds = setOf(UUID.fromString("94a8c213-e611-421c-b44b-b8b65fbdb278")),
            name = "Reader Lite",
            shortname = "UA Reader Lite",
            sysid = "UA-LITE",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec31")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("60fb583d8d97ee0b518651a0a0ca9702"),
                    imageId = ImageId("c7b9837d-00e9-498b-bdfa-6afcfa1b30ad"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("cfd458c54518f469e93383e525e78e43"),
                    imageId = ImageId("c7b9837d-00e9-498b-bdfa-6afcfa1b30ad"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("a2c5a024a9b67ada309b862fb3120992"),
                    imageId = ImageId("c7b9837d-00e9-498b-bdfa-6afcfa1b30ad"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-Reader Lite",
                power = PowerSpec(
                    hardwareCode = "SWX-UALITE",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UALITE",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "14968-22-08356"),
                compliance = CertificationInfo(
                    ce = listOf("020-210090"),
                    fcc = listOf("020-210090"),
                ),
                cpuModel = ModelCode(modelId = "CCAF19LP299AT8"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(
                        primaryDesignation = "UA-LITE",
                        versionedName = "UDA-LITE",
                        marketingForm = "UA-LITE",
                    ),
                ),
                systemIdAliases = setOf("UA-LITE", "UA-Reader-Lite", "UDA-LITE"),
            ),
        )
        // productCodes is empty and hardware is null, so this entry carries only ids, names and
        // endpoints.
        devices[DeviceModel.UA_POCKET_168] = DeviceProfile(
            imageId = ImageId("8c9f5e52-b3a5-471c-99e0-b28a477f7168"),
            componentIds = setOf(UUID.fromString("b27bcfd2-d56e-46c5-a367-c854925c9655")),
            name = "Pocket Keyfob",
            shortname = "UA Pocket",
            sysid = "UA-Pocket",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("ddedd2d15a5d28b0865f80e710ad59d9"),
                    imageId = ImageId("8c9f5e52-b3a5-471c-99e0-b28a477f7168"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("05675809b3dd2f88a8bdf976cf814661"),
                    imageId = ImageId("8c9f5e52-b3a5-471c-99e0-b28a477f7168"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("7f9cace07a272ec95047e4ce1fe6a16e"),
                    imageId = ImageId("8c9f5e52-b3a5-471c-99e0-b28a477f7168"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-Pocket"),
            ),
        )
        // Both "UA-Ultra" and "UA-ULTRA" are listed, because alias matching on strings is
        // case-sensitive. The hardware follows the shared pattern of 20 across all version fields
        // and a documentId suffix matching hardwareCode.
        devices[DeviceModel.UA_ULTRA_99c] = DeviceProfile(
            imageId = ImageId("27678d89-ab5c-4332-ab54-8281e9d8799c"),
            componentIds = setOf(UUID.fromString("2140b073-c029-40be-a87d-e9b563e44717")),
            name = "Access Ultra",
            shortname = "UA Ultra",
            sysid = "UA-Ultra",
            imageSet = ImageSets.ImageSetAlt,
            productCodes = setOf(ProductCode("ec84")),
            endpoints = setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("6496ded8dde74529adb60f48c561b171"),
                    imageId = ImageId("27678d89-ab5c-4332-ab54-8281e9d8799c"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("e9f9100ebab812c607cc6f6548ea4e0a"),
                    imageId = ImageId("27678d89-ab5c-4332-ab54-8281e9d8799c"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("dd3b76a085d97a5064b4102e9b62c4c3"),
                    imageId = ImageId("27678d89-ab5c-4332-ab54-8281e9d8799c"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION,
                ),
            ),
            null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UA-Ultra",
                power = PowerSpec(
                    hardwareCode = "SWX-UAU",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UAU",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "06371-24-08356"),
                compliance = CertificationInfo(
                    ce = listOf("020-240359"),
                    fcc = listOf("020-240359"),
                ),
                cpuModel = ModelCode(modelId = "CCAH24LP6100T8"),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UA-Ultra", "UA-ULTRA"),
            ),
        )
    }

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
    // Fills the table with the specification of each known model.
    private fun registerDevices() {
        // ─── Consoles and gateways ───

        devices[DeviceModel.UDMA6B9_e8d] = DeviceProfile(
            imageId = ImageId("af587f48-a53c-4a39-8eec-1ef3cc840e8d"),
            componentIds = setOf(
                UUID.fromString("59fc2d05-bad4-45b1-a67e-065f8abc08d9"),
                UUID.fromString("6a66d334-4306-4de4-9d8f-564a33b2c57b"),
                UUID.fromString("08919539-a91d-4598-ac20-5d90bbfda75a"),
            ),
            name = "Dream Router 5G Max",
            shortname = "UDR-5G-Max",
            sysid = "UDR-5G-Max",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("a6b9")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("7f1603adace8754d4bcbda79f159d269"), imageId = ImageId("af587f48-a53c-4a39-8eec-1ef3cc840e8d"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("b3a02ca6e172b4e09bfb6b31d376f0b4"), imageId = ImageId("af587f48-a53c-4a39-8eec-1ef3cc840e8d"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("f86cd2dcd126b9cc37b64d82173fc472"), imageId = ImageId("af587f48-a53c-4a39-8eec-1ef3cc840e8d"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(shortName = "UDMA6B9"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("6a66d334-4306-4de4-9d8f-564a33b2c57b")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("59fc2d05-bad4-45b1-a67e-065f8abc08d9")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UDR-5G-Max"),
            ),
        )

        devices[DeviceModel.UDMENT_dd2] = DeviceProfile(
            imageId = ImageId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"),
            componentIds = setOf(
                UUID.fromString("6809aea9-50d2-4e40-8f5b-400bb0b8a45f"),
                UUID.fromString("158a3b2d-0bab-45c0-97f1-1625955f2031"),
                UUID.fromString("7538c680-8441-47b4-ab44-2eb926fe11bd"),
            ),
            name = "Enterprise Fortress Gateway",
            shortname = "EFG",
            sysid = "EFG",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("ea3d")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("8e1fd940843d0f8ffc52ea446a046ca4"), imageId = ImageId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("d5dd90c5d418c30207e8cb5624fe7447"), imageId = ImageId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("40dd466e50ebad33e5e2f81a6258a3e3"), imageId = ImageId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("88d177f9f6356a62b3105ed704fc952e"), imageId = ImageId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.Mobile("mobile-no-internet"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("a628521a531747f3f02b1f292a2fad14"), imageId = ImageId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.Mobile("mobile-connection"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("8e9951b6d0d2e75b63ab0e40e026e69f"), imageId = ImageId("8c4c9229-c7d3-43ba-bd41-2b6061e8add2"), role = EndpointRole.Mobile("mobile-internet-connected"), environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(
                    shortName = "UDMENT",
                    debugFlag = true,
                    partKey = InterconnectPort(interconnectPortNumber = 2, interconnectPortInterface = "eth1"),
                ),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("7538c680-8441-47b4-ab44-2eb926fe11bd")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("158a3b2d-0bab-45c0-97f1-1625955f2031")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "EFG",
                power = PowerSpec(
                    hardwareCode = "SWX-EFG",
                    version = 20,
                    sources = listOf(PowerSource.Mains, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    documentId = "6545A-EFG",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "06375-24-08356"),
                compliance = CertificationInfo(ce = listOf("020-250215"), fcc = listOf("020-250215")),
                fiberEnabled = true,
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UDMENT", versionedName = "UDMENT", marketingForm = null),
                ),
                systemIdAliases = setOf("EFG", "UDMENT"),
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
        devices[DeviceModel.UDMPROMAX_055] = DeviceProfile(
            imageId = ImageId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"),
            componentIds = setOf(
                UUID.fromString("1c251e8b-eeb4-4283-b8cd-644c1dba1bb0"),
                UUID.fromString("81db6f9b-716f-4eda-98cc-db2f38963d26"),
                UUID.fromString("6b7e871c-c911-4e5a-a8ea-0d886a88e4c9"),
            ),
            name = "Dream Machine Pro Max",
            shortname = "UDM Pro Max",
            sysid = "UDMPROMAX",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("ea32")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("6cb0066cc395343614d2f5fa3611b4f1"), imageId = ImageId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.Mobile("mobile-no-internet"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("4a4722f355074f13d9a4ea8e3dbca7be"), imageId = ImageId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("99a37f041e777464355ddea7f227c44f"), imageId = ImageId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.Mobile("mobile-connection"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("c55008ce93b5f52c44d4df9c364685d0"), imageId = ImageId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.Mobile("mobile-internet-connected"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("70904ddb99b8b68ddfc3856c98962695"), imageId = ImageId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("5e6416b3bdb6b6891ba500ce265672b5"), imageId = ImageId("40ae7055-11f8-4c8e-9a58-a4c6eead2055"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(
                    shortName = "UDMPROMAX",
                    debugFlag = true,
                    partKey = InterconnectPort(interconnectPortNumber = 7, interconnectPortInterface = "eth6"),
                ),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("1c251e8b-eeb4-4283-b8cd-644c1dba1bb0")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("81db6f9b-716f-4eda-98cc-db2f38963d26")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UDM-Pro-Max",
                power = PowerSpec(
                    hardwareCode = "SWX-UDMPM",
                    sources = listOf(PowerSource.Mains),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    documentId = "6545A-UDMPM",
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "06369-24-08356"),
                compliance = CertificationInfo(ce = listOf("020-240368"), fcc = listOf("020-240368")),
                cpuModel = ModelCode(modelId = "CCAH24LP3680T1"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UDMPROMAX", versionedName = "UDMPROMAX", marketingForm = null),
                ),
                systemIdAliases = setOf("UDM-Pro-Max", "UDMPROMAX"),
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
        devices[DeviceModel.UDMPROSE_f02] = DeviceProfile(
            imageId = ImageId("e85485da-54c3-4906-8f19-3cef4116ff02"),
            componentIds = setOf(
                UUID.fromString("04a8878e-c929-4519-82e2-566e5d44bd57"),
                UUID.fromString("5b3d311d-d2b0-4091-af46-6de7a90bacf8"),
                UUID.fromString("f5a8e9b9-3e75-44e2-9126-c5b33d2578aa"),
                UUID.fromString("0fd8c390-a0e8-4cb2-b93a-7b3051c83c46"),
            ),
            name = "Dream Machine Special Edition",
            shortname = "UDM SE",
            sysid = "UDMSE",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("ea2c")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("7ff76992a2501b506330a722ab470fcb"), imageId = ImageId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.Mobile("mobile-connection"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("26109bc1c764cda75815ba385c1a3ab1"), imageId = ImageId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.Mobile("mobile-no-internet"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("67b553529d0e523ca9dd4826076c5f3f"), imageId = ImageId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("8371ecdda1f00f1636a2eefadf0d7d47"), imageId = ImageId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("3e158fb281b6f2cbf3f830e53d97b589"), imageId = ImageId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.Mobile("mobile-internet-connected"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("3008400039c483c496f4ad820242c447"), imageId = ImageId("e85485da-54c3-4906-8f19-3cef4116ff02"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(
                    shortName = "UDMPROSE",
                    debugFlag = true,
                    partKey = InterconnectPort(interconnectPortNumber = 7, interconnectPortInterface = "eth6"),
                ),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("5b3d311d-d2b0-4091-af46-6de7a90bacf8")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("0fd8c390-a0e8-4cb2-b93a-7b3051c83c46")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UDM-SE",
                power = PowerSpec(
                    hardwareCode = "SWX-UDMPROSE",
                    version = 20,
                    sources = listOf(PowerSource.Mains, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    documentId = "6545A-UDMPROSE",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "07309-22-08356"),
                compliance = CertificationInfo(ce = listOf("201-220213 "), fcc = listOf("201-220213 ")),
                cpuModel = ModelCode(modelId = "CCAH21LP4441T0"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UDM-PRO-SE", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UDMPROSE", versionedName = "UDMPROSE", marketingForm = null),
                ),
                systemIdAliases = setOf("UDM-PRO-SE", "UDM-SE", "UDMPROSE", "UDMSE"),
            ),
        )

        // Shares three EndpointId values with UDMPROSE_f02, each under the same tag but a
        // different deviceId. The alias list holds UDMPRO twice: once with codeSpec UDMPRO and
        // once with only a modelName. Both are kept because aliases is a List. The names set is
        // case-sensitive, so UDM-PRO and UDM-Pro are separate members. Only this entry, UDM_393
        // and UDRULT_556 set docRefs. Both nicSet values are pool keys.
        devices[DeviceModel.UDMPRO_d87] = DeviceProfile(
            imageId = ImageId("1812513c-f8a1-41c1-a698-86ac70b8bd87"),
            componentIds = setOf(
                UUID.fromString("afcad778-a44c-48d2-9b50-dbbaeff1e77a"),
                UUID.fromString("26816cf6-334b-4580-bc3f-f1b72ef5d93e"),
            ),
            name = "Dream Machine Pro",
            shortname = "UDM Pro",
            sysid = "UDMPRO",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("ea15")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("ecf578665ded4f14cf739c792bcbfd8f"), imageId = ImageId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("3e158fb281b6f2cbf3f830e53d97b589"), imageId = ImageId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.Mobile("mobile-internet-connected"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("52bd54e97d8b7985b262a94814f26d90"), imageId = ImageId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("57ad929bdc48df6a5a6855fbb7cd8d18"), imageId = ImageId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("7ff76992a2501b506330a722ab470fcb"), imageId = ImageId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.Mobile("mobile-connection"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("26109bc1c764cda75815ba385c1a3ab1"), imageId = ImageId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), role = EndpointRole.Mobile("mobile-no-internet"), environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(
                    shortName = "UDMPRO",
                    debugFlag = true,
                    partKey = InterconnectPort(interconnectPortNumber = 7, interconnectPortInterface = "eth6"),
                ),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("afcad778-a44c-48d2-9b50-dbbaeff1e77a")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("26816cf6-334b-4580-bc3f-f1b72ef5d93e")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UDM-Pro",
                power = PowerSpec(
                    hardwareCode = "SWX-UDMPRO",
                    version = 20,
                    sources = listOf(PowerSource.Mains, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    documentId = "6545A-UDMPRO",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "01136-20-08356"),
                compliance = CertificationInfo(ce = listOf("209-J00427"), fcc = listOf("209-J00427")),
                cpuModel = ModelCode(modelId = "CCAH19LP5840T9"),
                docRefs = HardwareCode(hardwareRef = "R-C-U8I-UDM-Pro"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UDM-PRO", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UDMPRO", versionedName = "UDMPRO", marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UDMPRO", versionedName = null, marketingForm = "UniFi Dream Machine Pro"),
                ),
                systemIdAliases = setOf("UDM-PRO", "UDM-Pro", "UDMPRO"),
            ),
        )

        // The only entry with a Dc input. inputSpec is Poe then Dc and gives no power limit, so
        // statusFlags carries Marked but no Rated. Every entry flagged RegulatoryMark.ExemptionNotice also
        // sets CertificationInfo.regulator = "5e", and no other entry sets marking, so keep the flag
        // and the field together. hardwareSpec is omitted and takes RegulatorySpec's default.
        // firmwareMap gives firmwareData alone, with neither debugFlag nor partKey. UDM appears
        // twice as an alias: once with codeSpec UDM and once with only a modelName.
        devices[DeviceModel.UDM_393] = DeviceProfile(
            imageId = ImageId("142cd194-8164-46a1-ba48-bef078757393"),
            componentIds = setOf(
                UUID.fromString("59a52bba-e33b-4739-a82d-7e875c8ded0e"),
                UUID.fromString("d83b80e3-e81f-4f66-879b-779be5f6a693"),
            ),
            name = "Dream Machine",
            shortname = "UDM",
            sysid = "UDM",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("ea11")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("717d100bc54c02f91dfdb70555e14f02"), imageId = ImageId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("74fa25dd073f2f833e72acd2436d2ec0"), imageId = ImageId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("015d558b57f631225c3ba6a73660d4df"), imageId = ImageId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("e35a45247f382d2f952ffb1d7f3450f2"), imageId = ImageId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.Mobile("mobile-connection"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("8c5965a0983cadd2eec4679def0aa016"), imageId = ImageId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.Mobile("mobile-internet-connected"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("4f71689cbabedbcc27b49edce2b9b637"), imageId = ImageId("142cd194-8164-46a1-ba48-bef078757393"), role = EndpointRole.Mobile("mobile-no-internet"), environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(shortName = "UDM"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("59a52bba-e33b-4739-a82d-7e875c8ded0e")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("d83b80e3-e81f-4f66-879b-779be5f6a693")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UDM",
                power = PowerSpec(
                    hardwareCode = "SWX-UDM",
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Dc),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UDM",
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.ExemptionNotice),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(ce = listOf("201-190410"), fcc = listOf("201-190410"), regulator = "5e"),
                cpuModel = ModelCode(modelId = "CCAF19LP1980T1"),
                docRefs = HardwareCode(hardwareRef = "R-C-U8I-UDM"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UDM", versionedName = "UDM", marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UDM", versionedName = null, marketingForm = "UniFi Dream Machine"),
                ),
                systemIdAliases = setOf("UDM"),
            ),
        )

        // aliases is empty, so names alone lists the spellings, including UDR-Pro and UDR-Ultra
        // next to UCG-Ultra and UDRULT. friendlyName UDRULT, not internalName UCG Ultra, matches
        // the DeviceModel prefix and firmwareData. The pool keys are the last two of three nicSet
        // values. The Poe input goes with the (B) certCode and the Limited/Rated pair at 20.
        devices[DeviceModel.UDRULT_556] = DeviceProfile(
            imageId = ImageId("d15a9f5a-ed82-4124-a603-a4be273c5556"),
            componentIds = setOf(
                UUID.fromString("af0f4041-c677-442d-b5ea-47ad5554048e"),
                UUID.fromString("7f099d32-5268-471d-beba-00a7c1f4bf6e"),
                UUID.fromString("0e17a4b9-e658-4b70-809b-0554eb17794c"),
            ),
            name = "Cloud Gateway Ultra",
            shortname = "UCG Ultra",
            sysid = "UDRULT",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("a678")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("deba1d58ee3b3b3d69cbe23f0afc75c2"), imageId = ImageId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("3b007904ec2ddfd71e05bcaf40dce046"), imageId = ImageId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.Mobile("mobile-internet-connected"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("b344d4550f0aa10e53aad419f0fb8cca"), imageId = ImageId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.Mobile("mobile-no-internet"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("bb72967cf14882bac738bf33636f44be"), imageId = ImageId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("798c84608c785198bf6de1d4d0644167"), imageId = ImageId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("ff6fb8d354ac31f135a6bb5142ec8b37"), imageId = ImageId("d15a9f5a-ed82-4124-a603-a4be273c5556"), role = EndpointRole.Mobile("mobile-connection"), environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(shortName = "UDRULT"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("7f099d32-5268-471d-beba-00a7c1f4bf6e")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("0e17a4b9-e658-4b70-809b-0554eb17794c")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UCG-Ultra",
                power = PowerSpec(
                    hardwareCode = "SWX-UCGU",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UCGU",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "04653-24-08356"),
                compliance = CertificationInfo(ce = listOf("020-240098"), fcc = listOf("020-240098")),
                cpuModel = ModelCode(modelId = "CCAH24LP1810T1"),
                docRefs = HardwareCode(hardwareRef = "R-R-U8I-UCG-Ultra"),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UCG-Ultra", "UDR-Pro", "UDR-Ultra", "UDRULT"),
            ),
        )

        // UDR appears twice as an alias, once with codeSpec null and once with codeSpec UDR. Both
        // are kept since aliases is a List. statusFlags holds Unmarked, Rated(20) and Marked, and
        // the Marked flag comes with regulator = "5e" in certSpec. hardwareSpec is omitted. Both
        // nicSet values are pool keys.
        devices[DeviceModel.UDR_f36] = DeviceProfile(
            imageId = ImageId("93503494-17ff-4738-a820-312ad9911f36"),
            componentIds = setOf(
                UUID.fromString("ff3d0b52-98ac-4590-b991-c9f90324df9c"),
                UUID.fromString("fe33e6b5-25c7-4bba-a6d2-41761765a961"),
            ),
            name = "Dream Router",
            shortname = "UDR",
            sysid = "UDR",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("eccc")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("2b1428e9062934a388132007a5132f94"), imageId = ImageId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.Mobile("mobile-no-internet"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("20006e476a3471febc08a7a2f281b7ac"), imageId = ImageId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("d6fa30e8a0bce387cbcf835db9c222e5"), imageId = ImageId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("d712837a4ce5d715a565912862c17bd2"), imageId = ImageId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("4f003e117ef2d78df734c3fff0792015"), imageId = ImageId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.Mobile("mobile-connection"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("5474aed406689785ca23a33b1c4a8abf"), imageId = ImageId("93503494-17ff-4738-a820-312ad9911f36"), role = EndpointRole.Mobile("mobile-internet-connected"), environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(shortName = "UDR"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("ff3d0b52-98ac-4590-b991-c9f90324df9c")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("fe33e6b5-25c7-4bba-a6d2-41761765a961")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UDR",
                power = PowerSpec(
                    hardwareCode = "SWX-UDR",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UDR",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20), RegulatoryMark.ExemptionNotice),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(ce = listOf("201-210928"), fcc = listOf("201-210928"), regulator = "5e"),
                cpuModel = ModelCode(modelId = "CCAF21LP1890T7"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UDR", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UDR", versionedName = "UDR", marketingForm = null),
                ),
                systemIdAliases = setOf("UDR"),
            ),
        )

        // The only FirmwareRange that sets startCode. It also sets debugFlag without a partKey,
        // unlike the four console entries that set both. startCode is a plain String, so nothing
        // in this file parses or orders it as a version. The pool keys are the second and third
        // nicSet values. UDW appears twice as an alias, once with codeSpec UDW and once with none.
        // statusFlags ends with Marked, and regulator = "5e" goes with it.
        devices[DeviceModel.UDW_1df] = DeviceProfile(
            imageId = ImageId("3904d899-2536-40db-b437-055eb0bd61df"),
            componentIds = setOf(
                UUID.fromString("da72108e-5d14-4cf7-8ee4-24f386b2548a"),
                UUID.fromString("1ccfb2de-23cd-4966-802d-2b7237980910"),
                UUID.fromString("27f442d2-e082-4548-917c-46ed072babf5"),
            ),
            name = "Dream Wall",
            shortname = "UDW",
            sysid = "UDW",
            imageSet = ImageSets.ExpressImageSets.ImageSetExpress,
            productCodes = setOf(ProductCode("ea2a")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("f9624e7a5e648c6d84f9ebf48e8ae0c3"), imageId = ImageId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("aa3b5ef4c378bd411ac45260b1e98506"), imageId = ImageId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.Mobile("mobile-internet-connected"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("d84c6f7bbac3e117b8e2cfe7984566ee"), imageId = ImageId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("f84256a59d5ec75bb25358d88caf358b"), imageId = ImageId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.Mobile("mobile-connection"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("d0baa2387dd3a61cd577761516e8dfe6"), imageId = ImageId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.Mobile("mobile-no-internet"), environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("05b7c28a747dffc2390f2e27930a778a"), imageId = ImageId("3904d899-2536-40db-b437-055eb0bd61df"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(
                    version = "7.0.23",
                    shortName = "UDW",
                    debugFlag = true,
                ),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("1ccfb2de-23cd-4966-802d-2b7237980910")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("27f442d2-e082-4548-917c-46ed072babf5")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UDW",
                power = PowerSpec(
                    hardwareCode = "SWX-UDW",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UDW",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20), RegulatoryMark.ExemptionNotice),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "18314-23-08356"),
                compliance = CertificationInfo(ce = listOf("201-230603"), fcc = listOf("201-230603"), regulator = "5e"),
                cpuModel = ModelCode(modelId = "CCAJ23LP0D20T8"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UDW", versionedName = "UDW", marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UDW", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UDW"),
            ),
        )

        // ─── Protect accessories ───

        devices[DeviceModel.UFP_LOCK_cfe] = DeviceProfile(
            imageId = ImageId("f9405710-d23e-4a35-8207-f9007a586cfe"),
            componentIds = setOf(
                UUID.fromString("086c4441-b0e1-4f4f-a31d-138f58174fe6"),
                UUID.fromString("1e98e827-dafa-426d-8f25-bfc0ed9b24a7"),
            ),
            name = "Protect Door Lock",
            shortname = "Door Lock",
            sysid = "UFP-Lock",
            imageSet = ImageSets.StandardImageSets.ImageSetLock,
            productCodes = setOf(ProductCode("a941"), ProductCode("a911")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("2e42feb9299e0859e3bdc9e5049bdb6e"), imageId = ImageId("f9405710-d23e-4a35-8207-f9007a586cfe"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("cdf47ea27c67fb701a76e5c7466e8ed6"), imageId = ImageId("f9405710-d23e-4a35-8207-f9007a586cfe"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("98e36b9bc2d45ba50bc26f7edcf06247"), imageId = ImageId("f9405710-d23e-4a35-8207-f9007a586cfe"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("086c4441-b0e1-4f4f-a31d-138f58174fe6")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("1e98e827-dafa-426d-8f25-bfc0ed9b24a7")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UFP-LOCK-R", "UP-DoorLock", "UFP-Lock", "UniFi Protect Lock"),
            ),
        )

        // nicSet and productTags are both empty and imagePool is null, yet regulatory is filled
        // in. Whether an entry has pool data therefore says nothing about whether it has a
        // regulatory block. certSpec is omitted and takes its default, while serviceCodes is set.
        // names holds UP-FloodLight and UP FloodLight as separate members. The alias UP FloodLight
        // is the only one here that carries a modelName.
        devices[DeviceModel.UFP_SFL_9cd] = DeviceProfile(
            imageId = ImageId("2661e603-6e20-479d-982d-6cb3dcd159cd"),
            componentIds = emptySet(),
            name = "Protect Floodlight",
            shortname = "Floodlight",
            sysid = "UFP-SFL",
            imageSet = ImageSets.StandardImageSets.ImageSetFloodlight,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("932ddc31f7d0ab2a66531ee6c36b4a93"), imageId = ImageId("2661e603-6e20-479d-982d-6cb3dcd159cd"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("a8249c255faca77dbdb21867ae821823"), imageId = ImageId("2661e603-6e20-479d-982d-6cb3dcd159cd"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("bcf11ecb064d7bef61ca006f5c92e107"), imageId = ImageId("2661e603-6e20-479d-982d-6cb3dcd159cd"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UP-FloodLight",
                power = PowerSpec(
                    hardwareCode = "SWX-UFPSFL",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UFPSFL",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "08447-22-08356"),
                cpuModel = ModelCode(modelId = "CCAH21LP5110T8"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UP FloodLight", versionedName = null, marketingForm = "UniFi-Protect-Smart-FloodLight"),
                ),
                systemIdAliases = setOf("UFP-SFL", "UP-FloodLight", "UP FloodLight"),
            ),
        )

        // ─── Network video recorders ───

        devices[DeviceModel.UNVR4_a6f] = DeviceProfile(
            imageId = ImageId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"),
            componentIds = setOf(
                UUID.fromString("049df97a-5894-408c-bc87-b4872b2a6346"),
                UUID.fromString("9fb9ae81-e7fb-49b2-b7f8-dfef4e09e3f4"),
            ),
            name = "Network Video Recorder",
            shortname = "UNVR",
            sysid = "UNVR",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ea16")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("eebdbea1436dda66bb95658783ae5133"), imageId = ImageId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("32a3970b8f70210d3678dcfaecf56dff"), imageId = ImageId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("e6c444a789e3108caa51da9dc4897ba6"), imageId = ImageId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                firmwareInfo = FirmwareInfo(shortName = "UNVR4"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("049df97a-5894-408c-bc87-b4872b2a6346")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("9fb9ae81-e7fb-49b2-b7f8-dfef4e09e3f4")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UNVR",
                power = PowerSpec(
                    hardwareCode = "SWX-UNVR",
                    version = 20,
                    sources = listOf(PowerSource.Mains, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    documentId = "6545A-UNVR",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "01924-21-08356"),
                compliance = CertificationInfo(ce = listOf("201-210328"), fcc = listOf("201-210328")),
                cpuModel = ModelCode(modelId = "CCAH20LPA210T0"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UNVR", versionedName = null, marketingForm = "Protect Network Video Recorder"),
                    DeviceNameAlias(primaryDesignation = "UNVR4", versionedName = null, marketingForm = "Unifi NVR 4bays"),
                    DeviceNameAlias(primaryDesignation = "UNVR4", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UNVR", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UNVR", versionedName = null, marketingForm = "UniFi Network Video Recorder"),
                ),
                systemIdAliases = setOf("UNVR", "UNVR-4", "UNVR4", "UniFi Video NVR", "UniFi Video NVR 2TB"),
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
        devices[DeviceModel.UNVRINS_846] = DeviceProfile(
            imageId = ImageId("832c8ef2-1936-4ac9-a776-3e3ca1dfd846"),
            componentIds = setOf(
                UUID.fromString("1a1ac5e5-1188-4a64-b162-9be2da2af869"),
                UUID.fromString("d068e53a-bd4d-4339-b474-b2b863bd6a7d"),
                UUID.fromString("b997b567-8627-4665-abc4-f134f711011c"),
            ),
            name = "Network Video Recorder Instant",
            shortname = "UNVR Instant",
            sysid = "UNVRINS",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ea61")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("120e7d6ca43621c74cf9e6fe53bd4908"), imageId = ImageId("832c8ef2-1936-4ac9-a776-3e3ca1dfd846"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("4aaffeed1569207d356513f2e6b5c19d"), imageId = ImageId("832c8ef2-1936-4ac9-a776-3e3ca1dfd846"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("14f00bd416d91669c0810e799d6fe1e6"), imageId = ImageId("832c8ef2-1936-4ac9-a776-3e3ca1dfd846"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                services = listOf(
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("1a1ac5e5-1188-4a64-b162-9be2da2af869")), state = ServiceState.CONFIGURED, enabled = true),
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("d068e53a-bd4d-4339-b474-b2b863bd6a7d")), state = ServiceState.FACTORY, enabled = true),
                ).associateBy { it.serviceId },
                firmwareInfo = FirmwareInfo(shortName = "UNVRINS"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("d068e53a-bd4d-4339-b474-b2b863bd6a7d")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("1a1ac5e5-1188-4a64-b162-9be2da2af869")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UNVR-Instant",
                power = PowerSpec(
                    hardwareCode = "SWX-UNVRI",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UNVRI",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = null, versionedName = "UNVRINS", marketingForm = null),
                ),
                systemIdAliases = setOf("UNVR-Instant", "UNVRINS"),
            ),
        )

        // As in UNVRINS_846, externalSpec and imagePool hold the same two keys with matching
        // states in reversed list order. externalSpec gives 10b3fc63 (CONFIGURED) first. imagePool
        // gives 575ef462 (FACTORY) first. Both nicSet values are pool keys here. The alias list
        // names UNVRPRO three times: once with no modelName and twice with different modelName
        // strings. aliases is a List, so all three are kept and none replaces another. names is
        // case-sensitive, so UNVR-PRO and UNVR-Pro are separate members.
        devices[DeviceModel.UNVRPRO_9d6] = DeviceProfile(
            imageId = ImageId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"),
            componentIds = setOf(
                UUID.fromString("575ef462-1589-42ec-941a-3002313393f2"),
                UUID.fromString("10b3fc63-28eb-4f7e-b8de-7579cd609cf5"),
            ),
            name = "Network Video Recorder Pro",
            shortname = "UNVR Pro",
            sysid = "UNVRPRO",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ea20")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("7478abf0ea9850c0100338b0cd59fc80"), imageId = ImageId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("1b2f455e430a6cdcabd35600978b9644"), imageId = ImageId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("f34deae78967532c788e68ba4f7782b7"), imageId = ImageId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                services = listOf(
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("10b3fc63-28eb-4f7e-b8de-7579cd609cf5")), state = ServiceState.CONFIGURED, enabled = true),
                    ServiceRecord(serviceId = ServiceId(UUID.fromString("575ef462-1589-42ec-941a-3002313393f2")), state = ServiceState.FACTORY, enabled = true),
                ).associateBy { it.serviceId },
                firmwareInfo = FirmwareInfo(shortName = "UNVRPRO"),
            ),
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("575ef462-1589-42ec-941a-3002313393f2")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("10b3fc63-28eb-4f7e-b8de-7579cd609cf5")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UNVR-Pro",
                power = PowerSpec(
                    hardwareCode = "SWX-UNVRPRO",
                    version = 20,
                    sources = listOf(PowerSource.Mains, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    documentId = "6545A-UNVRPRO",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "06697-21-08356"),
                compliance = CertificationInfo(ce = listOf("201-210355"), fcc = listOf("201-210355")),
                cpuModel = ModelCode(modelId = "CCAJ21LP0F40T6"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UNVR-PRO", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UNVRPRO", versionedName = null, marketingForm = "Unifi NVR PRO"),
                    DeviceNameAlias(primaryDesignation = "UNVRPRO", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UNVRPRO", versionedName = null, marketingForm = "UniFi Network Video Recorder Pro"),
                ),
                systemIdAliases = setOf("UNVR-PRO", "UNVR-Pro", "UNVRPRO"),
            ),
        )

        // ─── SuperLink and other Protect devices ───

        devices[DeviceModel.UPSLEU_314] = DeviceProfile(
            imageId = ImageId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"),
            componentIds = setOf(UUID.fromString("2f98eb2d-7292-b5e4-abf3-427379d01cc5")),
            name = "SuperLink Gateway",
            shortname = "SuperLink Gateway",
            sysid = "UPSLEU",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ae91")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("bea536d186cfaf72895ec86de6268499"), imageId = ImageId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("e72a3c5a54b547fc5c8c4ab29043e94e"), imageId = ImageId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("8e6030bfa89c1dfa9f6831ca09d1128b"), imageId = ImageId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UP-SuperLink",
                power = PowerSpec(
                    hardwareCode = "SWX-UPSL",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UPSL",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UP SuperLink EU", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UP-SuperLink-EU", "UP SuperLink EU", "UPSLEU"),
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
        devices[DeviceModel.UPSLUS_022] = DeviceProfile(
            imageId = ImageId("3a954d4c-c447-c184-30eb-ed5c0450c022"),
            componentIds = setOf(UUID.fromString("67817410-83d7-9fb4-40a3-b17ba899dda9")),
            name = "SuperLink Gateway",
            shortname = "SuperLink Gateway",
            sysid = "UPSLUS",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ae90")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("e72a3c5a54b547fc5c8c4ab29043e94e"), imageId = ImageId("3a954d4c-c447-c184-30eb-ed5c0450c022"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("2ebc1024e87e04351eff47b7ffba72a1"), imageId = ImageId("3a954d4c-c447-c184-30eb-ed5c0450c022"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("7e90b511a112161dc02f30f8a9645f03"), imageId = ImageId("3a954d4c-c447-c184-30eb-ed5c0450c022"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UP-SuperLink",
                power = PowerSpec(
                    hardwareCode = "SWX-UPSL",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UPSL",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UP SuperLink US", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UP-SuperLink-US", "UP SuperLink US", "UPSLUS"),
            ),
        )

        // powerLimit = 20 is set on both PowerSpec and RegulatoryInfo. Yet inputSpec holds only Ac
        // and statusFlags only Unmarked, so the limit appears without the Limited/Rated pair the
        // PoE entries carry. powerUnit is absent, and so is modelCode. Across the table the two
        // are present or absent together, because modelCode repeats the powerUnit suffix. The same
        // regulatory shape recurs in UVC_AI_360_1fe, UVC_AI_BULLET_ed9, UVC_AI_DSLR_9e1,
        // UVC_AI_PRO_ece and UVC_G3_FLEX_719. consoleName AI-Key is not among the names.
        devices[DeviceModel.UP_AI_SG_c90] = DeviceProfile(
            imageId = ImageId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"),
            componentIds = setOf(UUID.fromString("ce6ffdc4-1c92-45f6-adcf-6beae9e1bb95")),
            name = "AI Key",
            shortname = "AI Key",
            sysid = "UP-AI-SG",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("a5f0")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("db2ba3ab93d52c5583c3560a8ac41f6d"), imageId = ImageId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("5c4c5b94fe4c40896443ccaf719793f3"), imageId = ImageId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("5eb9576032605f6f29925fc4304d949b"), imageId = ImageId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "AI-Key",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(PowerSource.Mains),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UP-AI-SG", "UP-AI-Key", "UP-AI-KEY"),
            ),
        )

        // One of two regulatory blocks without deviceSupported, the other being UVC_G3_INS_b8c, so
        // SupportFlag comes from RegulatorySpec's default there. hardwareSpec is omitted too. The
        // three EndpointId values reappear, role for role, in UP_CHIME_POE_4d3. The pool keys are
        // the two nicSet values, in the same order as nicSet.
        devices[DeviceModel.UP_CHIME_9d3] = DeviceProfile(
            imageId = ImageId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"),
            componentIds = setOf(
                UUID.fromString("d085c321-807b-4aa7-be9e-4ada10fa5b1b"),
                UUID.fromString("8d391a83-3158-4de5-8f9c-7346e35fbda5"),
            ),
            name = "Protect WiFi Chime",
            shortname = "Chime",
            sysid = "UP Chime",
            imageSet = ImageSets.StandardImageSets.ImageSetChime,
            productCodes = setOf(ProductCode("ab12")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("287a7892eba4fed0b7d8e91d9cf4d6e0"), imageId = ImageId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("ff1ab22bf825daaac048769bc374478a"), imageId = ImageId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("698fd2302293a5d82bb51eaf67262ced"), imageId = ImageId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("d085c321-807b-4aa7-be9e-4ada10fa5b1b")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("8d391a83-3158-4de5-8f9c-7346e35fbda5")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UP-Chime",
                power = PowerSpec(
                    hardwareCode = "SWX-UPCME",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UPCME",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                compliance = CertificationInfo(ce = listOf("020-220210"), fcc = listOf("020-220210")),
                cpuModel = ModelCode(modelId = "CCAH22LP4720T2"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UP Chime", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UP Chime", "UP-Chime"),
            ),
        )

        // Management, Uplink and Downlink reuse UP_CHIME_9d3's EndpointId values 287a7892,
        // 698fd230 and ff1ab22b under a different deviceId. imagePool is null even though nicSet
        // holds one value. regulatory and firmwareSpec are null as well. The first alias repeats
        // its own text as modelName. The second alias, spelled with spaces, has no modelName. Both
        // spellings are also in names.
        devices[DeviceModel.UP_CHIME_POE_4d3] = DeviceProfile(
            imageId = ImageId("20c4be2f-8b47-4484-868c-b14f50eb04d3"),
            componentIds = setOf(UUID.fromString("caf4395d-53d6-4a67-93fb-69c7dd879c93")),
            name = "Protect Chime PoE",
            shortname = "Chime PoE",
            sysid = "UP Chime PoE",
            imageSet = ImageSets.StandardImageSets.ImageSetChime,
            productCodes = setOf(ProductCode("ab14")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("287a7892eba4fed0b7d8e91d9cf4d6e0"), imageId = ImageId("20c4be2f-8b47-4484-868c-b14f50eb04d3"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("698fd2302293a5d82bb51eaf67262ced"), imageId = ImageId("20c4be2f-8b47-4484-868c-b14f50eb04d3"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("ff1ab22bf825daaac048769bc374478a"), imageId = ImageId("20c4be2f-8b47-4484-868c-b14f50eb04d3"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UP-Chime-PoE", versionedName = null, marketingForm = "UP-Chime-PoE"),
                    DeviceNameAlias(primaryDesignation = "UP Chime PoE", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UP Chime PoE", "UP-Chime-PoE"),
            ),
        )

        // marketingName and internalName equal those of UP_HORN_SPEAKER_B_a4c. friendlyName,
        // DeviceId, nicSet, ProductTag (da22 against da30) and all three EndpointId values differ.
        // firmwareSpec, imagePool and regulatory are null on both.
        devices[DeviceModel.UP_HORN_SPEAKER_69f] = DeviceProfile(
            imageId = ImageId("cdb9f66a-c42d-4d25-bc3f-2c26e96a369f"),
            componentIds = setOf(UUID.fromString("a24b9580-9634-4f82-b512-68aebdb38ea2")),
            name = "Protect AI Horn Speaker",
            shortname = "AI Horn Speaker",
            sysid = "UP-Horn-Speaker",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("da22")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("07d94c6d38ac319b116b377da590c8fd"), imageId = ImageId("cdb9f66a-c42d-4d25-bc3f-2c26e96a369f"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("32eb60beaad07dacb95b7c6b7c2203bb"), imageId = ImageId("cdb9f66a-c42d-4d25-bc3f-2c26e96a369f"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("c7ca0a038b4166cb53cb948a53563f36"), imageId = ImageId("cdb9f66a-c42d-4d25-bc3f-2c26e96a369f"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UP-Horn-Speaker", "UP Horn Speaker", "UP-AI-Horn-Speaker", "UP AI Horn Speaker"),
            ),
        )

        // names mirrors UP_HORN_SPEAKER_69f with a B suffix on each of the four spellings. A name
        // lookup therefore reaches only one of the two, although marketingName is shared.
        devices[DeviceModel.UP_HORN_SPEAKER_B_a4c] = DeviceProfile(
            imageId = ImageId("1e7bb998-d24d-4d87-bcf2-60fec0d25a4c"),
            componentIds = setOf(UUID.fromString("a097aff1-ea0b-4478-99dc-ff28ad8a5ab4")),
            name = "Protect AI Horn Speaker",
            shortname = "AI Horn Speaker",
            sysid = "UP-Horn-Speaker-B",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("da30")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("fd8bf3fddcd2cafffce0d55afa68dfe1"), imageId = ImageId("1e7bb998-d24d-4d87-bcf2-60fec0d25a4c"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("cb8b02dc85d1a48b388e476c2cc20c87"), imageId = ImageId("1e7bb998-d24d-4d87-bcf2-60fec0d25a4c"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("b1fcd61a55ff55dac73ee813d82c35ab"), imageId = ImageId("1e7bb998-d24d-4d87-bcf2-60fec0d25a4c"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UP-Horn-Speaker-B", "UP Horn Speaker B", "UP-AI-Horn-Speaker-B", "UP AI Horn Speaker B"),
            ),
        )

        // The pool names d3331f5c as FACTORY and 4be1d028 as CONFIGURED, the reverse of nicSet
        // order. powerUnit SWX-UFPSENSE gives modelCode 6545A-UFPSENSE. aliases is empty. names
        // keeps UP-Sense and UP-SENSE as separate members, plus UFP-SENSE.
        devices[DeviceModel.UP_SENSE_b59] = DeviceProfile(
            imageId = ImageId("67a5915a-57f6-4765-b289-8c81853cbb59"),
            componentIds = setOf(
                UUID.fromString("4be1d028-966d-4e40-9074-c783889e908c"),
                UUID.fromString("d3331f5c-b661-4790-8257-0583af660553"),
            ),
            name = "Protect Sensor",
            shortname = "Sense",
            sysid = "UP-Sense",
            imageSet = ImageSets.StandardImageSets.ImageSetSensor,
            productCodes = setOf(ProductCode("a912")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("e2a14de26b322a2df3fb7453d418a01a"), imageId = ImageId("67a5915a-57f6-4765-b289-8c81853cbb59"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("24e368e1dc1e9f3b20ac81ba775bcb86"), imageId = ImageId("67a5915a-57f6-4765-b289-8c81853cbb59"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("8746c13b0aa33e7d77f1a84665f6bf50"), imageId = ImageId("67a5915a-57f6-4765-b289-8c81853cbb59"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("d3331f5c-b661-4790-8257-0583af660553")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("4be1d028-966d-4e40-9074-c783889e908c")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UP-Sense",
                power = PowerSpec(
                    hardwareCode = "SWX-UFPSENSE",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UFPSENSE",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                assetTag = SerialInfo(serial = "08492-22-08356"),
                compliance = CertificationInfo(ce = listOf("020-220248"), fcc = listOf("020-220248")),
                cpuModel = ModelCode(modelId = "CCAF21LP0500T2"),
            ),
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UFP-SENSE", "UP-Sense", "UP-SENSE"),
            ),
        )

        // hardwareSpec is omitted, and certSpec gives the same single value in both lists.
        // imagePool is null although nicSet has one value. Both aliases are also in names, next to
        // UFP-VIEWPORT.
        devices[DeviceModel.UP_VIEWPORT_587] = DeviceProfile(
            imageId = ImageId("19ccb734-dd21-4d93-bfdf-02bca31d8587"),
            componentIds = setOf(UUID.fromString("1385fe74-06ad-496f-933e-c1785e3d7947")),
            name = "Protect Viewport",
            shortname = "Viewport",
            sysid = "UP Viewport",
            imageSet = ImageSets.StandardImageSets.ImageSetViewport,
            productCodes = setOf(ProductCode("e980")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("0c706461f4a616462fee0db920764aef"), imageId = ImageId("19ccb734-dd21-4d93-bfdf-02bca31d8587"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("9e151adcddff6f74796718ed9b1a7e02"), imageId = ImageId("19ccb734-dd21-4d93-bfdf-02bca31d8587"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("a315debdfc0fc6db5d1344032138de2f"), imageId = ImageId("19ccb734-dd21-4d93-bfdf-02bca31d8587"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UP-Viewport",
                power = PowerSpec(
                    hardwareCode = "SWX-UFPVP",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UFPVP",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20)),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(ce = listOf("201-210326"), fcc = listOf("201-210326")),
                cpuModel = ModelCode(modelId = "CCAJ21LP1F60T4"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UFP Viewport", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UP Viewport", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UFP Viewport", "UFP-VIEWPORT", "UP Viewport"),
            ),
        )

        // firmwareSpec, imagePool and regulatory are null. aliases is empty, so every spelling of
        // this model has to sit in names, which holds five, among them USL-Siren-PoE and
        // UP-Siren-PoE.
        devices[DeviceModel.USLSP_2bd] = DeviceProfile(
            imageId = ImageId("728df861-0456-4c67-881a-af64e331f2bd"),
            componentIds = setOf(UUID.fromString("7b54a6cd-9031-407c-8dbf-f94e1472ed00")),
            name = "Protect Siren PoE",
            shortname = "Siren PoE",
            sysid = "USLSP",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ae9c")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("02908c93360b4d2d8298296a8b39f085"), imageId = ImageId("728df861-0456-4c67-881a-af64e331f2bd"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("bc30c176610a0741692db056148eecf6"), imageId = ImageId("728df861-0456-4c67-881a-af64e331f2bd"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("d95df78110aa201c9c6d6f02acee35ba"), imageId = ImageId("728df861-0456-4c67-881a-af64e331f2bd"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("USLSP", "USL-Siren-PoE", "ESP32", "UP-Siren", "UP-Siren-PoE"),
            ),
        )

        // All four SuperLink sensor entries carry the alias ST50H. Only codeSpec tells them apart,
        // and here it equals friendlyName USL-Entry-EU. A lookup by alias text alone therefore
        // matches four models. The three EndpointId values are the same as those of
        // USL_ENTRY_US_6c5, role for role, under a different deviceId. regulatory is null here,
        // while the US twin fills it in.
        devices[DeviceModel.USL_ENTRY_EU_ef5] = DeviceProfile(
            imageId = ImageId("ff2578ff-04c9-446b-a26b-be64cd4d6ef5"),
            componentIds = setOf(UUID.fromString("7b47d1de-082c-46ad-bed3-7f86223c7278")),
            name = "SuperLink Entry Sensor",
            shortname = "USL Entry",
            sysid = "USL-Entry-EU",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ae95")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("1e4848d5f3509d71d6bad47025df2b82"), imageId = ImageId("ff2578ff-04c9-446b-a26b-be64cd4d6ef5"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("90f243a54124a4575e2c3f774272c5ba"), imageId = ImageId("ff2578ff-04c9-446b-a26b-be64cd4d6ef5"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("2df55b8123884eecf5816e6ff2106d26"), imageId = ImageId("ff2578ff-04c9-446b-a26b-be64cd4d6ef5"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "ST50H", versionedName = "USL-Entry-EU", marketingForm = null),
                ),
                systemIdAliases = setOf("USL-Entry-EU"),
            ),
        )

        // Shares marketingName, internalName, the alias ST50H and all three EndpointId values with
        // USL_ENTRY_EU_ef5. DeviceId, nicSet, ProductTag (ae94 against ae95) and codeSpec differ.
        // certSpec sets only marking, so certUrls and compatCerts take CertificationInfo's
        // defaults. That marking goes with the Marked flag at the end of statusFlags.
        devices[DeviceModel.USL_ENTRY_US_6c5] = DeviceProfile(
            imageId = ImageId("8ca50236-d143-4443-8066-8f7608fda6c5"),
            componentIds = setOf(UUID.fromString("5bbbe941-d05f-4624-b359-69073405f119")),
            name = "SuperLink Entry Sensor",
            shortname = "USL Entry",
            sysid = "USL-Entry-US",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ae94")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("1e4848d5f3509d71d6bad47025df2b82"), imageId = ImageId("8ca50236-d143-4443-8066-8f7608fda6c5"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("90f243a54124a4575e2c3f774272c5ba"), imageId = ImageId("8ca50236-d143-4443-8066-8f7608fda6c5"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("2df55b8123884eecf5816e6ff2106d26"), imageId = ImageId("8ca50236-d143-4443-8066-8f7608fda6c5"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "USL-Entry-US",
                power = PowerSpec(
                    hardwareCode = "SWX-USLET",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-USLET",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20), RegulatoryMark.ExemptionNotice),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(regulator = "5e"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "ST50H", versionedName = "USL-Entry-US", marketingForm = null),
                ),
                systemIdAliases = setOf("USL-Entry-US"),
            ),
        )

        // regulatory is null, while USL_ENVIRONMENTAL_US_74c fills it in. ST50H is shared with the
        // other three SuperLink sensors, and codeSpec, equal to friendlyName, is the part that
        // differs. The EndpointId values 00672bb6, ede87db5 and cc86b5f7 recur in the US entry
        // under a different deviceId.
        devices[DeviceModel.USL_ENVIRONMENTAL_EU_676] = DeviceProfile(
            imageId = ImageId("f11f9842-e2ce-4e96-af4c-9c3adad8a676"),
            componentIds = setOf(UUID.fromString("803280f6-097b-40a2-ab68-030231a766c9")),
            name = "SuperLink Environmental Sensor",
            shortname = "USL Environmental",
            sysid = "USL-Environmental-EU",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ae93")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("00672bb62577399beaa642f4bacf5905"), imageId = ImageId("f11f9842-e2ce-4e96-af4c-9c3adad8a676"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("ede87db5a145f90a29aa38f984d06c5f"), imageId = ImageId("f11f9842-e2ce-4e96-af4c-9c3adad8a676"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("cc86b5f7abef23818cb46642252b4caf"), imageId = ImageId("f11f9842-e2ce-4e96-af4c-9c3adad8a676"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "ST50H", versionedName = "USL-Environmental-EU", marketingForm = null),
                ),
                systemIdAliases = setOf("USL-Environmental-EU"),
            ),
        )

        // The three EndpointId values are those of USL_ENVIRONMENTAL_EU_676, role for role, listed
        // in a different order. Set equality ignores order, so the order has no effect there.
        // powerUnit SWX-USLE gives modelCode 6545A-USLE. The entry sensor uses SWX-USLET, one
        // letter longer, so copying a block between the two needs both fields changed. certSpec
        // sets only marking, which pairs with the Marked flag.
        devices[DeviceModel.USL_ENVIRONMENTAL_US_74c] = DeviceProfile(
            imageId = ImageId("4521bf62-fd23-44b1-88e1-6307f4df674c"),
            componentIds = setOf(UUID.fromString("c6f6361c-caf7-4f28-888d-d8febdd10c8f")),
            name = "SuperLink Environmental Sensor",
            shortname = "USL Environmental",
            sysid = "USL-Environmental-US",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = setOf(ProductCode("ae92")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("cc86b5f7abef23818cb46642252b4caf"), imageId = ImageId("4521bf62-fd23-44b1-88e1-6307f4df674c"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("ede87db5a145f90a29aa38f984d06c5f"), imageId = ImageId("4521bf62-fd23-44b1-88e1-6307f4df674c"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("00672bb62577399beaa642f4bacf5905"), imageId = ImageId("4521bf62-fd23-44b1-88e1-6307f4df674c"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "USL-Environmental-US",
                power = PowerSpec(
                    hardwareCode = "SWX-USLE",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-USLE",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20), RegulatoryMark.ExemptionNotice),
                ),
                productSupport = SupportFlag(supportFlag = true),
                compliance = CertificationInfo(regulator = "5e"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "ST50H", versionedName = "USL-Environmental-US", marketingForm = null),
                ),
                systemIdAliases = setOf("USL-Environmental-US"),
            ),
        )

        // ─── Cameras ───

        devices[DeviceModel.UVC_6b6] = DeviceProfile(
            imageId = ImageId("9d40ad12-aee0-4517-8af4-75bc003656b6"),
            componentIds = setOf(UUID.fromString("2d6823f4-f2a9-4ee1-80df-57d14cd6644c")),
            name = "Camera G2 Bullet",
            shortname = "G2 Bullet",
            sysid = "UVC",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a524")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("dc5fcf46a00af17e3353688a93d6eb87"), imageId = ImageId("9d40ad12-aee0-4517-8af4-75bc003656b6"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("93737102a743ce8528f366058e0a1e95"), imageId = ImageId("9d40ad12-aee0-4517-8af4-75bc003656b6"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("fb81eeab3f495548df64ff333eda32fe"), imageId = ImageId("9d40ad12-aee0-4517-8af4-75bc003656b6"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC", "UVC-G2-Bullet", "UVC G2 Bullet", "a5s-55"),
            ),
        )

        // nicSet is empty and imagePool is null. ProductTag a5a0 is also carried by
        // UVC_AI_360_WHITE_d65. Of the two aliases, UVC G4 AI360 is the one that does not repeat
        // the model's own spelling, and it too appears in names.
        devices[DeviceModel.UVC_AI_360_1fe] = DeviceProfile(
            imageId = ImageId("14612913-3fb1-4524-97f9-edc40085d1fe"),
            componentIds = emptySet(),
            name = "Camera AI 360",
            shortname = "AI 360",
            sysid = "UVC AI 360",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a5a0")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("ae619f12d7a41268db572298cc52d61e"), imageId = ImageId("14612913-3fb1-4524-97f9-edc40085d1fe"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("4a44ede88c72506cbd8c518cd49825be"), imageId = ImageId("14612913-3fb1-4524-97f9-edc40085d1fe"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("28ca921e3d1ea43b9d6bf8fa825c6ab6"), imageId = ImageId("14612913-3fb1-4524-97f9-edc40085d1fe"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UVC-AI-360",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(PowerSource.Mains),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC AI 360", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UVC G4 AI360", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC AI 360", "UVC-AI-360", "UVC G4 AI360"),
            ),
        )

        // Shares marketingName, internalName and ProductTag a5a0 with UVC_AI_360_1fe. Only
        // friendlyName, DeviceId, nicSet and names set it apart, so that tag does not identify a
        // single model. nicSet has two members but imagePool is null, so a second nicSet value
        // does not imply a pool. regulatory is null, while the other AI 360 entry fills it in.
        devices[DeviceModel.UVC_AI_360_WHITE_d65] = DeviceProfile(
            imageId = ImageId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"),
            componentIds = setOf(
                UUID.fromString("93cc9bab-12a9-98b4-488b-ba93a26eddba"),
                UUID.fromString("a04de54c-2bbc-0ff4-5a73-fac26b7065d2"),
            ),
            name = "Camera AI 360",
            shortname = "AI 360",
            sysid = "UVC AI 360 White",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a5a0")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("c7413e9a50eb9cd288df4a90153c563a"), imageId = ImageId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("56ad1d970c396129621c30a0b8754762"), imageId = ImageId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("a3e3daf2967160f54d632b322e42c66a"), imageId = ImageId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC AI 360 White", "UVC-AI-360-White"),
            ),
        )

        // Has the same Ac-only regulatory shape as UVC_AI_PRO_ece, with powerLimit 20 and only the
        // Unmarked flag. consoleName UVC-AI-Bullet is also in names.
        devices[DeviceModel.UVC_AI_BULLET_ed9] = DeviceProfile(
            imageId = ImageId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"),
            componentIds = setOf(UUID.fromString("e6fe8013-42fc-41c2-b254-577e88db0c06")),
            name = "Camera AI Bullet",
            shortname = "AI Bullet",
            sysid = "UVC AI Bullet",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a5a2")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("d57823ae0bc7329710e68946d5504a96"), imageId = ImageId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("ded41bb2553b218da786e9321ba32adb"), imageId = ImageId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("76acd9d6aaf0e6ea3d8014344daf115c"), imageId = ImageId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UVC-AI-Bullet",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(PowerSource.Mains),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC AI Bullet", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC AI Bullet", "UVC-AI-Bullet"),
            ),
        )

        // aliases is empty. names includes UVC-AI-Pro-Dome alongside the model's own spellings.
        // The DeviceId and nicSet value do not have a 4 to begin the third group, unlike most
        // UUIDs here.
        devices[DeviceModel.UVC_AI_DOME_19a] = DeviceProfile(
            imageId = ImageId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"),
            componentIds = setOf(UUID.fromString("1ea5a09b-8634-7df4-b313-7f9a29cd8c4d")),
            name = "Camera AI Dome",
            shortname = "AI Dome",
            sysid = "UVC-AI-Dome",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a5a5")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("021ab6e3997c2921b02429ac933407e6"), imageId = ImageId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("344193c12917b32818184ef367eaedc5"), imageId = ImageId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("d13d64fa03d49aa24c9a9745dd1da09e"), imageId = ImageId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-AI-Dome", "UVC-AI-Pro-Dome", "UVC AI Dome"),
            ),
        )

        // The only DeviceFirmware built from panelSpec alone, so firmwareMap and externalSpec take
        // DeviceFirmware's defaults. PanelVersion.version is a String, so nothing here compares
        // 2.7.18 numerically. imagePool is null. Of the three aliases, UVC-DSLR-Bullet and UVC
        // DSLR BULLET also appear in names. The regulatory block has the Ac-only shape with
        // powerLimit 20 and no Rated flag.
        devices[DeviceModel.UVC_AI_DSLR_9e1] = DeviceProfile(
            imageId = ImageId("ae4194d1-451c-427c-9946-a390c19e09e1"),
            componentIds = setOf(UUID.fromString("c1163ed7-3ce0-442b-9a6b-77a85bd88944")),
            name = "Camera AI DSLR",
            shortname = "AI DSLR",
            sysid = "UVC AI DSLR",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a5b0")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("ae2c62bc4c16a57719d0939110c26ee8"), imageId = ImageId("ae4194d1-451c-427c-9946-a390c19e09e1"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("e22d34dd812e9a689e27939d9d7d91d9"), imageId = ImageId("ae4194d1-451c-427c-9946-a390c19e09e1"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("7f8b8d33edad5310dfe9bc2db44603d5"), imageId = ImageId("ae4194d1-451c-427c-9946-a390c19e09e1"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = FirmwareProfile(
                current = FirmwareProfile.FirmwareVersion(version = "2.7.18"),
            ),
            services = null,
            hardware = HardwareProfile(
                model = "UVC-AI-DSLR",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(PowerSource.Mains),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC AI DSLR", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UVC-DSLR-Bullet", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UVC DSLR BULLET", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC AI DSLR", "UVC-AI-DSLR", "UVC DSLR BULLET", "UVC-DSLR-Bullet"),
            ),
        )

        // regulatory is null. names holds both UVC-AI-Pro-LPR and UVC-AI-LPR forms, each with dash
        // and space variants.
        devices[DeviceModel.UVC_AI_LPR_488] = DeviceProfile(
            imageId = ImageId("b39d2b64-9d73-67c4-574b-47cb7ce11488"),
            componentIds = setOf(UUID.fromString("4aa118a1-f512-a634-728b-effe7c6580d1")),
            name = "Camera AI LPR",
            shortname = "AI LPR",
            sysid = "UVC-AI-LPR",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a5a7")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("b0da7921971a4018c2cc69b9ca7bd87b"), imageId = ImageId("b39d2b64-9d73-67c4-574b-47cb7ce11488"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("e0368b06c1b62d66a199cba6c1b31896"), imageId = ImageId("b39d2b64-9d73-67c4-574b-47cb7ce11488"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("4aa6a764a6c4071bb217c658c33b058c"), imageId = ImageId("b39d2b64-9d73-67c4-574b-47cb7ce11488"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-AI-Pro-LPR", "UVC AI Pro LPR", "UVC-AI-LPR", "UVC AI LPR"),
            ),
        )

        // Shares marketingName and internalName with UVC_AI_PRO_ece. It differs in imageSet, using
        // ImageSetDoor rather than ImageSetCamera, and it has an empty productTags set and a null
        // regulatory. Anything that groups models by imageSet puts this one beside the recorders
        // and SuperLink entries rather than the other cameras.
        devices[DeviceModel.UVC_AI_PRO_WHITE_47f] = DeviceProfile(
            imageId = ImageId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"),
            componentIds = setOf(UUID.fromString("3cc11bba-9606-431d-ac10-970dd61acada")),
            name = "Camera AI Pro",
            shortname = "AI Pro",
            sysid = "UVC-AI-Pro-White",
            imageSet = ImageSets.StandardImageSets.ImageSetDoor,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("2ea6ed248176e525880d577f10ea8f41"), imageId = ImageId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("b928cfb6de452732bce7a5753f68fbae"), imageId = ImageId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("96097ebc52c216556acfacc298101e69"), imageId = ImageId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-AI-Pro-White", "UVC AI Pro White"),
            ),
        )

        // names keeps three spellings that differ only in case or separator. The one alias, UVC AI
        // PRO, is one of them.
        devices[DeviceModel.UVC_AI_PRO_ece] = DeviceProfile(
            imageId = ImageId("7a81cc83-a481-4bb0-b564-f623cdb9aece"),
            componentIds = setOf(UUID.fromString("b1dc5ee2-b486-41ac-851e-890b12c2b577")),
            name = "Camera AI Pro",
            shortname = "AI Pro",
            sysid = "UVC AI PRO",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a5a4")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("26532f3eaaec9a055d6306b255f4fb17"), imageId = ImageId("7a81cc83-a481-4bb0-b564-f623cdb9aece"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("344a79faaee23eea423e449f927bd5de"), imageId = ImageId("7a81cc83-a481-4bb0-b564-f623cdb9aece"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("a5b7d4de5b523b143dc452742fbf2660"), imageId = ImageId("7a81cc83-a481-4bb0-b564-f623cdb9aece"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UVC-AI-Pro",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(PowerSource.Mains),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC AI PRO", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC AI PRO", "UVC AI Pro", "UVC-AI-Pro"),
            ),
        )

        // Shares marketingName and internalName with UVC_AI_PTZ_BLACK_92b. names includes the
        // G6-PTZ-Industrial spellings next to UVC-AI-PTZ.
        devices[DeviceModel.UVC_AI_PTZ_083] = DeviceProfile(
            imageId = ImageId("c372be87-0144-c514-c873-f0ab56208083"),
            componentIds = setOf(UUID.fromString("ca6a3315-f26b-a4b4-f1fb-63c41cffaede")),
            name = "Camera AI PTZ Industrial",
            shortname = "AI PTZ",
            sysid = "UVC-AI-PTZ",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a065")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("bf4249f880834b8f4eb7f2bed6541c94"), imageId = ImageId("c372be87-0144-c514-c873-f0ab56208083"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("4b6084f2ab6380da6af43689e80559dd"), imageId = ImageId("c372be87-0144-c514-c873-f0ab56208083"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("4d14d3b6134ea7bafb8d05175c43bc17"), imageId = ImageId("c372be87-0144-c514-c873-f0ab56208083"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("G6-PTZ-Industrial", "UVC-G6-PTZ-Industrial", "UVC-AI-PTZ", "UVC AI PTZ"),
            ),
        )

        // Differs from UVC_AI_PTZ_083 in friendlyName, DeviceId, nicSet, ProductTag (a604 against
        // a065) and endpoint ids. marketingName and internalName are shared.
        devices[DeviceModel.UVC_AI_PTZ_BLACK_92b] = DeviceProfile(
            imageId = ImageId("11c83b11-2e63-4d63-a53b-b99c09bc292b"),
            componentIds = setOf(UUID.fromString("8ed6688b-85f4-4498-8337-76ea73ea0ef8")),
            name = "Camera AI PTZ Industrial",
            shortname = "AI PTZ",
            sysid = "UVC-AI-PTZ-Black",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a604")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("c43d9e445312cbb4c2d808af17cb9368"), imageId = ImageId("11c83b11-2e63-4d63-a53b-b99c09bc292b"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("ab250bc01ede7631491bf3e2cd0d0f0a"), imageId = ImageId("11c83b11-2e63-4d63-a53b-b99c09bc292b"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("351d6a6eca8ce20fb98b181e235994b8"), imageId = ImageId("11c83b11-2e63-4d63-a53b-b99c09bc292b"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-AI-PTZ-Black", "UVC AI PTZ Black"),
            ),
        )

        // Twin of UVC_AI_PTZ_PRECISION_W_a43, with the same marketingName and internalName.
        // ProductTag a067 against a066 and the B or W suffix tell them apart. names holds a single
        // spelling.
        devices[DeviceModel.UVC_AI_PTZ_PRECISION_B_5c9] = DeviceProfile(
            imageId = ImageId("0f6888fc-ead9-4bf6-a9d1-e4847452e5c9"),
            componentIds = setOf(UUID.fromString("7cccc99b-78c1-4c5c-ab4d-ceea61e39a30")),
            name = "Camera AI PTZ Precision",
            shortname = "AI PTZ Precision",
            sysid = "UVC-AI-PTZ-Precision-B",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a067")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("d3a90743213ac0c003a8a0251acf5979"), imageId = ImageId("0f6888fc-ead9-4bf6-a9d1-e4847452e5c9"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("2b81746036356c1ca94dd9daa4d25198"), imageId = ImageId("0f6888fc-ead9-4bf6-a9d1-e4847452e5c9"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("5840f5fbe98bc10a13e7d9cc4fab406c"), imageId = ImageId("0f6888fc-ead9-4bf6-a9d1-e4847452e5c9"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-AI-PTZ-Precision-B"),
            ),
        )

        // Twin of UVC_AI_PTZ_PRECISION_B_5c9. Apart from the W suffix, ProductTag a066, DeviceId,
        // nicSet and endpoint ids, the fields match.
        devices[DeviceModel.UVC_AI_PTZ_PRECISION_W_a43] = DeviceProfile(
            imageId = ImageId("6e3df585-fe6f-4e25-a66c-cf0ef6a0fa43"),
            componentIds = setOf(UUID.fromString("afc0bb2b-5832-4ecc-8da8-6de9421f0a3b")),
            name = "Camera AI PTZ Precision",
            shortname = "AI PTZ Precision",
            sysid = "UVC-AI-PTZ-Precision-W",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a066")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("3eef8ff751313d8c92f91dcba611ca25"), imageId = ImageId("6e3df585-fe6f-4e25-a66c-cf0ef6a0fa43"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("f3f4a6ff1e70b71f16a5e2ba5032d241"), imageId = ImageId("6e3df585-fe6f-4e25-a66c-cf0ef6a0fa43"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("ce6f809f9413d4d64d049c09a866e962"), imageId = ImageId("6e3df585-fe6f-4e25-a66c-cf0ef6a0fa43"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-AI-PTZ-Precision-W"),
            ),
        )

        // The only camera whose inputSpec is Poe alone. certCode takes the (B) form that goes with
        // Poe, and powerLimit is 20 with no Limited/Rated pair. The aliases UVC AI Theta and UVC
        // AI THETA differ only in case, and both are kept. All three spellings in names differ by
        // case or separator.
        devices[DeviceModel.UVC_AI_THETA_d1b] = DeviceProfile(
            imageId = ImageId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"),
            componentIds = setOf(UUID.fromString("46fc4ed2-592f-45d7-8644-760b22d61da0")),
            name = "Camera AI Theta",
            shortname = "AI Theta",
            sysid = "UVC AI THETA",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a5a3")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("f7b64fff7075f8b6a0b8be794fa28432"), imageId = ImageId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("d7cd63613b3baf0b239f0bf05aca161c"), imageId = ImageId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("c83975c398627019e525226f3d9011c9"), imageId = ImageId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UVC-AI-Theta",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC AI Theta", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UVC AI THETA", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC AI THETA", "UVC AI Theta", "UVC-AI-Theta"),
            ),
        )

        // aliases is empty. names includes UVC-AI-Pro-Turret next to UVC-AI-Turret.
        devices[DeviceModel.UVC_AI_TURRET_c7b] = DeviceProfile(
            imageId = ImageId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"),
            componentIds = setOf(UUID.fromString("10ee0377-c62a-4744-543b-fe77294277e5")),
            name = "Camera AI Turret",
            shortname = "AI Turret",
            sysid = "UVC-AI-Turret",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a5a6")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("10b506c313309ee149a883217505944b"), imageId = ImageId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("f8ebaaa03398d5ca51c0d8b7408fc41e"), imageId = ImageId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("ed03c0ea3ea2031a9d397f1e2b6fdfb6"), imageId = ImageId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-AI-Turret", "UVC-AI-Pro-Turret", "UVC AI Turret"),
            ),
        )

        // nicSet is empty and imagePool and regulatory are null. The one alias, UVC Dome, also
        // appears in names.
        devices[DeviceModel.UVC_DOME_97f] = DeviceProfile(
            imageId = ImageId("4803f566-2814-4abf-b6dc-296a4350897f"),
            componentIds = emptySet(),
            name = "Camera G2 Dome",
            shortname = "G2 Dome",
            sysid = "UVC Dome",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a525")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("63580f03a1f9bba1dc15d9de8768ab99"), imageId = ImageId("4803f566-2814-4abf-b6dc-296a4350897f"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("ee5b396c314d52376001870f5df326c0"), imageId = ImageId("4803f566-2814-4abf-b6dc-296a4350897f"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("5cca18ab4d89c970c48bdbfeb6c0793c"), imageId = ImageId("4803f566-2814-4abf-b6dc-296a4350897f"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC Dome", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC Dome", "UVC-Dome"),
            ),
        )

        // The alias UVC here is the same string as a name of UVC_6b6. A lookup that merges aliases
        // with names therefore reaches two models for UVC. nicSet and productTags are both empty
        // and imagePool is null. The names set holds five spellings, including two UniFi Protect
        // forms that appear nowhere else in the table.
        devices[DeviceModel.UVC_G3_587] = DeviceProfile(
            imageId = ImageId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"),
            componentIds = emptySet(),
            name = "Camera G3 Bullet",
            shortname = "G3 Bullet",
            sysid = "UVC G3",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("3e525dc73a7ab869541ccffea6aad4b8"), imageId = ImageId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("149a37cb776b6be167741e818c5ff799"), imageId = ImageId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("5ea3f4926947e01a47083d1299cb8a99"), imageId = ImageId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC", versionedName = null, marketingForm = null),
                    DeviceNameAlias(primaryDesignation = "UVC G3", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC-G3-Bullet", "UVC G3", "UniFi Protect G3", "UniFi Protect G3 Bullet", "UVC G3 Bullet"),
            ),
        )

        // nicSet and productTags are empty. firmwareSpec, imagePool and regulatory are null. names
        // holds three spellings.
        devices[DeviceModel.UVC_G3_AF_157] = DeviceProfile(
            imageId = ImageId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"),
            componentIds = emptySet(),
            name = "Camera G3 AF",
            shortname = "G3 AF",
            sysid = "UVC-G3-AF",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("f9d11a89c3bbdb1b8510d5989ebaed78"), imageId = ImageId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("9ba9e16e63358d0f901963facc0f3598"), imageId = ImageId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("be181b8d0333db64096014d4dfc191ff"), imageId = ImageId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = null,
            naming = NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf("UVC-G3-AF", "UniFi Video Camera G3 AF", "UVC G3 AF"),
            ),
        )

        // The only regulatory block with neither powerUnit nor any powerLimit. inputSpec is Ac
        // alone and statusFlags is Unmarked alone. consoleName is written UVC-G3-DOME, while names
        // holds UVC-G3-Dome. Set membership is case-sensitive, so the consoleName spelling is not
        // a member. nicSet and productTags are empty.
        devices[DeviceModel.UVC_G3_DOME_ec2] = DeviceProfile(
            imageId = ImageId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"),
            componentIds = emptySet(),
            name = "Camera G3 Dome",
            shortname = "G3 Dome",
            sysid = "UVC G3 Dome",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = emptySet(),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("f332b99bb57c40ace2c13365d72a6e9a"), imageId = ImageId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("b5fd4a541f4c6705dfcee6eaddb62a53"), imageId = ImageId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("d8594ad6c9cf32910b210da58ace5d25"), imageId = ImageId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UVC-G3-DOME",
                power = PowerSpec(
                    sources = listOf(PowerSource.Mains),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC G3 Dome", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC G3 Dome", "UVC-G3-Dome"),
            ),
        )

        // powerLimit 20 with Ac-only input and only the Unmarked flag, the same shape as
        // UP_AI_SG_c90. consoleName UVC-G3-FLEX is among the names.
        devices[DeviceModel.UVC_G3_FLEX_719] = DeviceProfile(
            imageId = ImageId("2e6d8087-3f80-482e-b690-cce969fc2719"),
            componentIds = emptySet(),
            name = "Camera G3 Flex",
            shortname = "G3 Flex",
            sysid = "UVC G3 Flex",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a534")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("f90ebcab6ef4d9b893e80237c77b4db1"), imageId = ImageId("2e6d8087-3f80-482e-b690-cce969fc2719"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("50ead37e82f2abbf5dbddd6c210eb1b5"), imageId = ImageId("2e6d8087-3f80-482e-b690-cce969fc2719"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("98fdeb969892cd4d0b78bfbdbfcd361e"), imageId = ImageId("2e6d8087-3f80-482e-b690-cce969fc2719"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = null,
            hardware = HardwareProfile(
                model = "UVC-G3-FLEX",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(PowerSource.Mains),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark),
                ),
                productSupport = SupportFlag(supportFlag = true),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC G3 Flex", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC G3 Flex", "UVC-G3-FLEX"),
            ),
        )

        // Lacks deviceSupported, like UP_CHIME_9d3. statusFlags ends with Marked, and certSpec
        // sets regulator = "5e" to match. The pool names 0c430d0c as FACTORY and 7fd44273 as
        // CONFIGURED, the reverse of nicSet order. No entry keeps a fixed positional rule between
        // the two. powerUnit SWX-UVCG3INS gives modelCode 6545A-UVCG3INS.
        devices[DeviceModel.UVC_G3_INS_b8c] = DeviceProfile(
            imageId = ImageId("588282eb-0b6e-4809-9e2f-329c2a536b8c"),
            componentIds = setOf(
                UUID.fromString("7fd44273-4eb5-4724-8c61-ecea476f172a"),
                UUID.fromString("0c430d0c-00ef-4367-bc6f-ca7c51e6b61f"),
            ),
            name = "Camera G3 Instant",
            shortname = "G3 Instant",
            sysid = "UVC-G3-INS",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a590")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("7cd020bb420eee4de12a607c373ecf59"), imageId = ImageId("588282eb-0b6e-4809-9e2f-329c2a536b8c"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("771e6fab241349b754cef3219705da6a"), imageId = ImageId("588282eb-0b6e-4809-9e2f-329c2a536b8c"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("66e681215a9761f657e8a45cce68c26e"), imageId = ImageId("588282eb-0b6e-4809-9e2f-329c2a536b8c"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("0c430d0c-00ef-4367-bc6f-ca7c51e6b61f")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("7fd44273-4eb5-4724-8c61-ecea476f172a")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = HardwareProfile(
                model = "UVC-G3-INS",
                power = PowerSpec(
                    hardwareCode = "SWX-UVCG3INS",
                    version = 20,
                    sources = listOf(PowerSource.PoeInjector, PowerSource.Battery(20)),
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UVCG3INS",
                    sourceVersion = 20,
                    marks = listOf(RegulatoryMark.CeMark, RegulatoryMark.FccMark(sourceVersion = 20), RegulatoryMark.ExemptionNotice),
                ),
                assetTag = SerialInfo(serial = "13322-21-08356"),
                compliance = CertificationInfo(ce = listOf("201-210315"), fcc = listOf("201-210315"), regulator = "5e"),
                cpuModel = ModelCode(modelId = "CCAH20LPB300T3"),
            ),
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC G3 Instant", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC G3 Instant", "UVC-G3-INS"),
            ),
        )

        // imagePool is filled while regulatory is null, the opposite of UNVRPRO-style entries that
        // have both. The pool names 021470b2 as FACTORY and 79325618 as CONFIGURED, the reverse of
        // nicSet order.
        devices[DeviceModel.UVC_G3_MICRO_d42] = DeviceProfile(
            imageId = ImageId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"),
            componentIds = setOf(
                UUID.fromString("79325618-9184-4039-a4f2-af8c202dd60d"),
                UUID.fromString("021470b2-cf86-40c7-9267-f1c16a1f23dc"),
            ),
            name = "Camera G3 Micro",
            shortname = "G3 Micro",
            sysid = "UVC G3 Micro",
            imageSet = ImageSets.StandardImageSets.ImageSetCamera,
            productCodes = setOf(ProductCode("a552")),
            endpoints = setOf(
                DeviceEndpoint(endpointKey = EndpointKey("cc483a02974d1f28b8ac74a1e69551a4"), imageId = ImageId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"), role = EndpointRole.Secondary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("aa2e3e317050e98db002528037148319"), imageId = ImageId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"), role = EndpointRole.Tertiary, environment = ServerEnvironment.PRODUCTION),
                DeviceEndpoint(endpointKey = EndpointKey("1c28312dea6d300b556643de73d8f718"), imageId = ImageId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"), role = EndpointRole.Primary, environment = ServerEnvironment.PRODUCTION),
            ),
            paramSet = null,
            firmwareProfile = null,
            services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("021470b2-cf86-40c7-9267-f1c16a1f23dc")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("79325618-9184-4039-a4f2-af8c202dd60d")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId },
            hardware = null,
            naming = NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias(primaryDesignation = "UVC G3 Micro", versionedName = null, marketingForm = null),
                ),
                systemIdAliases = setOf("UVC G3 Micro", "UVC-G3-Micro"),
            ),
        )
    }

    /**
     * This map is the only state the object holds. It must stay declared above the init block.
     * Kotlin runs property initializers and init blocks in source order, so if this declaration
     * moved below init, registerDevices would write into a field that is still null. It is a
     * java.util.HashMap, so iterating it follows hash order, not the order in which
     * registerDevices adds entries; a caller walking getDevices() cannot expect the G3 Mini first
     * or the control pad last. Every entry is stored with the indexing operator, which replaces
     * any earlier value. Registering the same DeviceModel twice would therefore keep only the
     * later spec, with no error.
     */

    /**
     * This returns the backing map itself, not a copy. Every caller shares one instance, and any
     * put or remove made through the result is seen by all later callers. get with a DeviceModel
     * that is not registered below returns null rather than throwing. After initialization the map
     * holds 38 keys.
     */
    fun getDevices(): HashMap<DeviceModel, DeviceProfile> {
        return devices
    }

    /**
     * Every entry passes positional arguments to the DeviceSpecModel constructor in this order:
     * product id, set of related UUIDs, display name, short name, model string, category, product
     * codes, endpoints, four nullable slots, and finally the names. Of the four nullable slots,
     * the first is null in every entry here, the second takes a DeviceFirmware, the third a map of
     * ServiceEntry by service, and the fourth a DeviceSpec. A bare null fits any nullable
     * parameter, so swapping two of them still compiles. Moving a non-null value into a
     * neighbouring slot is rejected only when the types differ. Keep all four slots in place even
     * when every one is null. Across all entries, each aliases set contains that entry's own model
     * string, and no alias string appears in two entries. Display names, by contrast, repeat
     * between colour or "-B" variants and their base models.
     */
    private fun populate() {

        // This is the minimal shape of an entry. The related-UUID set and the product codes are
        // both empty, and all four nullable slots are null. The key suffix 51f is the last three
        // characters of the product id "...58551f". Every key here follows that pattern except
        // CAMERA_BLACK_WIDOW. Each endpoint repeats the outer product id as its uuid and uses
        // ServerEnvironment.PRODUCTION. When a block is copied for a new device, the endpoint
        // uuids must change together with the outer ProductIds, or the endpoints will carry
        // another entry's id. setOf keeps insertion order, and the order of Primary, Secondary and
        // Tertiary differs from entry to entry, so an endpoint's position in the set says nothing
        // about its role.
        devices[DeviceModel.UVC_G3_MINI_51f] = DeviceProfile(
            ImageId("37bb2286-7272-470d-ae5a-8bad2b58551f"),
            emptySet(),
            "Camera G3 Mini",
            "G3 Mini",
            "UVC G3 Mini",
            ImageSets.StandardImageSets.ImageSetCamera,
            emptySet(),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("39465eabf0136c244d2b74c98259ec1a"),
                    imageId = ImageId("37bb2286-7272-470d-ae5a-8bad2b58551f"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("22d9c2f4c9c54cf6762358c289b5206d"),
                    imageId = ImageId("37bb2286-7272-470d-ae5a-8bad2b58551f"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("0bc92405450b67866605799061633064"),
                    imageId = ImageId("37bb2286-7272-470d-ae5a-8bad2b58551f"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G3 Mini", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G3 Mini",
                    "UVC-G3-Mini"
                )
            )
        )

        // This entry has the same shape as UVC_G3_MINI_51f plus a single product code "a532". Its
        // key suffix 0be is also the suffix of UVC_PRO_0be ("...5505435370be" here,
        // "...e0d0fba5b0be" there), so a three-character suffix alone does not identify an entry.
        devices[DeviceModel.UVC_G3_PRO_0be] = DeviceProfile(
            ImageId("37b78600-c4ed-444a-af4e-5505435370be"),
            emptySet(),
            "Camera G3 Pro",
            "G3 Pro",
            "UVC G3 Pro",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a532")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("5271c2aea09262280ce232bf4ea43c2d"),
                    imageId = ImageId("37b78600-c4ed-444a-af4e-5505435370be"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("e3d2d8d483fd447764db0865ce09cea9"),
                    imageId = ImageId("37b78600-c4ed-444a-af4e-5505435370be"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("988e5652c01bdc93afe08c3ac6a4d3fe"),
                    imageId = ImageId("37b78600-c4ed-444a-af4e-5505435370be"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G3 Pro", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G3 Pro",
                    "UVC-G3-PRO"
                )
            )
        )

        // This is the first entry with a DeviceSpec, and it uses the Class A pattern.
        // PowerSource.ClassA is paired with class_ "CAN ICES-003(A)/NMB-003(A)". Every spec in
        // this file keeps the letter in class_ equal to the power source class.
        // maxPowerConsumption is given twice, in power and in regulatory, and both are 20 in every
        // entry. There is no modelCode or certificateId; those appear only in specs that also list
        // ExposureDistance. "UVC-G4-BULLET" and "UVC-G4-Bullet" are two distinct aliases, because
        // the set compares case-sensitively.
        devices[DeviceModel.UVC_G4_BULLET_498] = DeviceProfile(
            ImageId("137d6537-f2d8-413b-8eb7-565abbb69498"),
            emptySet(),
            "Camera G4 Bullet",
            "G4 Bullet",
            "UVC G4 Bullet",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a572")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("3cbbecec6b719a2664ee7689946d4af5"),
                    imageId = ImageId("137d6537-f2d8-413b-8eb7-565abbb69498"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("11155838b1baa04f3aa2864613795dca"),
                    imageId = ImageId("137d6537-f2d8-413b-8eb7-565abbb69498"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("9ccac6e35c09355b0675eb7dfbb48775"),
                    imageId = ImageId("137d6537-f2d8-413b-8eb7-565abbb69498"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G4-Bullet",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.Mains
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G4 Bullet", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G4 Bullet",
                    "UVC-G4-BULLET",
                    "UVC-G4-Bullet"
                )
            )
        )

        // This entry matches UVC_G4_BULLET_498 in every spec field except ids, names, the product
        // code "a573" and the endpoint labels. A change to the Class A spec values has to be made
        // in both entries.
        devices[DeviceModel.UVC_G4_DOME_bd8] = DeviceProfile(
            ImageId("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"),
            emptySet(),
            "Camera G4 Dome",
            "G4 Dome",
            "UVC G4 Dome",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a573")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("1a22bf823c2ee77951b21b88a14c39d5"),
                    imageId = ImageId("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("96ac4afb124edb9e76e67650191dec9f"),
                    imageId = ImageId("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("3f93b6df487d1596c449cf6ab0366c81"),
                    imageId = ImageId("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G4-Dome",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.Mains
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G4 Dome", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G4 Dome",
                    "UVC-G4-DOME",
                    "UVC-G4-Dome"
                )
            )
        )

        // This is the first entry with a service map. The service map holds 0f83... as FACTORY and
        // 738d... as CONFIGURED, and both UUIDs also appear in the related-UUID set. Every service
        // map in this file draws its UUIDs from that set and has exactly one FACTORY and one
        // CONFIGURED entry. associateBy keeps the last element for a repeated key, so two
        // ServiceEntry values with the same service would collapse into one without notice. The
        // DeviceSpec follows the Class B pattern with RF fields. modelCode "SWX-UVCG4DB" and
        // certificateId "6545A-UVCG4DB" end in the same string, and ExposureDistance(20) in power
        // is paired with RfExposure(20) in marks. serialNumbers and certificationIds both hold the
        // single string "201-210356". The aliases set lists "UVC-G4-DoorBell" and
        // "UVC-G4-Doorbell" as two separate elements, because a set of String compares
        // case-sensitively.
        devices[DeviceModel.UVC_G4_DOORBELL_025] = DeviceProfile(
            ImageId("f56733df-4553-48ed-83bc-74abcaebd025"),
            setOf(
                UUID.fromString("738d9bad-9477-41c4-8d8d-60a40df0d302"),
                UUID.fromString("0f83bda7-0dd3-4448-a332-b7c37ad175be")
            ),
            "G4 Doorbell",
            "G4 Doorbell",
            "UVC G4 Doorbell",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a571")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("99bdd541b6c2e363f89a349164c41760"),
                    imageId = ImageId("f56733df-4553-48ed-83bc-74abcaebd025"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("100e702e209a9721d0937cabc1bf6461"),
                    imageId = ImageId("f56733df-4553-48ed-83bc-74abcaebd025"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("b091caf6411b40d0e22ab0100a547716"),
                    imageId = ImageId("f56733df-4553-48ed-83bc-74abcaebd025"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            // keyed by the entry's service UUID
            listOf(
                ServiceEntry(
                    serviceId = ServiceId(
                        UUID.fromString("0f83bda7-0dd3-4448-a332-b7c37ad175be")
                    ),
                    state = ServiceState.FACTORY
                ),
                ServiceEntry(
                    serviceId = ServiceId(
                        UUID.fromString("738d9bad-9477-41c4-8d8d-60a40df0d302")
                    ),
                    state = ServiceState.CONFIGURED
                )
            ).associateBy { it.serviceId },
            HardwareProfile(
                model = "UVC-G4-Doorbell",
                power = PowerSpec(
                    hardwareCode = "SWX-UVCG4DB",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20)
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UVCG4DB",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(20),
                        RegulatoryMark.ExemptionNotice
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                ),
                compliance = CertificationInfo(
                    ce = listOf(
                        "201-210356"
                    ),
                    fcc = listOf(
                        "201-210356"
                    ),
                    regulator = "5e"
                ),
                cpuModel = ModelCode(
                    modelId = "CCAJ20LP2EB0T1"
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G4 Doorbell", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G4 Doorbell",
                    "UVC-G4-DoorBell",
                    "UVC-G4-Doorbell"
                )
            )
        )

        // This entry has three related UUIDs, but only 0b47... and 7724... get a ServiceEntry.
        // 048c... is in the set but absent from the map, so looking it up in the service map gives
        // null. This DeviceSpec does not pass support, so it keeps the default SupportFlag that
        // DeviceSpec declares. Every other spec here passes supportFlag = true. deviceId "UVC-G4
        // Doorbell Pro" mixes a hyphen with spaces and is not among this entry's aliases, so a
        // match on deviceId and a match on aliases use different strings. The display and short
        // names are the same as for UVC_G4_DOORBELL_PRO_WHITE_961.
        devices[DeviceModel.UVC_G4_DOORBELL_PRO_087] = DeviceProfile(
            ImageId("ae230ee8-d503-418b-b6cc-93c8ee6dc087"),
            setOf(
                UUID.fromString("048c75b4-af8a-4991-84b6-dc7fc3858d3f"),
                UUID.fromString("772479ec-60f4-4996-8860-48165e18ea55"),
                UUID.fromString("0b478f1a-7b25-4557-a692-2b25488f1985")
            ),
            "G4 Doorbell Pro",
            "G4 Doorbell Pro",
            "UVC G4 Doorbell Pro",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a574")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("7de6015c45da0bd41802e5ae8cd81a16"),
                    imageId = ImageId("ae230ee8-d503-418b-b6cc-93c8ee6dc087"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("0638cb1f0d7890c9d6c906a76d98419f"),
                    imageId = ImageId("ae230ee8-d503-418b-b6cc-93c8ee6dc087"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("538d7c59add62cc88c4dd0409c56eeec"),
                    imageId = ImageId("ae230ee8-d503-418b-b6cc-93c8ee6dc087"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            listOf(
                ServiceEntry(
                    serviceId = ServiceId(
                        UUID.fromString("0b478f1a-7b25-4557-a692-2b25488f1985")
                    ),
                    state = ServiceState.FACTORY
                ),
                ServiceEntry(
                    serviceId = ServiceId(
                        UUID.fromString("772479ec-60f4-4996-8860-48165e18ea55")
                    ),
                    state = ServiceState.CONFIGURED
                )
            ).associateBy { it.serviceId },
            HardwareProfile(
                model = "UVC-G4 Doorbell Pro",
                power = PowerSpec(
                    hardwareCode = "SWX-UVCG4DP",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20)
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UVCG4DP",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(20),
                        RegulatoryMark.ExemptionNotice
                    )
                ),
                compliance = CertificationInfo(
                    ce = listOf(
                        "201-220245"
                    ),
                    fcc = listOf(
                        "201-220245"
                    ),
                    regulator = "5e"
                ),
                cpuModel = ModelCode(
                    modelId = "CCAH22LP2840T2"
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G4 Doorbell Pro", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G4 Doorbell Pro",
                    "UVC-G4-Doorbell-PRO",
                    "UVC-G4-Doorbell-Pro"
                )
            )
        )

        // This entry has one related UUID and no service map, the reverse of
        // UVC_G4_DOORBELL_PRO_WHITE_961. Its spec differs from UVC_G4_DOORBELL_PRO_087 by having
        // no ExemptionNotice and no CertificationInfo. UVC_G4_DOORBELL_PRO_POE_WHITE_ebf carries
        // the same deviceId, modelCode, certificateId and sku. The DeviceSpec contents alone
        // therefore cannot tell the two apart; only the product id, the key and the model string
        // can.
        devices[DeviceModel.UVC_G4_DOORBELL_PRO_POE_6b1] = DeviceProfile(
            ImageId("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"),
            setOf(
                UUID.fromString("3608354e-bf8b-4624-ba94-76197c144ae4")
            ),
            "G4 Doorbell Pro PoE",
            "G4 Doorbell Pro PoE",
            "UVC G4 Doorbell Pro PoE",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a575")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("cc1bff192a06a7484249ff12956a5377"),
                    imageId = ImageId("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("0039a7bb182a437b58e35ad209b3e0c5"),
                    imageId = ImageId("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("298d093c5dfc47b9831a21cbb7e95678"),
                    imageId = ImageId("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G4 Doorbell Pro PoE",
                power = PowerSpec(
                    hardwareCode = "SWX-UVCG4DPP",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20)
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UVCG4DPP",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(20)
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                ),
                cpuModel = ModelCode(
                    modelId = "CCAH23LPC630T1"
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G4 Doorbell Pro PoE", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G4 Doorbell Pro PoE",
                    "UVC-G4-Doorbell-Pro-PoE"
                )
            )
        )

        // This is a white variant that shares display name, short name and the whole DeviceSpec
        // with UVC_G4_DOORBELL_PRO_POE_6b1, field for field. An edit to one spec is not applied to
        // the other. As in every Extended entry except UVC_G5_PTZ_f08, alsoKnownAs is empty. Its
        // product codes are empty, as in every Extended entry except the two "-B" ones.
        devices[DeviceModel.UVC_G4_DOORBELL_PRO_POE_WHITE_ebf] = DeviceProfile(
            ImageId("56f0bda0-de83-4b93-a36c-2d62de443ebf"),
            setOf(
                UUID.fromString("b61c595f-60fa-43ec-8abe-7a4e281dc0e3")
            ),
            "G4 Doorbell Pro PoE",
            "G4 Doorbell Pro PoE",
            "UVC-G4-Doorbell-Pro-PoE-White",
            ImageSets.StandardImageSets.ImageSetCameraExtended,
            emptySet(),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("5bfd75c351398353ddc12160f27daf54"),
                    imageId = ImageId("56f0bda0-de83-4b93-a36c-2d62de443ebf"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("1f9847ce927145353344c5a47e04fc55"),
                    imageId = ImageId("56f0bda0-de83-4b93-a36c-2d62de443ebf"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("89bc462266d4ba7b5478ee1cdc31c03c"),
                    imageId = ImageId("56f0bda0-de83-4b93-a36c-2d62de443ebf"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G4 Doorbell Pro PoE",
                power = PowerSpec(
                    hardwareCode = "SWX-UVCG4DPP",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20)
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UVCG4DPP",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(20)
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                ),
                cpuModel = ModelCode(
                    modelId = "CCAH23LPC630T1"
                )
            ),
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G4-Doorbell-Pro-PoE-White",
                    "UVC G4 Doorbell Pro PoE White"
                )
            )
        )

        // This entry has a service map but a null DeviceSpec: both related UUIDs appear in the
        // map, cbb4... as FACTORY and 79fd... as CONFIGURED. Its display and short names repeat
        // UVC_G4_DOORBELL_PRO_087's, so it is told apart by name only through the model string
        // "UVC-G4-Doorbell-Pro-White" and its aliases.
        devices[DeviceModel.UVC_G4_DOORBELL_PRO_WHITE_961] = DeviceProfile(
            ImageId("735b0130-c17e-4cbf-9261-c2293516a961"),
            setOf(
                UUID.fromString("cbb4914d-c748-47e6-bae2-dc2e847443fd"),
                UUID.fromString("79fdd0a1-30a4-48f3-9ad2-3fc155e2ba15")
            ),
            "G4 Doorbell Pro",
            "G4 Doorbell Pro",
            "UVC-G4-Doorbell-Pro-White",
            ImageSets.StandardImageSets.ImageSetCameraExtended,
            emptySet(),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("a48ccc8a51988a6f12a32d49202ed1b7"),
                    imageId = ImageId("735b0130-c17e-4cbf-9261-c2293516a961"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("7adeaa103347e15187c0b6945b6e443a"),
                    imageId = ImageId("735b0130-c17e-4cbf-9261-c2293516a961"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("08930b423b99af4bd89538089a0c4cf9"),
                    imageId = ImageId("735b0130-c17e-4cbf-9261-c2293516a961"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            listOf(
                ServiceEntry(
                    serviceId = ServiceId(
                        UUID.fromString("cbb4914d-c748-47e6-bae2-dc2e847443fd")
                    ),
                    state = ServiceState.FACTORY
                ),
                ServiceEntry(
                    serviceId = ServiceId(
                        UUID.fromString("79fdd0a1-30a4-48f3-9ad2-3fc155e2ba15")
                    ),
                    state = ServiceState.CONFIGURED
                )
            ).associateBy { it.serviceId },
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G4-Doorbell-Pro-White",
                    "UVC G4 Doorbell Pro White"
                )
            )
        )

        // This entry has three related UUIDs, with only 0431... (FACTORY) and 799b... (CONFIGURED)
        // in the service map. d3cb... has no ServiceEntry. Besides UX, it is the only entry with
        // SerialInfo. modelCode "SWX-UVCG4INS" and certificateId "6545A-UVCG4INS" share the suffix
        // UVCG4INS. The model string is the hyphenated "UVC-G4-INS", while the alsoKnownAs alias
        // spells out "UVC G4 Instant". Both strings are in aliases.
        devices[DeviceModel.UVC_G4_INS_889] = DeviceProfile(
            ImageId("81bddd15-fe58-495c-b9c5-fd592c154889"),
            setOf(
                UUID.fromString("d3cb945e-60aa-4498-af28-f630263611b1"),
                UUID.fromString("799b84eb-1fa5-4f80-bb69-11d5acbf6f7c"),
                UUID.fromString("04313ed3-8c7e-4e2e-9771-a415cd2b4623")
            ),
            "Camera G4 Instant",
            "G4 Instant",
            "UVC-G4-INS",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a595")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("bc53e18534385a6825830fdc29d66100"),
                    imageId = ImageId("81bddd15-fe58-495c-b9c5-fd592c154889"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("b7cdef30eb6b3592da0c2d910160854a"),
                    imageId = ImageId("81bddd15-fe58-495c-b9c5-fd592c154889"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("5a85f9dc82eb8fa4eed9d46e35b1bdb4"),
                    imageId = ImageId("81bddd15-fe58-495c-b9c5-fd592c154889"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            listOf(
                ServiceEntry(
                    serviceId = ServiceId(
                        UUID.fromString("04313ed3-8c7e-4e2e-9771-a415cd2b4623")
                    ),
                    state = ServiceState.FACTORY
                ),
                ServiceEntry(
                    serviceId = ServiceId(
                        UUID.fromString("799b84eb-1fa5-4f80-bb69-11d5acbf6f7c")
                    ),
                    state = ServiceState.CONFIGURED
                )
            ).associateBy { it.serviceId },
            HardwareProfile(
                model = "UVC-G4-INS",
                power = PowerSpec(
                    hardwareCode = "SWX-UVCG4INS",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20)
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UVCG4INS",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(20),
                        RegulatoryMark.ExemptionNotice
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                ),
                assetTag = SerialInfo(
                    serial = "10585-22-08356"
                ),
                compliance = CertificationInfo(
                    ce = listOf(
                        "201-220254"
                    ),
                    fcc = listOf(
                        "201-220254"
                    ),
                    regulator = "5e"
                ),
                cpuModel = ModelCode(
                    modelId = "CCAH22LP2810T3"
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G4 Instant", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G4 Instant",
                    "UVC-G4-INS"
                )
            )
        )

        // This is a Class A spec. Its deviceId "UVC-G4-PRO" is also one of its aliases.
        devices[DeviceModel.UVC_G4_PRO_2a8] = DeviceProfile(
            ImageId("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"),
            emptySet(),
            "Camera G4 Pro",
            "G4 Pro",
            "UVC G4 Pro",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a563")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("89a4a559e7cb92a9906023f8d78e519f"),
                    imageId = ImageId("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("cd661048a838bc1ff60222a6a68cdb3f"),
                    imageId = ImageId("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("fb701075b3df41f1ee0d20b1e97ff554"),
                    imageId = ImageId("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G4-PRO",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.Mains
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G4 Pro", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G4 Pro",
                    "UVC-G4-PRO"
                )
            )
        )

        // This is a Class A spec. The display name "Camera G4 PTZ" is shared with
        // CAMERA_BLACK_WIDOW.
        devices[DeviceModel.UVC_G4_PTZ_48a] = DeviceProfile(
            ImageId("e7365bb1-8bb9-4749-87d2-e842c992948a"),
            emptySet(),
            "Camera G4 PTZ",
            "G4 PTZ",
            "UVC G4 PTZ",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a564")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("9f313e678c92ba3d3c265d762d799855"),
                    imageId = ImageId("e7365bb1-8bb9-4749-87d2-e842c992948a"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("01731c4b6c0460fc48a8fdb68166b4a3"),
                    imageId = ImageId("e7365bb1-8bb9-4749-87d2-e842c992948a"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("e761c5081647ff9049fd33542ebcffb0"),
                    imageId = ImageId("e7365bb1-8bb9-4749-87d2-e842c992948a"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G4-PTZ",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.Mains
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G4 PTZ", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G4 PTZ",
                    "UVC-G4-PTZ"
                )
            )
        )

        // This is the Class B pattern without RF fields: PowerSource.ClassB on its own, with no
        // ExposureDistance, modelCode, certificateId or RfExposure. It has one related UUID but no
        // service map.
        devices[DeviceModel.UVC_G5_BULLET_497] = DeviceProfile(
            ImageId("65ea9a34-0f7d-41fd-ba66-d440716e6497"),
            setOf(
                UUID.fromString("afabdce0-f8eb-42d2-85fe-fc77f2c37bf6")
            ),
            "Camera G5 Bullet",
            "G5 Bullet",
            "UVC G5 Bullet",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a591")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("5d52e123c1d67c374565da4647fada1a"),
                    imageId = ImageId("65ea9a34-0f7d-41fd-ba66-d440716e6497"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("c79d3316149464b441d337d2c576d249"),
                    imageId = ImageId("65ea9a34-0f7d-41fd-ba66-d440716e6497"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("3d6a6c6e27eb961a12b6a685f789954b"),
                    imageId = ImageId("65ea9a34-0f7d-41fd-ba66-d440716e6497"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G5-Bullet",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G5 Bullet", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G5 Bullet",
                    "UVC-G5-Bullet"
                )
            )
        )

        // This entry has the same spec shape as UVC_G5_BULLET_497: Class B without RF fields, one
        // related UUID, and no service map.
        devices[DeviceModel.UVC_G5_DOME_494] = DeviceProfile(
            ImageId("9185f35a-f2c5-4ad4-987e-a9528ddb3494"),
            setOf(
                UUID.fromString("982a69fe-5163-408d-8285-5d13a302b1c1")
            ),
            "Camera G5 Dome",
            "G5 Dome",
            "UVC G5 Dome",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a592")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("1d0ae2b338a82f05c4fcabbe60b93eed"),
                    imageId = ImageId("9185f35a-f2c5-4ad4-987e-a9528ddb3494"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("73031b2b0f8215524fbf8a67869cd086"),
                    imageId = ImageId("9185f35a-f2c5-4ad4-987e-a9528ddb3494"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("c969ca263d414ea10207b70f875a1353"),
                    imageId = ImageId("9185f35a-f2c5-4ad4-987e-a9528ddb3494"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G5-Dome",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G5 Dome", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G5 Dome",
                    "UVC-G5-Dome"
                )
            )
        )

        // This Extended entry carries a Class B DeviceSpec. Its display and short names are the
        // same as UVC_G5_DOME_ULTRA_B_214's. Its product-code set is empty, while the "-B" variant
        // has one.
        devices[DeviceModel.UVC_G5_DOME_ULTRA_64e] = DeviceProfile(
            ImageId("2417e07f-c992-44ce-9fa0-4935a346a64e"),
            setOf(
                UUID.fromString("976f1978-61d5-4f05-b6df-d763417023cc")
            ),
            "Camera G5 Dome Ultra",
            "G5 Dome Ultra",
            "UVC-G5-Dome-Ultra",
            ImageSets.StandardImageSets.ImageSetCameraExtended,
            emptySet(),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("6c77e6f224ec22e373b1b572e53e0fc1"),
                    imageId = ImageId("2417e07f-c992-44ce-9fa0-4935a346a64e"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("19e7acfdf8dba28faebc5fc80c4ff64e"),
                    imageId = ImageId("2417e07f-c992-44ce-9fa0-4935a346a64e"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("0eae5b7ed04390f41d36895010f1a51b"),
                    imageId = ImageId("2417e07f-c992-44ce-9fa0-4935a346a64e"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G5-Dome-Ultra",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G5-Dome-Ultra",
                    "UVC G5 Dome Ultra"
                )
            )
        )

        // This Extended entry has product code "a59d" and a null DeviceSpec. Its names repeat
        // UVC_G5_DOME_ULTRA_64e's. Its aliases accept both the "-Black" spellings and the model
        // string ending "-B".
        devices[DeviceModel.UVC_G5_DOME_ULTRA_B_214] = DeviceProfile(
            ImageId("55bb4883-bd13-b3f4-525b-9ea01698b214"),
            setOf(
                UUID.fromString("95e21b3b-9804-c9c4-93c3-77f50834d994")
            ),
            "Camera G5 Dome Ultra",
            "G5 Dome Ultra",
            "UVC-G5-Dome-Ultra-B",
            ImageSets.StandardImageSets.ImageSetCameraExtended,
            setOf(
                ProductCode("a59d")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("7a795c51348e288fd9ff0fed4abc1add"),
                    imageId = ImageId("55bb4883-bd13-b3f4-525b-9ea01698b214"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("04f78d3a6f925890a943e40390e4f9dd"),
                    imageId = ImageId("55bb4883-bd13-b3f4-525b-9ea01698b214"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("5f09381ae2b006640acf0ea2d80e54e0"),
                    imageId = ImageId("55bb4883-bd13-b3f4-525b-9ea01698b214"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G5-Dome-Ultra-Black",
                    "UVC G5 Dome Ultra Black",
                    "UVC-G5-Dome-Ultra-B"
                )
            )
        )

        // This entry has the same shape as the other Class B G5 cameras. Its aliases are "UVC G5
        // Flex" and "UVC-G5-Flex" only.
        devices[DeviceModel.UVC_G5_FLEX_a9c] = DeviceProfile(
            ImageId("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"),
            setOf(
                UUID.fromString("27e00887-3892-461f-aab8-f93b668ae5f8")
            ),
            "Camera G5 Flex",
            "G5 Flex",
            "UVC G5 Flex",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a593")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("ac8e919ac27799882e691ab4d746b1f7"),
                    imageId = ImageId("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("31a256b2acdff02a3267aac40ec20e24"),
                    imageId = ImageId("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("35603df39ba58142416fe2712ab72d59"),
                    imageId = ImageId("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G5-Flex",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G5 Flex", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G5 Flex",
                    "UVC-G5-Flex"
                )
            )
        )

        // This is one of two entries with the firmware slot filled. It sets current to version
        // "2.7.34" and leaves minimum unset, whereas UX sets only minimum. It is the one G5 entry
        // that uses the Class A pattern, with PowerSource.ClassA and "(A)" in class_. The other G5
        // specs are Class B.
        devices[DeviceModel.UVC_G5_PRO_20e] = DeviceProfile(
            ImageId("878073eb-6a16-48f9-be14-f32f0cbf320e"),
            setOf(
                UUID.fromString("929d92b5-c2c9-435e-be50-a6d6eea160ec")
            ),
            "Camera G5 Pro",
            "G5 Pro",
            "UVC G5 Pro",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a598")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("55c6c9b365b9a49e9d33917405a3090b"),
                    imageId = ImageId("878073eb-6a16-48f9-be14-f32f0cbf320e"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("b4b3f031939b44f21c175bb316a7bd52"),
                    imageId = ImageId("878073eb-6a16-48f9-be14-f32f0cbf320e"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("5c204d5db6ea1ac770b8cf51d4f1d862"),
                    imageId = ImageId("878073eb-6a16-48f9-be14-f32f0cbf320e"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            FirmwareProfile(
                current = FirmwareProfile.FirmwareVersion(
                    version = "2.7.34"
                )
            ),
            null,
            HardwareProfile(
                model = "UVC-G5-Pro",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.Mains
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(A)/NMB-003(A)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G5 Pro", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC G5 Pro",
                    "UVC-G5-Pro"
                )
            )
        )

        // This Extended entry has an empty product-code set and a DeviceSpec. It is the only
        // Extended entry with a non-empty alsoKnownAs. Its aliases include "UVC-G5-PTZ-Flex". That
        // string belongs to this key, not to UVC_G5_FLEX_a9c.
        devices[DeviceModel.UVC_G5_PTZ_f08] = DeviceProfile(
            ImageId("670b4c22-d92e-4577-a582-f42a59a0ef08"),
            setOf(
                UUID.fromString("9b4f82a1-527b-4b52-b5dd-e0ac27577bd2")
            ),
            "Camera G5 PTZ",
            "G5 PTZ",
            "UVC-G5-PTZ",
            ImageSets.StandardImageSets.ImageSetCameraExtended,
            emptySet(),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("b5aa29bd77f2df213c1305e92f52ef45"),
                    imageId = ImageId("670b4c22-d92e-4577-a582-f42a59a0ef08"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("219f5b9ab3cf4b3a973e7fd4a3a2a407"),
                    imageId = ImageId("670b4c22-d92e-4577-a582-f42a59a0ef08"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("5d4011429fb55b2e8d83d294b38c6a30"),
                    imageId = ImageId("670b4c22-d92e-4577-a582-f42a59a0ef08"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G5-PTZ",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC G5 PTZ", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC-G5-PTZ",
                    "UVC-G5-PTZ-Flex",
                    "UVC G5 PTZ"
                )
            )
        )

        // This Extended entry has product code "a59c" and a null DeviceSpec. It pairs with
        // UVC_G5_TURRET_ULTRA_f40 the way the Dome Ultra entries pair, with shared display and
        // short names and with "-Black" and "-B" aliases.
        devices[DeviceModel.UVC_G5_TURRET_ULTRA_B_6ea] = DeviceProfile(
            ImageId("0b84c85c-b44c-f584-d38b-6a078efe66ea"),
            setOf(
                UUID.fromString("343b7890-9b38-21f4-007b-b1fc76d8fbe3")
            ),
            "Camera G5 Turret Ultra",
            "G5 Turret Ultra",
            "UVC-G5-Turret-Ultra-B",
            ImageSets.StandardImageSets.ImageSetCameraExtended,
            setOf(
                ProductCode("a59c")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("e90951ef0488043e9dd11af371c2b35a"),
                    imageId = ImageId("0b84c85c-b44c-f584-d38b-6a078efe66ea"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("5843698651982aea4399769e465a0b2f"),
                    imageId = ImageId("0b84c85c-b44c-f584-d38b-6a078efe66ea"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("74507e2dcdce07e532be5ae88b34c142"),
                    imageId = ImageId("0b84c85c-b44c-f584-d38b-6a078efe66ea"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G5-Turret-Ultra-Black",
                    "UVC G5 Turret Ultra Black",
                    "UVC-G5-Turret-Ultra-B"
                )
            )
        )

        // This Extended entry has an empty product-code set and empty alsoKnownAs, but carries a
        // Class B DeviceSpec, unlike its "-B" variant.
        devices[DeviceModel.UVC_G5_TURRET_ULTRA_f40] = DeviceProfile(
            ImageId("127e181e-8e08-4f85-9f9c-84d2c7285f40"),
            setOf(
                UUID.fromString("d3784320-1c25-43d1-b7a0-5b640bf2adff")
            ),
            "Camera G5 Turret Ultra",
            "G5 Turret Ultra",
            "UVC G5 Turret Ultra",
            ImageSets.StandardImageSets.ImageSetCameraExtended,
            emptySet(),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("77147d037bd99fe3ab35265aeb7a4512"),
                    imageId = ImageId("127e181e-8e08-4f85-9f9c-84d2c7285f40"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("aa26f84044f300f3a0ace571d4d81639"),
                    imageId = ImageId("127e181e-8e08-4f85-9f9c-84d2c7285f40"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("86e181a61833e6bafbc09d020eea84ab"),
                    imageId = ImageId("127e181e-8e08-4f85-9f9c-84d2c7285f40"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            HardwareProfile(
                model = "UVC-G5-Turret-Ultra",
                power = PowerSpec(
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                )
            ),
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC G5 Turret Ultra",
                    "UVC-G5-Turret-Ultra"
                )
            )
        )

        // The G6 entries that follow share one shape: Standard category, one product code, one
        // related UUID, all four nullable slots null, and empty alsoKnownAs. This entry's aliases
        // also accept the "Pro 180" forms. Its display name "Camera G6 180" has no "Pro", while
        // the display name of UVC_G6_360_517 does.
        devices[DeviceModel.UVC_G6_180_700] = DeviceProfile(
            ImageId("c4795989-4137-4e5b-ba04-b01085ec3700"),
            setOf(
                UUID.fromString("390a6874-79ad-47d2-83f3-1c9f483c542d")
            ),
            "Camera G6 180",
            "G6 180",
            "UVC-G6-180",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a60d")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("63959bc7472b341de3fdebf9d9e64633"),
                    imageId = ImageId("c4795989-4137-4e5b-ba04-b01085ec3700"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("dd4c412c00494406e73290711e58749f"),
                    imageId = ImageId("c4795989-4137-4e5b-ba04-b01085ec3700"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("0e9450a484f0ea12dbc3c7fa140fe142"),
                    imageId = ImageId("c4795989-4137-4e5b-ba04-b01085ec3700"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G6-180",
                    "UVC G6 180",
                    "UVC-G6-Pro-180",
                    "UVC G6 Pro 180"
                )
            )
        )

        // This entry's aliases hold only the model string and its spaced form. The "Pro 180"
        // aliases of UVC_G6_180_700 are not repeated here.
        devices[DeviceModel.UVC_G6_180_B_b5a] = DeviceProfile(
            ImageId("14db3f40-71fa-4429-8dee-0aa3056eab5a"),
            setOf(
                UUID.fromString("b05619a6-87b5-467b-9582-0e224a97f90b")
            ),
            "Camera G6 180",
            "G6 180",
            "UVC-G6-180-B",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a60e")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("4c152d7f4f6e2b02c7d0e19477d516e1"),
                    imageId = ImageId("14db3f40-71fa-4429-8dee-0aa3056eab5a"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("1bf72978e63e7e880dd245ae52b51425"),
                    imageId = ImageId("14db3f40-71fa-4429-8dee-0aa3056eab5a"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("3418ffef49d18b0e1c433add7779dad0"),
                    imageId = ImageId("14db3f40-71fa-4429-8dee-0aa3056eab5a"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G6-180-B",
                    "UVC G6 180 B"
                )
            )
        )

        // This entry's display and short names carry "Pro", while the model string "UVC-G6-360"
        // does not. The aliases accept both forms.
        devices[DeviceModel.UVC_G6_360_517] = DeviceProfile(
            ImageId("369bf92d-12a4-4612-9e24-d72ee142a517"),
            setOf(
                UUID.fromString("c66b882b-c20b-4e13-8891-8faf1b80021d")
            ),
            "Camera G6 Pro 360",
            "G6 Pro 360",
            "UVC-G6-360",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a60f")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("712aa94d4011237373534cdca1dc95cb"),
                    imageId = ImageId("369bf92d-12a4-4612-9e24-d72ee142a517"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("e863b24ccda8f04a20807b63804c8592"),
                    imageId = ImageId("369bf92d-12a4-4612-9e24-d72ee142a517"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("3ee66f771068724c1e92b6c77f71054a"),
                    imageId = ImageId("369bf92d-12a4-4612-9e24-d72ee142a517"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G6-360",
                    "UVC G6 360",
                    "UVC-G6-Pro-360",
                    "UVC G6 Pro 360"
                )
            )
        )

        // This entry shares display and short names with UVC_G6_360_517. Its aliases hold only the
        // "-B" forms.
        devices[DeviceModel.UVC_G6_360_B_7d0] = DeviceProfile(
            ImageId("c200a04b-3a11-4e7a-b5cd-0d52e531e7d0"),
            setOf(
                UUID.fromString("9c88716d-6e4e-4c67-bdaa-c434ed80dd53")
            ),
            "Camera G6 Pro 360",
            "G6 Pro 360",
            "UVC-G6-360-B",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a060")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("9c10f6229d8294360c467ee387d6b43c"),
                    imageId = ImageId("c200a04b-3a11-4e7a-b5cd-0d52e531e7d0"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("d8cf0fdc0bbfbc994184e783a237d1dd"),
                    imageId = ImageId("c200a04b-3a11-4e7a-b5cd-0d52e531e7d0"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("ad119a2639faeebd3d16860f313ab214"),
                    imageId = ImageId("c200a04b-3a11-4e7a-b5cd-0d52e531e7d0"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G6-360-B",
                    "UVC G6 360 B"
                )
            )
        )

        // The aliases set has one element, equal to the model string.
        devices[DeviceModel.UVC_G6_DOME_B_b30] = DeviceProfile(
            ImageId("8410ed38-8178-4dca-9c8e-22f6ad5b5b30"),
            setOf(
                UUID.fromString("2b2108a2-5314-404f-88f2-dbcf8fd9a1ba")
            ),
            "Camera G6 Dome",
            "G6 Dome",
            "UVC-G6-Dome-B",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a06c")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("358e5590fca04635db42e8118622f56b"),
                    imageId = ImageId("8410ed38-8178-4dca-9c8e-22f6ad5b5b30"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("aebdf33a288ca28b94b4588c6d7236f8"),
                    imageId = ImageId("8410ed38-8178-4dca-9c8e-22f6ad5b5b30"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("ca92bae9373977f15ada63ec87b534c2"),
                    imageId = ImageId("8410ed38-8178-4dca-9c8e-22f6ad5b5b30"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G6-Dome-B"
                )
            )
        )

        // The aliases set has one element, equal to the model string.
        devices[DeviceModel.UVC_G6_ENTRY_089] = DeviceProfile(
            ImageId("6a2cdf63-3da0-41e1-919a-89539209a089"),
            setOf(
                UUID.fromString("1a0d5bff-b431-4083-bdec-e982b1e03df1")
            ),
            "Camera G6 Entry",
            "G6 Entry",
            "UVC-G6-Entry",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a063")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("de9a3f502e3c54a1306c3b684e7075d7"),
                    imageId = ImageId("6a2cdf63-3da0-41e1-919a-89539209a089"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("7d1aaa5202f0e455cf9a40a96627a031"),
                    imageId = ImageId("6a2cdf63-3da0-41e1-919a-89539209a089"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("84d855c92ff0d8f461c6da70394565e6"),
                    imageId = ImageId("6a2cdf63-3da0-41e1-919a-89539209a089"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G6-Entry"
                )
            )
        )

        // The model string is "UVC-G6-Entry-Pro". The aliases also accept the reversed
        // "UVC-G6-Pro-Entry".
        devices[DeviceModel.UVC_G6_ENTRY_PRO_684] = DeviceProfile(
            ImageId("b7f6ee15-bdc0-440a-b080-569db2a8e684"),
            setOf(
                UUID.fromString("84e5c833-110c-44fa-9d5b-83af4a049d63")
            ),
            "Camera G6 Pro Entry",
            "G6 Pro Entry",
            "UVC-G6-Entry-Pro",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a06d")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("bb319a42496b5e018e85df8888936b4a"),
                    imageId = ImageId("b7f6ee15-bdc0-440a-b080-569db2a8e684"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("a840862684906972b2b3d526c2fa0a14"),
                    imageId = ImageId("b7f6ee15-bdc0-440a-b080-569db2a8e684"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("821f4668d1b8e602e0fe577aa433ee3a"),
                    imageId = ImageId("b7f6ee15-bdc0-440a-b080-569db2a8e684"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G6-Entry-Pro",
                    "UVC-G6-Pro-Entry"
                )
            )
        )

        // The aliases hold the model string and its spaced form.
        devices[DeviceModel.UVC_G6_PRO_BULLET_fd2] = DeviceProfile(
            ImageId("d7f73f73-ab4f-42f6-bc2b-fd538feaffd2"),
            setOf(
                UUID.fromString("0079d5da-4540-4ee4-b88c-cc0833522ad9")
            ),
            "Camera G6 Pro Bullet",
            "G6 Pro Bullet",
            "UVC-G6-Pro-Bullet",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a607")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("4fe1ae0d010a5e6ec5964cee9661b240"),
                    imageId = ImageId("d7f73f73-ab4f-42f6-bc2b-fd538feaffd2"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("25f9dbc273b42c4933e40a0b3a411c8d"),
                    imageId = ImageId("d7f73f73-ab4f-42f6-bc2b-fd538feaffd2"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("3d09bbe074cefe125244337a4fe1165c"),
                    imageId = ImageId("d7f73f73-ab4f-42f6-bc2b-fd538feaffd2"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G6-Pro-Bullet",
                    "UVC G6 Pro Bullet"
                )
            )
        )

        // The aliases set has one element, equal to the model string.
        devices[DeviceModel.UVC_G6_TURRET_B_59d] = DeviceProfile(
            ImageId("8b3d4a25-1e6b-4ff1-8a76-e467d144e59d"),
            setOf(
                UUID.fromString("2858402b-ecf3-4c00-8319-e442edc8515d")
            ),
            "Camera G6 Turret",
            "G6 Turret",
            "UVC-G6-Turret-B",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a06b")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("c325d93770e5e1e6c13d65b05e0e4113"),
                    imageId = ImageId("8b3d4a25-1e6b-4ff1-8a76-e467d144e59d"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("42cf76cb445cc2aad28c213aadf972fa"),
                    imageId = ImageId("8b3d4a25-1e6b-4ff1-8a76-e467d144e59d"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("16066b354155c604974b313a2e019266"),
                    imageId = ImageId("8b3d4a25-1e6b-4ff1-8a76-e467d144e59d"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G6-Turret-B"
                )
            )
        )

        // The short name is "G2 Micro", while the display name is "Camera Micro" and the model
        // string "UVC Micro". The aliases add a third, longer spelled-out name. There are no
        // related UUIDs.
        devices[DeviceModel.UVC_MICRO_b96] = DeviceProfile(
            ImageId("85035bdb-bf41-499f-ad8c-a7256fbb3b96"),
            emptySet(),
            "Camera Micro",
            "G2 Micro",
            "UVC Micro",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a526")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("cc483a02974d1f28b8ac74a1e69551a4"),
                    imageId = ImageId("85035bdb-bf41-499f-ad8c-a7256fbb3b96"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("1c28312dea6d300b556643de73d8f718"),
                    imageId = ImageId("85035bdb-bf41-499f-ad8c-a7256fbb3b96"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("aa2e3e317050e98db002528037148319"),
                    imageId = ImageId("85035bdb-bf41-499f-ad8c-a7256fbb3b96"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC Micro", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC Micro",
                    "UVC-Micro",
                    "UniFi Video Camera Micro"
                )
            )
        )

        // This entry's key suffix 0be repeats UVC_G3_PRO_0be's, although the product ids differ.
        // It has no related UUIDs and all four nullable slots are null.
        devices[DeviceModel.UVC_PRO_0be] = DeviceProfile(
            ImageId("8e5283fa-55ed-4040-9835-e0d0fba5b0be"),
            emptySet(),
            "Camera G2 Pro",
            "G2 Pro",
            "UVC Pro",
            ImageSets.StandardImageSets.ImageSetCamera,
            setOf(
                ProductCode("a521")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("d299b246cfaef67237dd0422cb64ab9d"),
                    imageId = ImageId("8e5283fa-55ed-4040-9835-e0d0fba5b0be"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("d5a68b5b5bb2e2c643b951ea64f1fe11"),
                    imageId = ImageId("8e5283fa-55ed-4040-9835-e0d0fba5b0be"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("d54025d62b6f5cffd2b306d7e7fdf21e"),
                    imageId = ImageId("8e5283fa-55ed-4040-9835-e0d0fba5b0be"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UVC Pro", null, null)
                ),
                systemIdAliases = setOf(
                    "UVC Pro",
                    "UVC-Pro"
                )
            )
        )

        // This entry is the only one with more than three endpoints. It has six: the usual
        // Primary, Secondary and Tertiary, plus three EndpointRole.Custom roles named by the
        // strings "mobile-internet-connected", "mobile-connection" and "mobile-no-internet". A
        // role check that handles only the three fixed roles will see the Custom ones as none of
        // them. There are four related UUIDs, but only 3243... (FACTORY) and 73ff... (CONFIGURED)
        // are in the service map. This is one of two entries with the firmware slot filled, and
        // the only one that fills minimum with a FirmwareRange instead of current. Its DeviceSpec
        // follows the Class B RF pattern: modelCode "SWX-UX" and certificateId "6545A-UX" share
        // the suffix UX, and it carries both SerialInfo and CertificationInfo. Its one
        // DeviceNameAlias is the only one here whose second argument is non-null. The category is
        // ImageSets.ExpressImageSets.ImageSetExpress, the only network category in the table.
        devices[DeviceModel.UX_0e1] = DeviceProfile(
            ImageId("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
            setOf(
                UUID.fromString("9c2d4868-497f-4758-a5d5-d87a5b35b091"),
                UUID.fromString("73fff104-20bd-40a7-b1ad-0a67d332a37b"),
                UUID.fromString("3243e044-ad0b-4872-a6d4-ab457f1afdcf"),
                UUID.fromString("a63895cb-5406-4d81-b9b8-a220e61e017f")
            ),
            "Express",
            "Express",
            "UX",
            ImageSets.ExpressImageSets.ImageSetExpress,
            setOf(
                ProductCode("a667")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("dc486900b771c8399b258ad16736689a"),
                    imageId = ImageId("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("7a83d67835b486e3ac1820fc457c8e8a"),
                    imageId = ImageId("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("adabbe78a22c7660d3f9d44052aab4e9"),
                    imageId = ImageId("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = EndpointRole.Mobile(
                        "mobile-internet-connected"
                    ),
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("3b06f348eeea65f3f91dd707dad09e33"),
                    imageId = ImageId("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = EndpointRole.Mobile(
                        "mobile-connection"
                    ),
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("b297dc93d0092c8891fcc9dcbddff424"),
                    imageId = ImageId("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = EndpointRole.Mobile(
                        "mobile-no-internet"
                    ),
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("951d78505cf207fd3c8f68543777b00a"),
                    imageId = ImageId("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            FirmwareProfile(
                firmwareInfo = FirmwareInfo(
                    shortName = "UX"
                )
            ),
            listOf(
                ServiceEntry(
                    serviceId = ServiceId(
                        UUID.fromString("3243e044-ad0b-4872-a6d4-ab457f1afdcf")
                    ),
                    state = ServiceState.FACTORY
                ),
                ServiceEntry(
                    serviceId = ServiceId(
                        UUID.fromString("73fff104-20bd-40a7-b1ad-0a67d332a37b")
                    ),
                    state = ServiceState.CONFIGURED
                )
            ).associateBy { it.serviceId },
            HardwareProfile(
                model = "UX",
                power = PowerSpec(
                    hardwareCode = "SWX-UX",
                    version = 20,
                    sources = listOf(
                        PowerSource.PoeInjector,
                        PowerSource.Battery(20)
                    )
                ),
                regulatory = RegulatoryInfo(
                    certificationId = "CAN ICES-003(B)/NMB-003(B)",
                    documentId = "6545A-UX",
                    sourceVersion = 20,
                    marks = listOf(
                        RegulatoryMark.CeMark,
                        RegulatoryMark.FccMark(20),
                        RegulatoryMark.ExemptionNotice
                    )
                ),
                productSupport = SupportFlag(
                    supportFlag = true
                ),
                assetTag = SerialInfo(
                    serial = "21391-23-08356"
                ),
                compliance = CertificationInfo(
                    ce = listOf(
                        "201-230758"
                    ),
                    fcc = listOf(
                        "201-230758"
                    ),
                    regulator = "5e"
                ),
                cpuModel = ModelCode(
                    modelId = "CCAH23LPC420T3"
                )
            ),
            NamingProfile(
                nameAliases = listOf(
                    DeviceNameAlias("UX", "UX", null)
                ),
                systemIdAliases = setOf(
                    "UEX",
                    "UX"
                )
            )
        )

        // The key carries no product-id suffix; the product id ends "...7bc13a". The display name
        // "Camera G4 PTZ" and the short name "G4 PTZ" repeat UVC_G4_PTZ_48a's. Only the model
        // string "UVC-G4-PTZ-White", the aliases and the Extended category differ by name. All
        // four nullable slots are null.
        devices[DeviceModel.CAMERA_BLACK_WIDOW] = DeviceProfile(
            ImageId("eb8056cb-f5f1-488b-aacf-5232d77bc13a"),
            setOf(
                UUID.fromString("643f26e3-a300-4088-b0cb-5af37d91a5d2")
            ),
            "Camera G4 PTZ",
            "G4 PTZ",
            "UVC-G4-PTZ-White",
            ImageSets.StandardImageSets.ImageSetCameraExtended,
            emptySet(),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("01f0d4b631aac0bfaf9d380e549f9770"),
                    imageId = ImageId("eb8056cb-f5f1-488b-aacf-5232d77bc13a"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("5683914e2cfb6fb1a0567d8588f1b365"),
                    imageId = ImageId("eb8056cb-f5f1-488b-aacf-5232d77bc13a"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("f5a97f1a4baf5926879fc041699d20a8"),
                    imageId = ImageId("eb8056cb-f5f1-488b-aacf-5232d77bc13a"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UVC-G4-PTZ-White",
                    "UVC G4 PTZ White"
                )
            )
        )

        // This is a Reader entry with an empty product-code set and a single alias equal to the
        // model string.
        devices[DeviceModel.UA_G2_FLEX_e94] = DeviceProfile(
            ImageId("985ed089-8e38-4aa6-9e5a-00b770fe3e94"),
            setOf(
                UUID.fromString("3d6e6846-3f61-486e-a87d-fa70b6728915")
            ),
            "G2 Reader Flex",
            "UA G2 Flex",
            "UA-G2-Flex",
            ImageSets.StandardImageSets.ImageSetReader,
            emptySet(),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("f060f41b47119804d8fda93d8d4c447a"),
                    imageId = ImageId("985ed089-8e38-4aa6-9e5a-00b770fe3e94"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("7b5cb42d1d89b35230f31888cab9e751"),
                    imageId = ImageId("985ed089-8e38-4aa6-9e5a-00b770fe3e94"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("5b69b9a0fa442bf54ce75e8789a72323"),
                    imageId = ImageId("985ed089-8e38-4aa6-9e5a-00b770fe3e94"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UA-G2-Flex"
                )
            )
        )

        // Display name "Retrofit Reader" repeats UA_RETROFIT_READER_62b's. The short names differ
        // only in their final letter, B here and W there. The aliases accept both word orders of
        // "Reader Retrofit".
        devices[DeviceModel.UA_READER_RETROFIT_B_0b3] = DeviceProfile(
            ImageId("eda94e95-3cbd-4438-9bc6-d469542950b3"),
            setOf(
                UUID.fromString("e676d4e0-df05-4828-b300-368395e7e25b")
            ),
            "Retrofit Reader",
            "UA Retrofit Reader B",
            "UA-Reader-Retrofit-B",
            ImageSets.StandardImageSets.ImageSetReader,
            setOf(
                ProductCode("ec8e")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("58e227d62ff0ec12744ec419742f2b6b"),
                    imageId = ImageId("eda94e95-3cbd-4438-9bc6-d469542950b3"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("216de83e5565ccb176f877c93857dde8"),
                    imageId = ImageId("eda94e95-3cbd-4438-9bc6-d469542950b3"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("60d4d28cf50f87683eaa8ec4b77fcb8d"),
                    imageId = ImageId("eda94e95-3cbd-4438-9bc6-d469542950b3"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UA-Reader-Retrofit-B",
                    "UA-Retrofit-Reader-B"
                )
            )
        )

        // The model string "UA-Retrofit-Reader" has no "-W", but the aliases also accept
        // "UA-Retrofit-Reader-W".
        devices[DeviceModel.UA_RETROFIT_READER_62b] = DeviceProfile(
            ImageId("d314239c-c638-46d7-b7fa-16e3175e862b"),
            setOf(
                UUID.fromString("90ac1ce6-41ec-47b6-a9a5-95e3775ba187")
            ),
            "Retrofit Reader",
            "UA Retrofit Reader W",
            "UA-Retrofit-Reader",
            ImageSets.StandardImageSets.ImageSetReader,
            setOf(
                ProductCode("ec8d")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("d868d53ff7b397049082d403013c5f04"),
                    imageId = ImageId("d314239c-c638-46d7-b7fa-16e3175e862b"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("1384f25cf426ef492397ad52724a5d9a"),
                    imageId = ImageId("d314239c-c638-46d7-b7fa-16e3175e862b"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("401646c8fd6dc5b25b33687273a9fc58"),
                    imageId = ImageId("d314239c-c638-46d7-b7fa-16e3175e862b"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UA-Retrofit-Reader",
                    "UA-Retrofit-Reader-W"
                )
            )
        )

        // This is the only ControlPad entry. Its aliases are "UC-ControlPad" and the model string
        // "UCP".
        devices[DeviceModel.UCP_50f] = DeviceProfile(
            ImageId("f732f271-b456-21b4-a27b-96c685dd450f"),
            setOf(
                UUID.fromString("554d6329-db8e-3e34-8c8b-be4fe673087d")
            ),
            "Connect Control Pad",
            "UC Control Pad",
            "UCP",
            ImageSets.StandardImageSets.ImageSetControlPad,
            setOf(
                ProductCode("efd0")
            ),
            setOf(
                DeviceEndpoint(
                    endpointKey = EndpointKey("72d534d908ccc9d41a19ff91884ec43b"),
                    imageId = ImageId("f732f271-b456-21b4-a27b-96c685dd450f"),
                    role = EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("51882e3e00a96a4ec14fa346351a18f9"),
                    imageId = ImageId("f732f271-b456-21b4-a27b-96c685dd450f"),
                    role = EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceEndpoint(
                    endpointKey = EndpointKey("1abc8354e52ac7e2bf4af12a9d60f210"),
                    imageId = ImageId("f732f271-b456-21b4-a27b-96c685dd450f"),
                    role = EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            NamingProfile(
                nameAliases = emptyList(),
                systemIdAliases = setOf(
                    "UC-ControlPad",
                    "UCP"
                )
            )
        )
    }
}
