/*
 * Holds CloudFront signed-cookie values under Gson field names, joins them into one cookie string,
 * and checks timing in epoch seconds. isExpired compares expiredAt with the current time, while
 * isShortTime compares the current time with requestTime.
 */
package com.privovio.data.models.net

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

/**
 * cloudfront cookies
 */
data class CloudFrontCookie(
    @SerializedName(value = "cloudfront_key_pair_id") val cloudfrontKeyPairID: String,
    @SerializedName(value = "cloudfront_policy") val cloudfrontPolicy: String,
    @SerializedName(value = "cloudfront_signature") val cloudfrontSignature: String,
    val domain: String = "",
    @SerializedName(value = "expired_at") val expiredAt: Long = 0
) {
    companion object {
        //刷新cookie的提前秒数
        const val REFRESH_COOKIE_PREVIOUS = 60

        //定义时效性短时间 60s
        const val REFRESH_COOKIE_SHORT_TIME = 60
    }

    var requestTime = 0L

    init {
        checkAndSetRequestTime()
    }

    /**
     * Stamps only while requestTime is zero or negative, so a later call keeps the first stamp.
     */
    fun checkAndSetRequestTime() {
        if (requestTime <= 0) {
            this.requestTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        }
    }

    val paramString: String
        get() = "CloudFront-Key-Pair-Id=$cloudfrontKeyPairID;" +
                "CloudFront-Policy=$cloudfrontPolicy;" +
                "CloudFront-Signature=$cloudfrontSignature"

    /**
     * Reports expiry 60 seconds early: expiredAt 1000 at now 950 gives 50 < 60, so true; the
     * default expiredAt of 0 reads as expired.
     */
    fun isExpired(): Boolean {
        return expiredAt - TimeUnit.MILLISECONDS.toSeconds(
            System.currentTimeMillis()
        ) < REFRESH_COOKIE_PREVIOUS
    }

    //是否为短时间
    fun isShortTime(): Boolean {
        // True within 60 seconds of requestTime, e.g. stamped at 1000 and checked at 1059.
        return TimeUnit.MILLISECONDS.toSeconds(
            System.currentTimeMillis()
        ) - requestTime < REFRESH_COOKIE_SHORT_TIME
    }

}
