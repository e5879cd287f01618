package com.privovio.basebusiness.retrofit

/**
 * A response envelope whose code is not a success: carries the server's error code, message and
 * error details.
 */
class RetrofitResponseException @JvmOverloads constructor(
    val code: String?,
    message: String?,
    val error: Any? = null
) : RuntimeException(message) {

    val msg: String = message.orEmpty()

    val errorMessage: String
        get() = if (code.isNullOrEmpty()) msg else "$code: $msg"
}
