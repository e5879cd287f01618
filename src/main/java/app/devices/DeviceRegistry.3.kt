package app.devices

import catalog.DeviceSpecModel
import environment.ServerEnvironment
import products.DeviceCategory
import products.ProductCodes
import products.ProductIds
import services.ServiceEntry
import services.ServiceTypes
import specs.DeviceSpec
import java.util.HashMap
import java.util.UUID

/**
 * This holds a fixed table of device specs keyed by DeviceModel. Every value is built from
 * literals inside registerDevices, so the table's contents change only when this file changes.
 */
object DeviceRegistry {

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
    private val devices: HashMap<DeviceModel, DeviceSpecModel> =
        HashMap()

    /**
     * This block runs once, when DeviceRegistry is first touched, under the JVM
     * class-initialization lock, so concurrent first callers all see the filled map. If anything
     * inside it throws, initialization fails with ExceptionInInitializerError. One example is
     * UUID.fromString rejecting a string that lacks the five dash-separated hex groups. After that
     * failure, every later access to DeviceRegistry fails with NoClassDefFoundError; nothing
     * retries. One bad literal in any entry below therefore disables the whole table, not just
     * that device.
     */
    init {
        // This must run after the devices property initializer above, which the declaration order
        // guarantees. It fills the map with 38 entries, one per key assigned below.
        registerDevices()
    }

