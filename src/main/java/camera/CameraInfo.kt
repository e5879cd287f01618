package camera

/**
 * What the stream layer knows of a camera model: its name and icon, how many stream qualities it
 * offers and the aspect ratios it streams in. A model with more than one quality can stream at an
 * adaptive quality.
 */
data class CameraInfo(
    val type: String,
    val model: String,
    val name: String,
    val iconImage: Int,
    val streamQualities: Int,
    val aspectRatios: List<CameraAspectRatio>,
) {
    /** The model's key, which the players report as the camera type. */
    val modelKey: String
        get() = model

    fun hasAspectRatio(ratio: CameraAspectRatio) = aspectRatios.contains(ratio)

    fun isStreamReady() = streamQualities > 1
}
