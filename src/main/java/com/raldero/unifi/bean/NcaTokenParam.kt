/*
 * Holds one user id; @Keep keeps the snake_case property name intact under code shrinking.
 */
package com.raldero.unifi.bean

import androidx.annotation.Keep

@Keep
data class NcaTokenParam(val user_id: String)
