/*
 * Holds one access token; @Keep keeps the snake_case property name intact under code shrinking.
 */
package com.raldero.unifi.bean

import androidx.annotation.Keep

@Keep
data class NcaTokenResult(val access_token: String)
