/*
 * Holds an access_token value; @Keep keeps the class and its field name through code shrinking.
 */
package com.privovio.data.models.ucore

import androidx.annotation.Keep

@Keep
data class NcaTokenResult(
    val access_token: String
)
