/*
 * Keeps an in-memory table of error messages keyed by error code and turns a failed response's
 * code into display text. Construction starts a three-second poll that copies the error message
 * table from mErrorMessageDao into memory while the memory table is empty. cacheMessages is the
 * one write path for fetched messages: it saves them through the DAO, merges them into memory and
 * stamps the update time that refreshDaily checks. getErrorMessage looks up the full code first,
 * then a family key, then "E_C_APP", and starts a load when the full code is missing. The lateinit
 * fields must be assigned before the poll first emits or any method runs.
 */
package account

import api.ApiWrapper
import app.preference.AppPreferences
import com.google.gson.Gson
import com.privovio.basebusiness.retrofit.RetrofitResponseException
import com.privovio.data.models.app.ErrorMessage
import db.ErrorMessageDao
import device.DeviceService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import logging.LoggerFactory
import observer.LogObserver
import user.UserManager
import java.util.Collections
import java.util.concurrent.TimeUnit

class ErrorCodeUtils {
    private var disposable: Disposable? = null
    /**
     * A synchronized map, so each putAll and lookup runs under one lock.
     */
    private val errorMessageMap: MutableMap<String, ErrorMessage> by lazy { Collections.synchronizedMap(LinkedHashMap()) }
    private val logger by lazy { LoggerFactory.getInstance().getLogger("stat", "ApiErrorCodeUtils") }
    lateinit var mErrorMessageDao: ErrorMessageDao
    lateinit var gson: Gson
    lateinit var appMMKVPreference: AppPreferences
    lateinit var domainResManager: DeviceService
    lateinit var userManager: UserManager

    init {
        val observable =
            Observable.interval(3, TimeUnit.SECONDS)
                .doOnNext {
                    val map = mErrorMessageDao.all().associateBy { entity -> entity.id }
                    // Polls continue after the first copy, but once the map holds any entry they
                    // read the DAO and change nothing.
                    if (errorMessageMap.isEmpty()) {
                        errorMessageMap.putAll(map)
                    }
                }
        ApiWrapper.wrap(observable).subscribe(
            LogObserver(logger, "ApiErrorCodeUtils init")
        )
    }

    /**
     * get error message when errorMessageMap is empty, request domain serve api.
     */
    private fun refreshErrorMessages() {
        if (errorMessageMap.isNotEmpty()) return
        // True when no load was ever started (null) or the last one is disposed, so a second call
        // made while a load is running starts nothing.
        if (disposable?.isDisposed != false) {
            val observable =
                Observable.defer<Map<String, ErrorMessage>> {
                    val map = mErrorMessageDao.all().associateBy { entity -> entity.id }
                    if (map.isNotEmpty()) {
                        Observable.just(map)
                    } else {
                        logger.log("get error code remote")
                        domainResManager.loadErrorCodes()
                    }
                }
            ApiWrapper.wrap(observable).doOnNext {
                cacheMessages(it)
            }.doOnSubscribe {
                // Stored at subscription so the guard above can see the running load.
                disposable = it
            }.subscribe(
                LogObserver(logger, "afterDomainRefresh", logError = true)
            )
        }
    }

    private fun cacheMessages(it: Map<String, ErrorMessage>) {
        // Entries with an empty enName are not saved, yet the next line still puts every entry
        // into memory; saved entries get the map key as their id.
        mErrorMessageDao.saveAll(it.entries.mapNotNull { entry ->
            if (entry.value.enName.isEmpty()) null else entry.value.apply { this.id = entry.key }
        })
        errorMessageMap.putAll(it)
        appMMKVPreference.errorCodeUpdateTime = System.currentTimeMillis()
    }

    fun refreshDaily(
        request: Observable<MutableMap<String, ErrorMessage>>
    ) {
        val diff = System.currentTimeMillis() - appMMKVPreference.errorCodeUpdateTime
        // With one day being 86,400,000 ms, an update 20 hours ago returns here, while one 25
        // hours ago runs the request.
        if (diff < TimeUnit.DAYS.toMillis(1)) return
        ApiWrapper.wrap(request).doOnNext {
            cacheMessages(it)
        }.subscribe(
            LogObserver(logger, "afterDomainRefresh", logError = true)
        )
    }

    /**
     * Same as refreshDaily but without the one-day check, so every call caches the response.
     */
    fun updateMessages(
        request: Observable<MutableMap<String, ErrorMessage>>
    ) {
        ApiWrapper.wrap(request).doOnNext {
            cacheMessages(it)
        }.subscribe(
            LogObserver(logger, "requestUpdateCategory", logError = true)
        )
    }

    /**
     * Null when the code is absent or was never loaded.
     */
    fun getMessageText(key: String): String? = errorMessageMap[key]?.enName

    fun getErrorMessage(exception: RetrofitResponseException?): String {
        logger.log("getWithException ${exception?.code}")
        //code判断优先级
        //1.完整code,比如{E_C7001}
        //2.包含E_S E_C的code
        //3.最后使用"E_C_APP"

        //没有exception不要请求code
        if (exception == null) return ""
        // Throws if the exception carries no code.
        val code = exception.code!!
        //判断完整code
        var value = getMessageText(code)
        if (!value.isNullOrEmpty()) {
            return value
        }
        //判断是否包含E_S E_C
        val result = when {
            // "E_S" is tested first, so a code containing both markers maps to "E_S"; e.g.
            // "E_C7001" with no full-code entry looks up "E_C".
            code.contains("E_S") -> "E_S"
            code.contains("E_C") -> "E_C"
            else -> code
        }
        value = getMessageText(result)
        // Runs whenever the full code was missing, whatever the family lookup found; it does
        // nothing once the table is non-empty.
        refreshErrorMessages()
        if (!value.isNullOrEmpty()) {
            return value
        }
        value = getMessageText("E_C_APP")
        // The server's own message is the last resort when even "E_C_APP" has no text.
        return if (value.isNullOrEmpty()) {
            exception.msg
        } else {
            value
        }
    }
}
