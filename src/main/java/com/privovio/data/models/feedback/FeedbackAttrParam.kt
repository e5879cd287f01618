/*
 * Holds optional device and app version details, all defaulting to null.
 */
package com.privovio.data.models.feedback

data class FeedbackAttrParam(
        val systemVersion : String? = null,
        val appVersion : String? = null,
        val clientModel : String? = null
)
