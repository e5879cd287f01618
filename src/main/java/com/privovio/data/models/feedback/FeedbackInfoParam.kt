/*
 * Carries a nullable feedback message and impact, plus sender identifiers, all defaulting to null.
 */
package com.privovio.data.models.feedback

data class FeedbackInfoParam(
    val companyId: String? = null,
    val userId: String? = null,
    val client: String? = null,
    val platform: String? = null,
    val message: String? = null,
    val impact: String? = null
)
