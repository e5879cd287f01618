package app.twilio

import android.annotation.SuppressLint
import com.ui.access.cmpts.rtc.RtcEngineController
import logging.Logger
import nm.u_2
import on.a_2
import rm.f_2

/**
 * Subclasses supply fetchToken. initialize hands each token it yields to tokenSubject and then
 * logs a fixed tag.
 */
abstract class TokenInitializer {
    val tokenSubject: a_2<String> = a_2.c0()

    abstract fun fetchToken(initParam: RtcEngineController.RtcInitParam): u_2<String>

    /**
     * The call's result is not kept, which the CheckResult lint would otherwise flag.
     */
    @SuppressLint("CheckResult")
    fun initialize(initParam: RtcEngineController.RtcInitParam, logger: Logger) {
        fetchToken(initParam).I(
            f_2<String> { newToken ->
                tokenSubject.d(newToken)
                logger.log("initializer_complete")
            },
            InitErrorHandler(logger)
        )
    }

    /**
     * Only a fixed tag is logged. The throwable itself is dropped.
     */
    private class InitErrorHandler(private val logger: Logger) : f_2<Throwable> {
        override fun accept(it: Throwable) {
            logger.log("initializer_error")
        }
    }
}
