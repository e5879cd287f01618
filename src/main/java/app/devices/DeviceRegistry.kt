package app.devices

import environment.ServerEnvironment
import hardware.HardwareProfile
import hardware.HardwareProfile.CertificationInfo
import hardware.HardwareProfile.ModelCode
import hardware.HardwareProfile.PowerSpec
import hardware.HardwareProfile.PowerSpec.PowerSource
import hardware.HardwareProfile.RegulatoryInfo
import hardware.HardwareProfile.RegulatoryInfo.RegulatoryMark
import hardware.HardwareProfile.SerialInfo
import hardware.HardwareProfile.SupportFlag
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
            val ucg_Max_services = listOf(
                ServiceEntry(serviceId = ServiceId(UUID.fromString("82acc782-9c97-4e87-b1f9-a3c5be3ad9e9")), state = ServiceState.FACTORY),
                ServiceEntry(serviceId = ServiceId(UUID.fromString("b243c5fd-a23d-4ce2-9b3a-1529329e1590")), state = ServiceState.CONFIGURED),
            ).associateBy { it.serviceId }

            // Only firmwareInfo is set here. The services map above goes into the profile's own
            // services field, not into this FirmwareProfile.
            val fw_p = FirmwareProfile(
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
                firmwareProfile = fw_p,
                services = ucg_Max_services,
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
}
