package logging

/** Shorthands for the app logger's debug and info lines. */
fun logd(message: String) = Logger.d(message)

fun logi(message: String) = Logger.i(message)
