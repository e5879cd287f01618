/*
 * Builds typed HTTP calls on one transport method, requestBytes, that subclasses supply. A call
 * runs requestAndParse, then parseResponse, then requestString, which logs the request on
 * subscribe, decodes the bytes and logs path, elapsed time and size. ResponseParser then turns the
 * JSON text into the requested type. Subclasses also report connectivity through getIsOnline.
 */
package app.stream

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ui.unifi.core.base.net.client.MediaStreamController
import http.HttpMethod
import json.JsonMapper
import logging.LoggerFactory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import signaling.DoorbellSignalingWebSocket
import java.lang.reflect.Type

abstract class ApiClient {
  open val mediaStreamController: MediaStreamController?
    get() = null

  val logger = LoggerFactory.instance().getLogger(
      CameraService.LOG_MODULE, "ConnectionDelegate"
  )

  open fun justSelf(): Single<ApiClient> =
    Single.just(this)

  /**
   * Turns the class into a reflection Type so that it can share the parsing path, which takes a
   * Type.
   */
  fun <T : Any> requestAndParse(
      path: String,
      classOfT: Class<out T>,
      method: HttpMethod = HttpMethod.GET,
      body: Any? = null,
      headers: Map<String, String>? = null,
      logResponse: Boolean = true
  ): Single<T> = parseResponse(
      path, TypeToken.get(classOfT).type, method, body, headers, logResponse
  )

  abstract fun getIsOnline(): Boolean

  val isOnline: Boolean
    get() = getIsOnline()

  /** A GET of [path] parsed into [classOfT]. */
  fun <T : Any> request(path: String, classOfT: Class<out T>): Single<T> = requestAndParse(path, classOfT)

  private fun <T : Any> parseResponse(
      path: String,
      typeOfT: Type,
      method: HttpMethod,
      body: Any?,
      headers: Map<String, String>?,
      logResponse: Boolean
  ): Single<T> {
    return requestString(path, method, body, headers).map(
        ResponseParser<T>(
            logResponse,
            typeOfT,
            this,
            method,
            path
        )
    )
  }

  fun requestString(
      path: String,
      method: HttpMethod,
      body: Any?,
      headers: Map<String, String>?
  ): Single<String> {
    // Shared by the subscribe hook and the mapper: it is set when the request is subscribed and
    // read when the bytes arrive. Subscribing at uptime 5000 and receiving at 5230 logs 230;
    // uptimeMillis is not moved by wall-clock changes.
    var startTime = 0L
    return requestBytes(path, method, body, headers)
        .doOnSubscribe {
          logger.log("--> $method: $path")
          startTime = SystemClock.uptimeMillis()
        }
        .map { bytes ->
          val entity = String(bytes)
          logger.log(
              "<-- $path ${SystemClock.uptimeMillis() - startTime}${bytes.size}-byte body"
          )
          entity
        }
  }

  abstract fun requestBytes(
      path: String,
      method: HttpMethod,
      body: Any?,
      headers: Map<String, String>?
  ): Single<ByteArray>

  abstract fun requestModel(path: String): Single<DoorbellSignalingWebSocket>

  private class ResponseParser<T : Any>(
      private val logResponse: Boolean,
      private val typeOfT: Type,
      private val apiClient: ApiClient,
      private val method: HttpMethod,
      private val path: String
  ) : Function<String, T> {
    @Throws(Exception::class)
    override fun apply(responseBody: String): T {
      if (logResponse) {
        // Splits the body into log entries of at most LOG_LIMIT characters, so a 2500-character
        // body logs as 1000, 1000 and 500.
        responseBody.chunked(LOG_LIMIT).forEach {
          timber.log.Timber.d(
              "", typeOfT,
              it
          )
        }
      }
      // A parse failure is logged with method and path and then rethrown, so the Single ends with
      // that error.
      return try {
        JsonMapper.DEFAULT.converter().fromJson(responseBody, typeOfT)
      } catch (e: Exception) {
        apiClient.logger.error(
            "ResponseParseException $method $path", e
        )
        throw e
      }
    }

    companion object {
      const val LOG_LIMIT = 1000
    }
  }
}
