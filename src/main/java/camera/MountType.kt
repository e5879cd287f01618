package camera

/**
 * How a fisheye camera is mounted; [shaderCode] is the warp shader's typeMount (0 wall, 1 ceiling,
 * 2 floor). An unknown mount is drawn as a wall mount.
 */
enum class MountType(val shaderCode: Int) {
    UNKNOWN(0),
    WALL(0),
    CEILING(1),
    FLOOR(2)
}
