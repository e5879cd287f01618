/*
 * Describes a push token to register, where only source is non-null.
 */
package com.privovio.data.models.iot

data class PushTokenParam(
        val push_type: String?,
        val token: String?,
        val custom_options: PushOptions?,
        val source: String
) {
    /**
     * Known push_type values, for Firebase or AWS IoT tokens.
     */
    companion object {
        const val PUSH_TYPE_FIREBASE = "FIREBASE"
        const val PUSH_TYPE_AWS_IOT = "AWS_IOT"
    }
}
