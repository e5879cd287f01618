package camera

/**
 * Camera models by type. A type the store does not know gets a 16:9 model with three qualities,
 * the shape of most cameras.
 */
open class CameraInfoStoreBase(builder: Builder) {
    private val infos: Map<String, CameraInfo> = builder.infos.toMap()

    class Builder {
        internal val infos = LinkedHashMap<String, CameraInfo>()

        fun add(info: CameraInfo) = apply { infos[info.type] = info }
    }

    fun getCameraInfo(type: String): CameraInfo = infos[type] ?: CameraInfo(
        type = type,
        model = type,
        name = type,
        iconImage = 0,
        streamQualities = 3,
        aspectRatios = listOf(CameraAspectRatio.ASPECT_RATIO_16_9)
    )
}
