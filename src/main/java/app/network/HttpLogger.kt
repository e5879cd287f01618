/*
 * Single-method callback that receives each HTTP logging line from ApiClient.
 */
package app.network

fun interface HttpLogger {
    fun log(message: String)
}
