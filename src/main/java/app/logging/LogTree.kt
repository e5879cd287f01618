/*
 * Defines a Timber tree and static helpers for info, error, plain and exception logging. Each
 * helper ignores its message, arguments and throwable and only calls instance().
 */
package app.logging

import java.text.SimpleDateFormat
import timber.log.Timber

class LogTree internal constructor() : Timber.Tree() {

    /* =========================================== METHODS =============================================== */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Any message Timber routes to this tree ends in an AbstractMethodError instead of output.
        throw AbstractMethodError()
    }

    /* ============================================ OTHER ================================================ */

    companion object {
        private val dateFormat = ThreadLocal<SimpleDateFormat?>()

        // No tree instance is kept, so the logging calls below do nothing.
        @JvmStatic
        fun instance(): LogTree? {
            return null
        }

        fun logInfo(message: String?, vararg args: Any?) {
            instance()
        }

        fun logError(t: Throwable?, message: String?, vararg args: Any?) {
            instance()
        }

        fun log(message: String?, vararg args: Any?) {
            instance()
        }

        fun logException(t: Throwable?, message: String?, vararg args: Any?) {
            instance()
        }
    }
}
