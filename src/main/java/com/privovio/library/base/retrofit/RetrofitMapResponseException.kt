package com.privovio.library.base.retrofit

/**
 * retrofit map的exception
 */
class RetrofitMapResponseException : Exception() {
    private var code: String? = null
    private var msg: String? = null
    private var data: Any? = null

    /**
     * trimIndent drops the leading blank line, so the result is one line: code, msg and data.
     */
    override fun toString(): String {
        return """
            code: $code msg: $msg data:$data""".trimIndent()
    }
}
