package hardware

/** Hardware data of a device model: power, regulatory marks, support, certificates and codes. */
data class HardwareProfile(
    val model: String,
    val power: PowerSpec? = null,
    val regulatory: RegulatoryInfo? = null,
    val productSupport: SupportFlag = SupportFlag(supportFlag = false),
    val assetTag: SerialInfo? = null,
    val compliance: CertificationInfo? = null,
    val cpuModel: ModelCode? = null,
    val docRefs: HardwareCode? = null,
    val fiberEnabled: Boolean = false,
) {
    data class PowerSpec(
        val hardwareCode: String? = null,
        val version: Int? = null,
        val sources: List<PowerSource>,
    ) {
        sealed class PowerSource {
            object Mains : PowerSource()
            object PoeInjector : PowerSource()
            object Solar : PowerSource()
            object Dc : PowerSource()
            data class Battery(val sourceVersion: Int) : PowerSource()
        }
    }

    data class RegulatoryInfo(
        val certificationId: String,
        val documentId: String? = null,
        val sourceVersion: Int? = null,
        val marks: List<RegulatoryMark>,
    ) {
        sealed class RegulatoryMark {
            object CeMark : RegulatoryMark()
            object RcmMark : RegulatoryMark()
            object UkcaMark : RegulatoryMark()
            object ExemptionNotice : RegulatoryMark()
            data class FccMark(val sourceVersion: Int) : RegulatoryMark()
        }
    }

    data class SupportFlag(val supportFlag: Boolean)

    data class SerialInfo(val serial: String)

    data class CertificationInfo(
        val ce: List<String> = emptyList(),
        val fcc: List<String> = emptyList(),
        val regulator: String? = null,
    )

    data class ModelCode(val modelId: String)

    data class HardwareCode(val hardwareRef: String)
}
