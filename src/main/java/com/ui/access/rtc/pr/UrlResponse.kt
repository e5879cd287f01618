/*
 * Response holding URL fields, of which only directUrl is non-nullable.
 */
package com.ui.access.rtc.pr

import androidx.annotation.Keep

@Keep
data class UrlResponse(val url: String?, val directUrl: String, val proxyUrl: String?)
