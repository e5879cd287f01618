package camera

/**
 * A camera's lens: the main one or the package (downward) lens of a doorbell camera. [lens] is
 * the number the console's APIs take (thumbnail `lens=`, live stream `lens=`).
 */
enum class CameraLens(val lens: Int) {
    DEFAULT(0),
    PACKAGE(2);

    fun switchLens(): CameraLens = if (this == DEFAULT) PACKAGE else DEFAULT
}