    /**
     * This returns the backing map itself, not a copy. Every caller shares one instance, and any
     * put or remove made through the result is seen by all later callers. get with a DeviceModel
     * that is not registered below returns null rather than throwing. After initialization the map
     * holds 38 keys.
     */
    fun getDevices(): HashMap<DeviceModel, DeviceSpecModel> {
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
    private fun registerDevices() {

        // This is the minimal shape of an entry. The related-UUID set and the product codes are
        // both empty, and all four nullable slots are null. The key suffix 51f is the last three
        // characters of the product id "...58551f". Every key here follows that pattern except
        // CAMERA_BLACK_WIDOW. Each endpoint repeats the outer product id as its uuid and uses
        // ServerEnvironment.PRODUCTION. When a block is copied for a new device, the endpoint
        // uuids must change together with the outer ProductIds, or the endpoints will carry
        // another entry's id. setOf keeps insertion order, and the order of Primary, Secondary and
        // Tertiary differs from entry to entry, so an endpoint's position in the set says nothing
        // about its role.
        devices[DeviceModel.UVC_G3_MINI_51f] = DeviceSpecModel(
            ProductIds("37bb2286-7272-470d-ae5a-8bad2b58551f"),
            emptySet(),
            "Camera G3 Mini",
            "G3 Mini",
            "UVC G3 Mini",
            DeviceCategory.Camera.Standard,
            emptySet(),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("39465eabf0136c244d2b74c98259ec1a"),
                    uuid = ProductIds("37bb2286-7272-470d-ae5a-8bad2b58551f"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("22d9c2f4c9c54cf6762358c289b5206d"),
                    uuid = ProductIds("37bb2286-7272-470d-ae5a-8bad2b58551f"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("0bc92405450b67866605799061633064"),
                    uuid = ProductIds("37bb2286-7272-470d-ae5a-8bad2b58551f"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G3 Mini", null, null)
                ),
                aliases = setOf(
                    "UVC G3 Mini",
                    "UVC-G3-Mini"
                )
            )
        )

        // This entry has the same shape as UVC_G3_MINI_51f plus a single product code "a532". Its
        // key suffix 0be is also the suffix of UVC_PRO_0be ("...5505435370be" here,
        // "...e0d0fba5b0be" there), so a three-character suffix alone does not identify an entry.
        devices[DeviceModel.UVC_G3_PRO_0be] = DeviceSpecModel(
            ProductIds("37b78600-c4ed-444a-af4e-5505435370be"),
            emptySet(),
            "Camera G3 Pro",
            "G3 Pro",
            "UVC G3 Pro",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a532")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("5271c2aea09262280ce232bf4ea43c2d"),
                    uuid = ProductIds("37b78600-c4ed-444a-af4e-5505435370be"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("e3d2d8d483fd447764db0865ce09cea9"),
                    uuid = ProductIds("37b78600-c4ed-444a-af4e-5505435370be"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("988e5652c01bdc93afe08c3ac6a4d3fe"),
                    uuid = ProductIds("37b78600-c4ed-444a-af4e-5505435370be"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G3 Pro", null, null)
                ),
                aliases = setOf(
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
        devices[DeviceModel.UVC_G4_BULLET_498] = DeviceSpecModel(
            ProductIds("137d6537-f2d8-413b-8eb7-565abbb69498"),
            emptySet(),
            "Camera G4 Bullet",
            "G4 Bullet",
            "UVC G4 Bullet",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a572")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("3cbbecec6b719a2664ee7689946d4af5"),
                    uuid = ProductIds("137d6537-f2d8-413b-8eb7-565abbb69498"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("11155838b1baa04f3aa2864613795dca"),
                    uuid = ProductIds("137d6537-f2d8-413b-8eb7-565abbb69498"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("9ccac6e35c09355b0675eb7dfbb48775"),
                    uuid = ProductIds("137d6537-f2d8-413b-8eb7-565abbb69498"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G4-Bullet",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassA
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(A)/NMB-003(A)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G4 Bullet", null, null)
                ),
                aliases = setOf(
                    "UVC G4 Bullet",
                    "UVC-G4-BULLET",
                    "UVC-G4-Bullet"
                )
            )
        )

        // This entry matches UVC_G4_BULLET_498 in every spec field except ids, names, the product
        // code "a573" and the endpoint labels. A change to the Class A spec values has to be made
        // in both entries.
        devices[DeviceModel.UVC_G4_DOME_bd8] = DeviceSpecModel(
            ProductIds("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"),
            emptySet(),
            "Camera G4 Dome",
            "G4 Dome",
            "UVC G4 Dome",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a573")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("1a22bf823c2ee77951b21b88a14c39d5"),
                    uuid = ProductIds("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("96ac4afb124edb9e76e67650191dec9f"),
                    uuid = ProductIds("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("3f93b6df487d1596c449cf6ab0366c81"),
                    uuid = ProductIds("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G4-Dome",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassA
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(A)/NMB-003(A)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G4 Dome", null, null)
                ),
                aliases = setOf(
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
        devices[DeviceModel.UVC_G4_DOORBELL_025] = DeviceSpecModel(
            ProductIds("f56733df-4553-48ed-83bc-74abcaebd025"),
            setOf(
                UUID.fromString("738d9bad-9477-41c4-8d8d-60a40df0d302"),
                UUID.fromString("0f83bda7-0dd3-4448-a332-b7c37ad175be")
            ),
            "G4 Doorbell",
            "G4 Doorbell",
            "UVC G4 Doorbell",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a571")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("99bdd541b6c2e363f89a349164c41760"),
                    uuid = ProductIds("f56733df-4553-48ed-83bc-74abcaebd025"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("100e702e209a9721d0937cabc1bf6461"),
                    uuid = ProductIds("f56733df-4553-48ed-83bc-74abcaebd025"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("b091caf6411b40d0e22ab0100a547716"),
                    uuid = ProductIds("f56733df-4553-48ed-83bc-74abcaebd025"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            // keyed by the entry's service UUID
            listOf(
                ServiceEntry(
                    service = ServiceTypes.ServiceUuids(
                        UUID.fromString("0f83bda7-0dd3-4448-a332-b7c37ad175be")
                    ),
                    serviceState = ServiceTypes.ServiceState.FACTORY
                ),
                ServiceEntry(
                    service = ServiceTypes.ServiceUuids(
                        UUID.fromString("738d9bad-9477-41c4-8d8d-60a40df0d302")
                    ),
                    serviceState = ServiceTypes.ServiceState.CONFIGURED
                )
            ).associateBy { it.service },
            DeviceSpec(
                deviceId = "UVC-G4-Doorbell",
                power = DeviceSpec.PowerSpec(
                    modelCode = "SWX-UVCG4DB",
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB,
                        DeviceSpec.PowerSpec.PowerSource.ExposureDistance(20)
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    certificateId = "6545A-UVCG4DB",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice,
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.RfExposure(20),
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.ExemptionNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                ),
                certification = DeviceSpec.CertificationInfo(
                    serialNumbers = listOf(
                        "201-210356"
                    ),
                    certificationIds = listOf(
                        "201-210356"
                    ),
                    model = "5e"
                ),
                modelCodes = DeviceSpec.ModelCode(
                    sku = "CCAJ20LP2EB0T1"
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G4 Doorbell", null, null)
                ),
                aliases = setOf(
                    "UVC G4 Doorbell",
                    "UVC-G4-DoorBell",
                    "UVC-G4-Doorbell"
                )
            )
        )

        // This entry has three related UUIDs, but only 0b47... and 7724... get a ServiceEntry.
        // 048c... is in the set but absent from the map, so looking it up in the service map gives
        // null. This DeviceSpec does not pass support, so it keeps the default SupportFlag that
        // DeviceSpec declares. Every other spec here passes supported = true. deviceId "UVC-G4
        // Doorbell Pro" mixes a hyphen with spaces and is not among this entry's aliases, so a
        // match on deviceId and a match on aliases use different strings. The display and short
        // names are the same as for UVC_G4_DOORBELL_PRO_WHITE_961.
        devices[DeviceModel.UVC_G4_DOORBELL_PRO_087] = DeviceSpecModel(
            ProductIds("ae230ee8-d503-418b-b6cc-93c8ee6dc087"),
            setOf(
                UUID.fromString("048c75b4-af8a-4991-84b6-dc7fc3858d3f"),
                UUID.fromString("772479ec-60f4-4996-8860-48165e18ea55"),
                UUID.fromString("0b478f1a-7b25-4557-a692-2b25488f1985")
            ),
            "G4 Doorbell Pro",
            "G4 Doorbell Pro",
            "UVC G4 Doorbell Pro",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a574")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("7de6015c45da0bd41802e5ae8cd81a16"),
                    uuid = ProductIds("ae230ee8-d503-418b-b6cc-93c8ee6dc087"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("0638cb1f0d7890c9d6c906a76d98419f"),
                    uuid = ProductIds("ae230ee8-d503-418b-b6cc-93c8ee6dc087"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("538d7c59add62cc88c4dd0409c56eeec"),
                    uuid = ProductIds("ae230ee8-d503-418b-b6cc-93c8ee6dc087"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            listOf(
                ServiceEntry(
                    service = ServiceTypes.ServiceUuids(
                        UUID.fromString("0b478f1a-7b25-4557-a692-2b25488f1985")
                    ),
                    serviceState = ServiceTypes.ServiceState.FACTORY
                ),
                ServiceEntry(
                    service = ServiceTypes.ServiceUuids(
                        UUID.fromString("772479ec-60f4-4996-8860-48165e18ea55")
                    ),
                    serviceState = ServiceTypes.ServiceState.CONFIGURED
                )
            ).associateBy { it.service },
            DeviceSpec(
                deviceId = "UVC-G4 Doorbell Pro",
                power = DeviceSpec.PowerSpec(
                    modelCode = "SWX-UVCG4DP",
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB,
                        DeviceSpec.PowerSpec.PowerSource.ExposureDistance(20)
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    certificateId = "6545A-UVCG4DP",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice,
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.RfExposure(20),
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.ExemptionNotice
                    )
                ),
                certification = DeviceSpec.CertificationInfo(
                    serialNumbers = listOf(
                        "201-220245"
                    ),
                    certificationIds = listOf(
                        "201-220245"
                    ),
                    model = "5e"
                ),
                modelCodes = DeviceSpec.ModelCode(
                    sku = "CCAH22LP2840T2"
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G4 Doorbell Pro", null, null)
                ),
                aliases = setOf(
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
        devices[DeviceModel.UVC_G4_DOORBELL_PRO_POE_6b1] = DeviceSpecModel(
            ProductIds("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"),
            setOf(
                UUID.fromString("3608354e-bf8b-4624-ba94-76197c144ae4")
            ),
            "G4 Doorbell Pro PoE",
            "G4 Doorbell Pro PoE",
            "UVC G4 Doorbell Pro PoE",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a575")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("cc1bff192a06a7484249ff12956a5377"),
                    uuid = ProductIds("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("0039a7bb182a437b58e35ad209b3e0c5"),
                    uuid = ProductIds("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("298d093c5dfc47b9831a21cbb7e95678"),
                    uuid = ProductIds("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G4 Doorbell Pro PoE",
                power = DeviceSpec.PowerSpec(
                    modelCode = "SWX-UVCG4DPP",
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB,
                        DeviceSpec.PowerSpec.PowerSource.ExposureDistance(20)
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    certificateId = "6545A-UVCG4DPP",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice,
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.RfExposure(20)
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                ),
                modelCodes = DeviceSpec.ModelCode(
                    sku = "CCAH23LPC630T1"
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G4 Doorbell Pro PoE", null, null)
                ),
                aliases = setOf(
                    "UVC G4 Doorbell Pro PoE",
                    "UVC-G4-Doorbell-Pro-PoE"
                )
            )
        )

        // This is a white variant that shares display name, short name and the whole DeviceSpec
        // with UVC_G4_DOORBELL_PRO_POE_6b1, field for field. An edit to one spec is not applied to
        // the other. As in every Extended entry except UVC_G5_PTZ_f08, alsoKnownAs is empty. Its
        // product codes are empty, as in every Extended entry except the two "-B" ones.
        devices[DeviceModel.UVC_G4_DOORBELL_PRO_POE_WHITE_ebf] = DeviceSpecModel(
            ProductIds("56f0bda0-de83-4b93-a36c-2d62de443ebf"),
            setOf(
                UUID.fromString("b61c595f-60fa-43ec-8abe-7a4e281dc0e3")
            ),
            "G4 Doorbell Pro PoE",
            "G4 Doorbell Pro PoE",
            "UVC-G4-Doorbell-Pro-PoE-White",
            DeviceCategory.Camera.Extended,
            emptySet(),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("5bfd75c351398353ddc12160f27daf54"),
                    uuid = ProductIds("56f0bda0-de83-4b93-a36c-2d62de443ebf"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("1f9847ce927145353344c5a47e04fc55"),
                    uuid = ProductIds("56f0bda0-de83-4b93-a36c-2d62de443ebf"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("89bc462266d4ba7b5478ee1cdc31c03c"),
                    uuid = ProductIds("56f0bda0-de83-4b93-a36c-2d62de443ebf"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G4 Doorbell Pro PoE",
                power = DeviceSpec.PowerSpec(
                    modelCode = "SWX-UVCG4DPP",
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB,
                        DeviceSpec.PowerSpec.PowerSource.ExposureDistance(20)
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    certificateId = "6545A-UVCG4DPP",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice,
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.RfExposure(20)
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                ),
                modelCodes = DeviceSpec.ModelCode(
                    sku = "CCAH23LPC630T1"
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G4-Doorbell-Pro-PoE-White",
                    "UVC G4 Doorbell Pro PoE White"
                )
            )
        )

        // This entry has a service map but a null DeviceSpec: both related UUIDs appear in the
        // map, cbb4... as FACTORY and 79fd... as CONFIGURED. Its display and short names repeat
        // UVC_G4_DOORBELL_PRO_087's, so it is told apart by name only through the model string
        // "UVC-G4-Doorbell-Pro-White" and its aliases.
        devices[DeviceModel.UVC_G4_DOORBELL_PRO_WHITE_961] = DeviceSpecModel(
            ProductIds("735b0130-c17e-4cbf-9261-c2293516a961"),
            setOf(
                UUID.fromString("cbb4914d-c748-47e6-bae2-dc2e847443fd"),
                UUID.fromString("79fdd0a1-30a4-48f3-9ad2-3fc155e2ba15")
            ),
            "G4 Doorbell Pro",
            "G4 Doorbell Pro",
            "UVC-G4-Doorbell-Pro-White",
            DeviceCategory.Camera.Extended,
            emptySet(),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("a48ccc8a51988a6f12a32d49202ed1b7"),
                    uuid = ProductIds("735b0130-c17e-4cbf-9261-c2293516a961"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("7adeaa103347e15187c0b6945b6e443a"),
                    uuid = ProductIds("735b0130-c17e-4cbf-9261-c2293516a961"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("08930b423b99af4bd89538089a0c4cf9"),
                    uuid = ProductIds("735b0130-c17e-4cbf-9261-c2293516a961"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            listOf(
                ServiceEntry(
                    service = ServiceTypes.ServiceUuids(
                        UUID.fromString("cbb4914d-c748-47e6-bae2-dc2e847443fd")
                    ),
                    serviceState = ServiceTypes.ServiceState.FACTORY
                ),
                ServiceEntry(
                    service = ServiceTypes.ServiceUuids(
                        UUID.fromString("79fdd0a1-30a4-48f3-9ad2-3fc155e2ba15")
                    ),
                    serviceState = ServiceTypes.ServiceState.CONFIGURED
                )
            ).associateBy { it.service },
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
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
        devices[DeviceModel.UVC_G4_INS_889] = DeviceSpecModel(
            ProductIds("81bddd15-fe58-495c-b9c5-fd592c154889"),
            setOf(
                UUID.fromString("d3cb945e-60aa-4498-af28-f630263611b1"),
                UUID.fromString("799b84eb-1fa5-4f80-bb69-11d5acbf6f7c"),
                UUID.fromString("04313ed3-8c7e-4e2e-9771-a415cd2b4623")
            ),
            "Camera G4 Instant",
            "G4 Instant",
            "UVC-G4-INS",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a595")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("bc53e18534385a6825830fdc29d66100"),
                    uuid = ProductIds("81bddd15-fe58-495c-b9c5-fd592c154889"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("b7cdef30eb6b3592da0c2d910160854a"),
                    uuid = ProductIds("81bddd15-fe58-495c-b9c5-fd592c154889"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("5a85f9dc82eb8fa4eed9d46e35b1bdb4"),
                    uuid = ProductIds("81bddd15-fe58-495c-b9c5-fd592c154889"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            listOf(
                ServiceEntry(
                    service = ServiceTypes.ServiceUuids(
                        UUID.fromString("04313ed3-8c7e-4e2e-9771-a415cd2b4623")
                    ),
                    serviceState = ServiceTypes.ServiceState.FACTORY
                ),
                ServiceEntry(
                    service = ServiceTypes.ServiceUuids(
                        UUID.fromString("799b84eb-1fa5-4f80-bb69-11d5acbf6f7c")
                    ),
                    serviceState = ServiceTypes.ServiceState.CONFIGURED
                )
            ).associateBy { it.service },
            DeviceSpec(
                deviceId = "UVC-G4-INS",
                power = DeviceSpec.PowerSpec(
                    modelCode = "SWX-UVCG4INS",
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB,
                        DeviceSpec.PowerSpec.PowerSource.ExposureDistance(20)
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    certificateId = "6545A-UVCG4INS",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice,
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.RfExposure(20),
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.ExemptionNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                ),
                serial = DeviceSpec.SerialInfo(
                    full = "10585-22-08356"
                ),
                certification = DeviceSpec.CertificationInfo(
                    serialNumbers = listOf(
                        "201-220254"
                    ),
                    certificationIds = listOf(
                        "201-220254"
                    ),
                    model = "5e"
                ),
                modelCodes = DeviceSpec.ModelCode(
                    sku = "CCAH22LP2810T3"
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G4 Instant", null, null)
                ),
                aliases = setOf(
                    "UVC G4 Instant",
                    "UVC-G4-INS"
                )
            )
        )

        // This is a Class A spec. Its deviceId "UVC-G4-PRO" is also one of its aliases.
        devices[DeviceModel.UVC_G4_PRO_2a8] = DeviceSpecModel(
            ProductIds("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"),
            emptySet(),
            "Camera G4 Pro",
            "G4 Pro",
            "UVC G4 Pro",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a563")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("89a4a559e7cb92a9906023f8d78e519f"),
                    uuid = ProductIds("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("cd661048a838bc1ff60222a6a68cdb3f"),
                    uuid = ProductIds("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("fb701075b3df41f1ee0d20b1e97ff554"),
                    uuid = ProductIds("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G4-PRO",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassA
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(A)/NMB-003(A)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G4 Pro", null, null)
                ),
                aliases = setOf(
                    "UVC G4 Pro",
                    "UVC-G4-PRO"
                )
            )
        )

        // This is a Class A spec. The display name "Camera G4 PTZ" is shared with
        // CAMERA_BLACK_WIDOW.
        devices[DeviceModel.UVC_G4_PTZ_48a] = DeviceSpecModel(
            ProductIds("e7365bb1-8bb9-4749-87d2-e842c992948a"),
            emptySet(),
            "Camera G4 PTZ",
            "G4 PTZ",
            "UVC G4 PTZ",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a564")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("9f313e678c92ba3d3c265d762d799855"),
                    uuid = ProductIds("e7365bb1-8bb9-4749-87d2-e842c992948a"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("01731c4b6c0460fc48a8fdb68166b4a3"),
                    uuid = ProductIds("e7365bb1-8bb9-4749-87d2-e842c992948a"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("e761c5081647ff9049fd33542ebcffb0"),
                    uuid = ProductIds("e7365bb1-8bb9-4749-87d2-e842c992948a"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G4-PTZ",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassA
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(A)/NMB-003(A)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G4 PTZ", null, null)
                ),
                aliases = setOf(
                    "UVC G4 PTZ",
                    "UVC-G4-PTZ"
                )
            )
        )

        // This is the Class B pattern without RF fields: PowerSource.ClassB on its own, with no
        // ExposureDistance, modelCode, certificateId or RfExposure. It has one related UUID but no
        // service map.
        devices[DeviceModel.UVC_G5_BULLET_497] = DeviceSpecModel(
            ProductIds("65ea9a34-0f7d-41fd-ba66-d440716e6497"),
            setOf(
                UUID.fromString("afabdce0-f8eb-42d2-85fe-fc77f2c37bf6")
            ),
            "Camera G5 Bullet",
            "G5 Bullet",
            "UVC G5 Bullet",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a591")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("5d52e123c1d67c374565da4647fada1a"),
                    uuid = ProductIds("65ea9a34-0f7d-41fd-ba66-d440716e6497"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("c79d3316149464b441d337d2c576d249"),
                    uuid = ProductIds("65ea9a34-0f7d-41fd-ba66-d440716e6497"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("3d6a6c6e27eb961a12b6a685f789954b"),
                    uuid = ProductIds("65ea9a34-0f7d-41fd-ba66-d440716e6497"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G5-Bullet",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G5 Bullet", null, null)
                ),
                aliases = setOf(
                    "UVC G5 Bullet",
                    "UVC-G5-Bullet"
                )
            )
        )

        // This entry has the same spec shape as UVC_G5_BULLET_497: Class B without RF fields, one
        // related UUID, and no service map.
        devices[DeviceModel.UVC_G5_DOME_494] = DeviceSpecModel(
            ProductIds("9185f35a-f2c5-4ad4-987e-a9528ddb3494"),
            setOf(
                UUID.fromString("982a69fe-5163-408d-8285-5d13a302b1c1")
            ),
            "Camera G5 Dome",
            "G5 Dome",
            "UVC G5 Dome",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a592")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("1d0ae2b338a82f05c4fcabbe60b93eed"),
                    uuid = ProductIds("9185f35a-f2c5-4ad4-987e-a9528ddb3494"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("73031b2b0f8215524fbf8a67869cd086"),
                    uuid = ProductIds("9185f35a-f2c5-4ad4-987e-a9528ddb3494"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("c969ca263d414ea10207b70f875a1353"),
                    uuid = ProductIds("9185f35a-f2c5-4ad4-987e-a9528ddb3494"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G5-Dome",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G5 Dome", null, null)
                ),
                aliases = setOf(
                    "UVC G5 Dome",
                    "UVC-G5-Dome"
                )
            )
        )

        // This Extended entry carries a Class B DeviceSpec. Its display and short names are the
        // same as UVC_G5_DOME_ULTRA_B_214's. Its product-code set is empty, while the "-B" variant
        // has one.
        devices[DeviceModel.UVC_G5_DOME_ULTRA_64e] = DeviceSpecModel(
            ProductIds("2417e07f-c992-44ce-9fa0-4935a346a64e"),
            setOf(
                UUID.fromString("976f1978-61d5-4f05-b6df-d763417023cc")
            ),
            "Camera G5 Dome Ultra",
            "G5 Dome Ultra",
            "UVC-G5-Dome-Ultra",
            DeviceCategory.Camera.Extended,
            emptySet(),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("6c77e6f224ec22e373b1b572e53e0fc1"),
                    uuid = ProductIds("2417e07f-c992-44ce-9fa0-4935a346a64e"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("19e7acfdf8dba28faebc5fc80c4ff64e"),
                    uuid = ProductIds("2417e07f-c992-44ce-9fa0-4935a346a64e"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("0eae5b7ed04390f41d36895010f1a51b"),
                    uuid = ProductIds("2417e07f-c992-44ce-9fa0-4935a346a64e"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G5-Dome-Ultra",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G5-Dome-Ultra",
                    "UVC G5 Dome Ultra"
                )
            )
        )

        // This Extended entry has product code "a59d" and a null DeviceSpec. Its names repeat
        // UVC_G5_DOME_ULTRA_64e's. Its aliases accept both the "-Black" spellings and the model
        // string ending "-B".
        devices[DeviceModel.UVC_G5_DOME_ULTRA_B_214] = DeviceSpecModel(
            ProductIds("55bb4883-bd13-b3f4-525b-9ea01698b214"),
            setOf(
                UUID.fromString("95e21b3b-9804-c9c4-93c3-77f50834d994")
            ),
            "Camera G5 Dome Ultra",
            "G5 Dome Ultra",
            "UVC-G5-Dome-Ultra-B",
            DeviceCategory.Camera.Extended,
            setOf(
                ProductCodes("a59d")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("7a795c51348e288fd9ff0fed4abc1add"),
                    uuid = ProductIds("55bb4883-bd13-b3f4-525b-9ea01698b214"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("04f78d3a6f925890a943e40390e4f9dd"),
                    uuid = ProductIds("55bb4883-bd13-b3f4-525b-9ea01698b214"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("5f09381ae2b006640acf0ea2d80e54e0"),
                    uuid = ProductIds("55bb4883-bd13-b3f4-525b-9ea01698b214"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G5-Dome-Ultra-Black",
                    "UVC G5 Dome Ultra Black",
                    "UVC-G5-Dome-Ultra-B"
                )
            )
        )

        // This entry has the same shape as the other Class B G5 cameras. Its aliases are "UVC G5
        // Flex" and "UVC-G5-Flex" only.
        devices[DeviceModel.UVC_G5_FLEX_a9c] = DeviceSpecModel(
            ProductIds("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"),
            setOf(
                UUID.fromString("27e00887-3892-461f-aab8-f93b668ae5f8")
            ),
            "Camera G5 Flex",
            "G5 Flex",
            "UVC G5 Flex",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a593")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("ac8e919ac27799882e691ab4d746b1f7"),
                    uuid = ProductIds("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("31a256b2acdff02a3267aac40ec20e24"),
                    uuid = ProductIds("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("35603df39ba58142416fe2712ab72d59"),
                    uuid = ProductIds("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G5-Flex",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G5 Flex", null, null)
                ),
                aliases = setOf(
                    "UVC G5 Flex",
                    "UVC-G5-Flex"
                )
            )
        )

        // This is one of two entries with the firmware slot filled. It sets current to version
        // "2.7.34" and leaves minimum unset, whereas UX sets only minimum. It is the one G5 entry
        // that uses the Class A pattern, with PowerSource.ClassA and "(A)" in class_. The other G5
        // specs are Class B.
        devices[DeviceModel.UVC_G5_PRO_20e] = DeviceSpecModel(
            ProductIds("878073eb-6a16-48f9-be14-f32f0cbf320e"),
            setOf(
                UUID.fromString("929d92b5-c2c9-435e-be50-a6d6eea160ec")
            ),
            "Camera G5 Pro",
            "G5 Pro",
            "UVC G5 Pro",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a598")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("55c6c9b365b9a49e9d33917405a3090b"),
                    uuid = ProductIds("878073eb-6a16-48f9-be14-f32f0cbf320e"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("b4b3f031939b44f21c175bb316a7bd52"),
                    uuid = ProductIds("878073eb-6a16-48f9-be14-f32f0cbf320e"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("5c204d5db6ea1ac770b8cf51d4f1d862"),
                    uuid = ProductIds("878073eb-6a16-48f9-be14-f32f0cbf320e"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            DeviceSpecModel.DeviceFirmware(
                current = DeviceSpecModel.DeviceFirmware.FirmwareVersion(
                    version = "2.7.34"
                )
            ),
            null,
            DeviceSpec(
                deviceId = "UVC-G5-Pro",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassA
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(A)/NMB-003(A)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G5 Pro", null, null)
                ),
                aliases = setOf(
                    "UVC G5 Pro",
                    "UVC-G5-Pro"
                )
            )
        )

        // This Extended entry has an empty product-code set and a DeviceSpec. It is the only
        // Extended entry with a non-empty alsoKnownAs. Its aliases include "UVC-G5-PTZ-Flex". That
        // string belongs to this key, not to UVC_G5_FLEX_a9c.
        devices[DeviceModel.UVC_G5_PTZ_f08] = DeviceSpecModel(
            ProductIds("670b4c22-d92e-4577-a582-f42a59a0ef08"),
            setOf(
                UUID.fromString("9b4f82a1-527b-4b52-b5dd-e0ac27577bd2")
            ),
            "Camera G5 PTZ",
            "G5 PTZ",
            "UVC-G5-PTZ",
            DeviceCategory.Camera.Extended,
            emptySet(),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("b5aa29bd77f2df213c1305e92f52ef45"),
                    uuid = ProductIds("670b4c22-d92e-4577-a582-f42a59a0ef08"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("219f5b9ab3cf4b3a973e7fd4a3a2a407"),
                    uuid = ProductIds("670b4c22-d92e-4577-a582-f42a59a0ef08"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("5d4011429fb55b2e8d83d294b38c6a30"),
                    uuid = ProductIds("670b4c22-d92e-4577-a582-f42a59a0ef08"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G5-PTZ",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC G5 PTZ", null, null)
                ),
                aliases = setOf(
                    "UVC-G5-PTZ",
                    "UVC-G5-PTZ-Flex",
                    "UVC G5 PTZ"
                )
            )
        )

        // This Extended entry has product code "a59c" and a null DeviceSpec. It pairs with
        // UVC_G5_TURRET_ULTRA_f40 the way the Dome Ultra entries pair, with shared display and
        // short names and with "-Black" and "-B" aliases.
        devices[DeviceModel.UVC_G5_TURRET_ULTRA_B_6ea] = DeviceSpecModel(
            ProductIds("0b84c85c-b44c-f584-d38b-6a078efe66ea"),
            setOf(
                UUID.fromString("343b7890-9b38-21f4-007b-b1fc76d8fbe3")
            ),
            "Camera G5 Turret Ultra",
            "G5 Turret Ultra",
            "UVC-G5-Turret-Ultra-B",
            DeviceCategory.Camera.Extended,
            setOf(
                ProductCodes("a59c")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("e90951ef0488043e9dd11af371c2b35a"),
                    uuid = ProductIds("0b84c85c-b44c-f584-d38b-6a078efe66ea"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("5843698651982aea4399769e465a0b2f"),
                    uuid = ProductIds("0b84c85c-b44c-f584-d38b-6a078efe66ea"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("74507e2dcdce07e532be5ae88b34c142"),
                    uuid = ProductIds("0b84c85c-b44c-f584-d38b-6a078efe66ea"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G5-Turret-Ultra-Black",
                    "UVC G5 Turret Ultra Black",
                    "UVC-G5-Turret-Ultra-B"
                )
            )
        )

        // This Extended entry has an empty product-code set and empty alsoKnownAs, but carries a
        // Class B DeviceSpec, unlike its "-B" variant.
        devices[DeviceModel.UVC_G5_TURRET_ULTRA_f40] = DeviceSpecModel(
            ProductIds("127e181e-8e08-4f85-9f9c-84d2c7285f40"),
            setOf(
                UUID.fromString("d3784320-1c25-43d1-b7a0-5b640bf2adff")
            ),
            "Camera G5 Turret Ultra",
            "G5 Turret Ultra",
            "UVC G5 Turret Ultra",
            DeviceCategory.Camera.Extended,
            emptySet(),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("77147d037bd99fe3ab35265aeb7a4512"),
                    uuid = ProductIds("127e181e-8e08-4f85-9f9c-84d2c7285f40"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("aa26f84044f300f3a0ace571d4d81639"),
                    uuid = ProductIds("127e181e-8e08-4f85-9f9c-84d2c7285f40"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("86e181a61833e6bafbc09d020eea84ab"),
                    uuid = ProductIds("127e181e-8e08-4f85-9f9c-84d2c7285f40"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            DeviceSpec(
                deviceId = "UVC-G5-Turret-Ultra",
                power = DeviceSpec.PowerSpec(
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC G5 Turret Ultra",
                    "UVC-G5-Turret-Ultra"
                )
            )
        )

        // The G6 entries that follow share one shape: Standard category, one product code, one
        // related UUID, all four nullable slots null, and empty alsoKnownAs. This entry's aliases
        // also accept the "Pro 180" forms. Its display name "Camera G6 180" has no "Pro", while
        // the display name of UVC_G6_360_517 does.
        devices[DeviceModel.UVC_G6_180_700] = DeviceSpecModel(
            ProductIds("c4795989-4137-4e5b-ba04-b01085ec3700"),
            setOf(
                UUID.fromString("390a6874-79ad-47d2-83f3-1c9f483c542d")
            ),
            "Camera G6 180",
            "G6 180",
            "UVC-G6-180",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a60d")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("63959bc7472b341de3fdebf9d9e64633"),
                    uuid = ProductIds("c4795989-4137-4e5b-ba04-b01085ec3700"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("dd4c412c00494406e73290711e58749f"),
                    uuid = ProductIds("c4795989-4137-4e5b-ba04-b01085ec3700"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("0e9450a484f0ea12dbc3c7fa140fe142"),
                    uuid = ProductIds("c4795989-4137-4e5b-ba04-b01085ec3700"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G6-180",
                    "UVC G6 180",
                    "UVC-G6-Pro-180",
                    "UVC G6 Pro 180"
                )
            )
        )

        // This entry's aliases hold only the model string and its spaced form. The "Pro 180"
        // aliases of UVC_G6_180_700 are not repeated here.
        devices[DeviceModel.UVC_G6_180_B_b5a] = DeviceSpecModel(
            ProductIds("14db3f40-71fa-4429-8dee-0aa3056eab5a"),
            setOf(
                UUID.fromString("b05619a6-87b5-467b-9582-0e224a97f90b")
            ),
            "Camera G6 180",
            "G6 180",
            "UVC-G6-180-B",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a60e")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("4c152d7f4f6e2b02c7d0e19477d516e1"),
                    uuid = ProductIds("14db3f40-71fa-4429-8dee-0aa3056eab5a"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("1bf72978e63e7e880dd245ae52b51425"),
                    uuid = ProductIds("14db3f40-71fa-4429-8dee-0aa3056eab5a"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("3418ffef49d18b0e1c433add7779dad0"),
                    uuid = ProductIds("14db3f40-71fa-4429-8dee-0aa3056eab5a"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G6-180-B",
                    "UVC G6 180 B"
                )
            )
        )

        // This entry's display and short names carry "Pro", while the model string "UVC-G6-360"
        // does not. The aliases accept both forms.
        devices[DeviceModel.UVC_G6_360_517] = DeviceSpecModel(
            ProductIds("369bf92d-12a4-4612-9e24-d72ee142a517"),
            setOf(
                UUID.fromString("c66b882b-c20b-4e13-8891-8faf1b80021d")
            ),
            "Camera G6 Pro 360",
            "G6 Pro 360",
            "UVC-G6-360",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a60f")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("712aa94d4011237373534cdca1dc95cb"),
                    uuid = ProductIds("369bf92d-12a4-4612-9e24-d72ee142a517"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("e863b24ccda8f04a20807b63804c8592"),
                    uuid = ProductIds("369bf92d-12a4-4612-9e24-d72ee142a517"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("3ee66f771068724c1e92b6c77f71054a"),
                    uuid = ProductIds("369bf92d-12a4-4612-9e24-d72ee142a517"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G6-360",
                    "UVC G6 360",
                    "UVC-G6-Pro-360",
                    "UVC G6 Pro 360"
                )
            )
        )

        // This entry shares display and short names with UVC_G6_360_517. Its aliases hold only the
        // "-B" forms.
        devices[DeviceModel.UVC_G6_360_B_7d0] = DeviceSpecModel(
            ProductIds("c200a04b-3a11-4e7a-b5cd-0d52e531e7d0"),
            setOf(
                UUID.fromString("9c88716d-6e4e-4c67-bdaa-c434ed80dd53")
            ),
            "Camera G6 Pro 360",
            "G6 Pro 360",
            "UVC-G6-360-B",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a060")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("9c10f6229d8294360c467ee387d6b43c"),
                    uuid = ProductIds("c200a04b-3a11-4e7a-b5cd-0d52e531e7d0"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("d8cf0fdc0bbfbc994184e783a237d1dd"),
                    uuid = ProductIds("c200a04b-3a11-4e7a-b5cd-0d52e531e7d0"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("ad119a2639faeebd3d16860f313ab214"),
                    uuid = ProductIds("c200a04b-3a11-4e7a-b5cd-0d52e531e7d0"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G6-360-B",
                    "UVC G6 360 B"
                )
            )
        )

        // The aliases set has one element, equal to the model string.
        devices[DeviceModel.UVC_G6_DOME_B_b30] = DeviceSpecModel(
            ProductIds("8410ed38-8178-4dca-9c8e-22f6ad5b5b30"),
            setOf(
                UUID.fromString("2b2108a2-5314-404f-88f2-dbcf8fd9a1ba")
            ),
            "Camera G6 Dome",
            "G6 Dome",
            "UVC-G6-Dome-B",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a06c")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("358e5590fca04635db42e8118622f56b"),
                    uuid = ProductIds("8410ed38-8178-4dca-9c8e-22f6ad5b5b30"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("aebdf33a288ca28b94b4588c6d7236f8"),
                    uuid = ProductIds("8410ed38-8178-4dca-9c8e-22f6ad5b5b30"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("ca92bae9373977f15ada63ec87b534c2"),
                    uuid = ProductIds("8410ed38-8178-4dca-9c8e-22f6ad5b5b30"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G6-Dome-B"
                )
            )
        )

        // The aliases set has one element, equal to the model string.
        devices[DeviceModel.UVC_G6_ENTRY_089] = DeviceSpecModel(
            ProductIds("6a2cdf63-3da0-41e1-919a-89539209a089"),
            setOf(
                UUID.fromString("1a0d5bff-b431-4083-bdec-e982b1e03df1")
            ),
            "Camera G6 Entry",
            "G6 Entry",
            "UVC-G6-Entry",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a063")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("de9a3f502e3c54a1306c3b684e7075d7"),
                    uuid = ProductIds("6a2cdf63-3da0-41e1-919a-89539209a089"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("7d1aaa5202f0e455cf9a40a96627a031"),
                    uuid = ProductIds("6a2cdf63-3da0-41e1-919a-89539209a089"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("84d855c92ff0d8f461c6da70394565e6"),
                    uuid = ProductIds("6a2cdf63-3da0-41e1-919a-89539209a089"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G6-Entry"
                )
            )
        )

        // The model string is "UVC-G6-Entry-Pro". The aliases also accept the reversed
        // "UVC-G6-Pro-Entry".
        devices[DeviceModel.UVC_G6_ENTRY_PRO_684] = DeviceSpecModel(
            ProductIds("b7f6ee15-bdc0-440a-b080-569db2a8e684"),
            setOf(
                UUID.fromString("84e5c833-110c-44fa-9d5b-83af4a049d63")
            ),
            "Camera G6 Pro Entry",
            "G6 Pro Entry",
            "UVC-G6-Entry-Pro",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a06d")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("bb319a42496b5e018e85df8888936b4a"),
                    uuid = ProductIds("b7f6ee15-bdc0-440a-b080-569db2a8e684"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("a840862684906972b2b3d526c2fa0a14"),
                    uuid = ProductIds("b7f6ee15-bdc0-440a-b080-569db2a8e684"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("821f4668d1b8e602e0fe577aa433ee3a"),
                    uuid = ProductIds("b7f6ee15-bdc0-440a-b080-569db2a8e684"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G6-Entry-Pro",
                    "UVC-G6-Pro-Entry"
                )
            )
        )

        // The aliases hold the model string and its spaced form.
        devices[DeviceModel.UVC_G6_PRO_BULLET_fd2] = DeviceSpecModel(
            ProductIds("d7f73f73-ab4f-42f6-bc2b-fd538feaffd2"),
            setOf(
                UUID.fromString("0079d5da-4540-4ee4-b88c-cc0833522ad9")
            ),
            "Camera G6 Pro Bullet",
            "G6 Pro Bullet",
            "UVC-G6-Pro-Bullet",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a607")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("4fe1ae0d010a5e6ec5964cee9661b240"),
                    uuid = ProductIds("d7f73f73-ab4f-42f6-bc2b-fd538feaffd2"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("25f9dbc273b42c4933e40a0b3a411c8d"),
                    uuid = ProductIds("d7f73f73-ab4f-42f6-bc2b-fd538feaffd2"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("3d09bbe074cefe125244337a4fe1165c"),
                    uuid = ProductIds("d7f73f73-ab4f-42f6-bc2b-fd538feaffd2"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G6-Pro-Bullet",
                    "UVC G6 Pro Bullet"
                )
            )
        )

        // The aliases set has one element, equal to the model string.
        devices[DeviceModel.UVC_G6_TURRET_B_59d] = DeviceSpecModel(
            ProductIds("8b3d4a25-1e6b-4ff1-8a76-e467d144e59d"),
            setOf(
                UUID.fromString("2858402b-ecf3-4c00-8319-e442edc8515d")
            ),
            "Camera G6 Turret",
            "G6 Turret",
            "UVC-G6-Turret-B",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a06b")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("c325d93770e5e1e6c13d65b05e0e4113"),
                    uuid = ProductIds("8b3d4a25-1e6b-4ff1-8a76-e467d144e59d"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("42cf76cb445cc2aad28c213aadf972fa"),
                    uuid = ProductIds("8b3d4a25-1e6b-4ff1-8a76-e467d144e59d"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("16066b354155c604974b313a2e019266"),
                    uuid = ProductIds("8b3d4a25-1e6b-4ff1-8a76-e467d144e59d"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G6-Turret-B"
                )
            )
        )

        // The short name is "G2 Micro", while the display name is "Camera Micro" and the model
        // string "UVC Micro". The aliases add a third, longer spelled-out name. There are no
        // related UUIDs.
        devices[DeviceModel.UVC_MICRO_b96] = DeviceSpecModel(
            ProductIds("85035bdb-bf41-499f-ad8c-a7256fbb3b96"),
            emptySet(),
            "Camera Micro",
            "G2 Micro",
            "UVC Micro",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a526")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("cc483a02974d1f28b8ac74a1e69551a4"),
                    uuid = ProductIds("85035bdb-bf41-499f-ad8c-a7256fbb3b96"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("1c28312dea6d300b556643de73d8f718"),
                    uuid = ProductIds("85035bdb-bf41-499f-ad8c-a7256fbb3b96"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("aa2e3e317050e98db002528037148319"),
                    uuid = ProductIds("85035bdb-bf41-499f-ad8c-a7256fbb3b96"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC Micro", null, null)
                ),
                aliases = setOf(
                    "UVC Micro",
                    "UVC-Micro",
                    "UniFi Video Camera Micro"
                )
            )
        )

        // This entry's key suffix 0be repeats UVC_G3_PRO_0be's, although the product ids differ.
        // It has no related UUIDs and all four nullable slots are null.
        devices[DeviceModel.UVC_PRO_0be] = DeviceSpecModel(
            ProductIds("8e5283fa-55ed-4040-9835-e0d0fba5b0be"),
            emptySet(),
            "Camera G2 Pro",
            "G2 Pro",
            "UVC Pro",
            DeviceCategory.Camera.Standard,
            setOf(
                ProductCodes("a521")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("d299b246cfaef67237dd0422cb64ab9d"),
                    uuid = ProductIds("8e5283fa-55ed-4040-9835-e0d0fba5b0be"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("d5a68b5b5bb2e2c643b951ea64f1fe11"),
                    uuid = ProductIds("8e5283fa-55ed-4040-9835-e0d0fba5b0be"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("d54025d62b6f5cffd2b306d7e7fdf21e"),
                    uuid = ProductIds("8e5283fa-55ed-4040-9835-e0d0fba5b0be"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UVC Pro", null, null)
                ),
                aliases = setOf(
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
        // DeviceCategory.Network.Express, the only network category in the table.
        devices[DeviceModel.UX_0e1] = DeviceSpecModel(
            ProductIds("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
            setOf(
                UUID.fromString("9c2d4868-497f-4758-a5d5-d87a5b35b091"),
                UUID.fromString("73fff104-20bd-40a7-b1ad-0a67d332a37b"),
                UUID.fromString("3243e044-ad0b-4872-a6d4-ab457f1afdcf"),
                UUID.fromString("a63895cb-5406-4d81-b9b8-a220e61e017f")
            ),
            "Express",
            "Express",
            "UX",
            DeviceCategory.Network.Express,
            setOf(
                ProductCodes("a667")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("dc486900b771c8399b258ad16736689a"),
                    uuid = ProductIds("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("7a83d67835b486e3ac1820fc457c8e8a"),
                    uuid = ProductIds("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("adabbe78a22c7660d3f9d44052aab4e9"),
                    uuid = ProductIds("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Custom(
                        "mobile-internet-connected"
                    ),
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("3b06f348eeea65f3f91dd707dad09e33"),
                    uuid = ProductIds("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Custom(
                        "mobile-connection"
                    ),
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("b297dc93d0092c8891fcc9dcbddff424"),
                    uuid = ProductIds("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Custom(
                        "mobile-no-internet"
                    ),
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("951d78505cf207fd3c8f68543777b00a"),
                    uuid = ProductIds("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            DeviceSpecModel.DeviceFirmware(
                minimum = DeviceSpecModel.DeviceFirmware.FirmwareRange(
                    begin = "UX"
                )
            ),
            listOf(
                ServiceEntry(
                    service = ServiceTypes.ServiceUuids(
                        UUID.fromString("3243e044-ad0b-4872-a6d4-ab457f1afdcf")
                    ),
                    serviceState = ServiceTypes.ServiceState.FACTORY
                ),
                ServiceEntry(
                    service = ServiceTypes.ServiceUuids(
                        UUID.fromString("73fff104-20bd-40a7-b1ad-0a67d332a37b")
                    ),
                    serviceState = ServiceTypes.ServiceState.CONFIGURED
                )
            ).associateBy { it.service },
            DeviceSpec(
                deviceId = "UX",
                power = DeviceSpec.PowerSpec(
                    modelCode = "SWX-UX",
                    maxPowerConsumption = 20,
                    powerSources = listOf(
                        DeviceSpec.PowerSpec.PowerSource.ClassB,
                        DeviceSpec.PowerSpec.PowerSource.ExposureDistance(20)
                    )
                ),
                regulatory = DeviceSpec.RegulatoryInfo(
                    class_ = "CAN ICES-003(B)/NMB-003(B)",
                    certificateId = "6545A-UX",
                    maxPowerConsumption = 20,
                    marks = listOf(
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.EmissionsNotice,
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.RfExposure(20),
                        DeviceSpec.RegulatoryInfo.RegulatoryMark.ExemptionNotice
                    )
                ),
                support = DeviceSpec.SupportFlag(
                    supported = true
                ),
                serial = DeviceSpec.SerialInfo(
                    full = "21391-23-08356"
                ),
                certification = DeviceSpec.CertificationInfo(
                    serialNumbers = listOf(
                        "201-230758"
                    ),
                    certificationIds = listOf(
                        "201-230758"
                    ),
                    model = "5e"
                ),
                modelCodes = DeviceSpec.ModelCode(
                    sku = "CCAH23LPC420T3"
                )
            ),
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = listOf(
                    DeviceSpecModel.DeviceNames.DeviceNameAlias("UX", "UX", null)
                ),
                aliases = setOf(
                    "UEX",
                    "UX"
                )
            )
        )

        // The key carries no product-id suffix; the product id ends "...7bc13a". The display name
        // "Camera G4 PTZ" and the short name "G4 PTZ" repeat UVC_G4_PTZ_48a's. Only the model
        // string "UVC-G4-PTZ-White", the aliases and the Extended category differ by name. All
        // four nullable slots are null.
        devices[DeviceModel.CAMERA_BLACK_WIDOW] = DeviceSpecModel(
            ProductIds("eb8056cb-f5f1-488b-aacf-5232d77bc13a"),
            setOf(
                UUID.fromString("643f26e3-a300-4088-b0cb-5af37d91a5d2")
            ),
            "Camera G4 PTZ",
            "G4 PTZ",
            "UVC-G4-PTZ-White",
            DeviceCategory.Camera.Extended,
            emptySet(),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("01f0d4b631aac0bfaf9d380e549f9770"),
                    uuid = ProductIds("eb8056cb-f5f1-488b-aacf-5232d77bc13a"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("5683914e2cfb6fb1a0567d8588f1b365"),
                    uuid = ProductIds("eb8056cb-f5f1-488b-aacf-5232d77bc13a"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("f5a97f1a4baf5926879fc041699d20a8"),
                    uuid = ProductIds("eb8056cb-f5f1-488b-aacf-5232d77bc13a"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UVC-G4-PTZ-White",
                    "UVC G4 PTZ White"
                )
            )
        )

        // This is a Reader entry with an empty product-code set and a single alias equal to the
        // model string.
        devices[DeviceModel.UA_G2_FLEX_e94] = DeviceSpecModel(
            ProductIds("985ed089-8e38-4aa6-9e5a-00b770fe3e94"),
            setOf(
                UUID.fromString("3d6e6846-3f61-486e-a87d-fa70b6728915")
            ),
            "G2 Reader Flex",
            "UA G2 Flex",
            "UA-G2-Flex",
            DeviceCategory.Reader,
            emptySet(),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("f060f41b47119804d8fda93d8d4c447a"),
                    uuid = ProductIds("985ed089-8e38-4aa6-9e5a-00b770fe3e94"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("7b5cb42d1d89b35230f31888cab9e751"),
                    uuid = ProductIds("985ed089-8e38-4aa6-9e5a-00b770fe3e94"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("5b69b9a0fa442bf54ce75e8789a72323"),
                    uuid = ProductIds("985ed089-8e38-4aa6-9e5a-00b770fe3e94"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UA-G2-Flex"
                )
            )
        )

        // Display name "Retrofit Reader" repeats UA_RETROFIT_READER_62b's. The short names differ
        // only in their final letter, B here and W there. The aliases accept both word orders of
        // "Reader Retrofit".
        devices[DeviceModel.UA_READER_RETROFIT_B_0b3] = DeviceSpecModel(
            ProductIds("eda94e95-3cbd-4438-9bc6-d469542950b3"),
            setOf(
                UUID.fromString("e676d4e0-df05-4828-b300-368395e7e25b")
            ),
            "Retrofit Reader",
            "UA Retrofit Reader B",
            "UA-Reader-Retrofit-B",
            DeviceCategory.Reader,
            setOf(
                ProductCodes("ec8e")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("58e227d62ff0ec12744ec419742f2b6b"),
                    uuid = ProductIds("eda94e95-3cbd-4438-9bc6-d469542950b3"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("216de83e5565ccb176f877c93857dde8"),
                    uuid = ProductIds("eda94e95-3cbd-4438-9bc6-d469542950b3"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("60d4d28cf50f87683eaa8ec4b77fcb8d"),
                    uuid = ProductIds("eda94e95-3cbd-4438-9bc6-d469542950b3"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UA-Reader-Retrofit-B",
                    "UA-Retrofit-Reader-B"
                )
            )
        )

        // The model string "UA-Retrofit-Reader" has no "-W", but the aliases also accept
        // "UA-Retrofit-Reader-W".
        devices[DeviceModel.UA_RETROFIT_READER_62b] = DeviceSpecModel(
            ProductIds("d314239c-c638-46d7-b7fa-16e3175e862b"),
            setOf(
                UUID.fromString("90ac1ce6-41ec-47b6-a9a5-95e3775ba187")
            ),
            "Retrofit Reader",
            "UA Retrofit Reader W",
            "UA-Retrofit-Reader",
            DeviceCategory.Reader,
            setOf(
                ProductCodes("ec8d")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("d868d53ff7b397049082d403013c5f04"),
                    uuid = ProductIds("d314239c-c638-46d7-b7fa-16e3175e862b"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("1384f25cf426ef492397ad52724a5d9a"),
                    uuid = ProductIds("d314239c-c638-46d7-b7fa-16e3175e862b"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("401646c8fd6dc5b25b33687273a9fc58"),
                    uuid = ProductIds("d314239c-c638-46d7-b7fa-16e3175e862b"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UA-Retrofit-Reader",
                    "UA-Retrofit-Reader-W"
                )
            )
        )

        // This is the only ControlPad entry. Its aliases are "UC-ControlPad" and the model string
        // "UCP".
        devices[DeviceModel.UCP_50f] = DeviceSpecModel(
            ProductIds("f732f271-b456-21b4-a27b-96c685dd450f"),
            setOf(
                UUID.fromString("554d6329-db8e-3e34-8c8b-be4fe673087d")
            ),
            "Connect Control Pad",
            "UC Control Pad",
            "UCP",
            DeviceCategory.ControlPad,
            setOf(
                ProductCodes("efd0")
            ),
            setOf(
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("72d534d908ccc9d41a19ff91884ec43b"),
                    uuid = ProductIds("f732f271-b456-21b4-a27b-96c685dd450f"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Secondary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("51882e3e00a96a4ec14fa346351a18f9"),
                    uuid = ProductIds("f732f271-b456-21b4-a27b-96c685dd450f"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Tertiary,
                    environment = ServerEnvironment.PRODUCTION
                ),
                DeviceSpecModel.DeviceEndpoint(
                    endpointId = DeviceSpecModel.DeviceEndpoint.EndpointLabels("1abc8354e52ac7e2bf4af12a9d60f210"),
                    uuid = ProductIds("f732f271-b456-21b4-a27b-96c685dd450f"),
                    role = DeviceSpecModel.DeviceEndpoint.EndpointRole.Primary,
                    environment = ServerEnvironment.PRODUCTION
                )
            ),
            null,
            null,
            null,
            null,
            DeviceSpecModel.DeviceNames(
                alsoKnownAs = emptyList(),
                aliases = setOf(
                    "UC-ControlPad",
                    "UCP"
                )
            )
        )
    }
}
