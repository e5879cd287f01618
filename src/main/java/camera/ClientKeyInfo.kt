package camera

/**
 * Live stream quality a client asks for; [channelId] is the camera's stream channel (0 high,
 * 2 low) and ADAPTIVE lets the console pick.
 */
enum class ClientKeyInfo(val channelId: Int) {
    HIGH(0),
    LOW(2),
    ADAPTIVE(-1)
}
