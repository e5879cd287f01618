/*
 * Told whether a load started through into succeeded or failed.
 */
package app.imageloader

interface LoadCallback {
    fun onSuccess()
    fun onError()
}
