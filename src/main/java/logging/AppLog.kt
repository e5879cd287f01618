package logging

/** Shorthand logging through the "app" logger for code with no logger of its own. */
object AppLog {
    private val logger by lazy { LoggerFactory.getInstance().getLogger("app", "AppLog") }

    fun debug(message: String) = logger.debug(message)

    fun error(t: Throwable?) = logger.error(t, t?.message ?: "error")
}
