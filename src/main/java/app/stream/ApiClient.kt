package app.stream

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ui.unifi.core.base.net.client.MediaStreamController
import http.HttpMethod
import json.JsonMapper
import logging.LoggerFactory
import nm.u_2
import rm.g_2
import signaling.DoorbellSignalingWebSocket
import java.lang.reflect.Type

abstract class ApiClient {
  open val mediaStreamController: MediaStreamController?
    get() = null

  val logger = LoggerFactory.instance().getLogger(
      CameraService.LOG_MODULE, "ConnectionDelegate"
  )

  open fun justSelf(): u_2<ApiClient> =
    u_2.z(this)

  fun <T> requestAndParse(
      path: String,
      classOfT: Class<out T>,
      method: HttpMethod = HttpMethod.GET,
      body: Any? = null,
      headers: Map<String, String>? = null,
      logResponse: Boolean = true
  ): u_2<T> = parseResponse(
      path, TypeToken.get(classOfT).type, method, body, headers, logResponse
  )

  abstract fun isOnline(): Boolean

  private fun <T> parseResponse(
      path: String,
      typeOfT: Type,
      method: HttpMethod,
      body: Any?,
      headers: Map<String, String>?,
      logResponse: Boolean
  ): u_2<T> {
    return requestString(path, method, body, headers).A(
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
  ): u_2<String> {
    var startTime = 0L
    return requestBytes(path, method, body, headers)
        .o {
          logger.log("--> $method: $path")
          startTime = SystemClock.uptimeMillis()
        }
        .A { bytes ->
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
  ): u_2<ByteArray>

  abstract fun requestModel(path: String): u_2<DoorbellSignalingWebSocket>

  private class ResponseParser<T>(
      private val logResponse: Boolean,
      private val typeOfT: Type,
      private val apiClient: ApiClient,
      private val method: HttpMethod,
      private val path: String
  ) : g_2<String, T> {
    @Throws(Exception::class)
    override fun apply(responseBody: String): T {
      if (logResponse) {
        responseBody.chunked(LOG_LIMIT).forEach {
          su.a_2.d(
              "", typeOfT,
              it
          )
        }
      }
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
