/*
 * Request body holding a user id; @Keep keeps the class and its user_id field name through code
 * shrinking.
 */
package com.privovio.data.models.ucore

import androidx.annotation.Keep

@Keep
data class NcaTokenParam(
    val user_id: String
)
