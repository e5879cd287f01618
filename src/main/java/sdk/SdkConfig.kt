/*
 * Holds settings in an object whose values anyone can read but only the static setters change.
 * Each setter just replaces its value, starting from a new ErrorHandler with both logging levels
 * off.
 */
package sdk

import errorhandling.ErrorHandler

/** Process-wide SDK settings: the error handler and how much it logs. */
object SdkConfig {
    var errorHandler: ErrorHandler = ErrorHandler()
        private set
    var debugLogging = false
        private set
    var verboseLogging = false
        private set

    @JvmStatic
    fun setErrorHandler(handler: ErrorHandler) {
        errorHandler = handler
    }

    @JvmStatic
    fun setDebugLogging(enabled: Boolean) {
        debugLogging = enabled
    }

    @JvmStatic
    fun setVerboseLogging(enabled: Boolean) {
        verboseLogging = enabled
    }
}
