package errorhandling

import android.util.Log

/** Receives the errors that the SDK catches; the base handling logs them. */
open class ErrorHandler {
    open fun onError(t: Throwable) {
        Log.e("ErrorHandler", "sdk error", t)
    }
}
