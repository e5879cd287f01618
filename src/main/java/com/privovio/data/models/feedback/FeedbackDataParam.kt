/*
 * Pairs optional feedback info with optional device attributes, both defaulting to null.
 */
package com.privovio.data.models.feedback

data class FeedbackDataParam(
    val info: FeedbackInfoParam? = null,
    val attribute: FeedbackAttrParam? = null
)
