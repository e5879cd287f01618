/*
 * Fetches a token through the Single a subclass provides and republishes it on a BehaviorSubject,
 * so a later subscriber gets the latest token as soon as it subscribes. Calling initialize starts
 * the fetch and logs whether it succeeded or failed; tokenSubject stays empty until a fetch
 * succeeds, and errors never reach it.
 */
package app.twilio

import android.annotation.SuppressLint
import com.ui.access.cmpts.rtc.RtcEngineController
import logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject

abstract class TokenInitializer {
    /**
     * Fed only by initialize; calling initialize again pushes another token, which replaces the
     * value replayed to new subscribers.
     */
    val tokenSubject: BehaviorSubject<String> = BehaviorSubject.create()

    abstract fun fetchToken(initParam: RtcEngineController.RtcInitParam): Single<String>

    @SuppressLint("CheckResult")
    fun initialize(initParam: RtcEngineController.RtcInitParam, logger: Logger) {
        // The returned Disposable is not kept, so a fetch cannot be cancelled once it has started.
        fetchToken(initParam).subscribe(
            Consumer<String> { newToken ->
                tokenSubject.onNext(newToken)
                logger.log("initializer_complete")
            },
            InitErrorHandler(logger)
        )
    }

    /**
     * Passing this as onError keeps failures away from the RxJava global error handler; the
     * throwable itself is discarded after the tag is logged.
     */
    private class InitErrorHandler(private val logger: Logger) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            logger.log("initializer_error")
        }
    }
}
