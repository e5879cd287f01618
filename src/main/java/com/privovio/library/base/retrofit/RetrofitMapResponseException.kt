/*
 * Exception that holds an optional code, message and payload privately and exposes them only
 * through toString, as one line.
 */
package com.privovio.library.base.retrofit

/**
 * retrofit map的exception
 */
class RetrofitMapResponseException(
    code: String? = null,
    msg: String? = null,
    data: Any? = null
) : Exception() {
    private var code: String? = code
    private var msg: String? = msg
    private var data: Any? = data

    override fun toString(): String {
        return """
            code: $code msg: $msg data:$data""".trimIndent()
    }
}
