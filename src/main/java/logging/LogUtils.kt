package logging

/** Debug lines through the "app" logger. */
object LogUtils {
    @JvmStatic
    fun d(message: String) = AppLog.debug(message)
}
