/*
 * Holds one announcement read by Gson: its category, optional text and link, and a time window.
 */
package com.privovio.base.func.dialog

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnnouncementBean(
    val id: Long,
    @SerializedName("uniqueId")
    val uniqueID: String,
    val category: String,
    val title: String?,
    val message: String?,
    val linkEnabled: Boolean,
    val linkText: String,
    val linkAddress: String?,
    val startTime: Long,
    val endTime: Long,
    val timeZone: String
) {
    /**
     * An endTime of zero or less means there is no end, so the announcement stays active;
     * startTime is never checked.
     */
    fun isActive() = endTime > System.currentTimeMillis() || endTime <= 0

    companion object {
        const val CATEGORY_UPDATE = "Update"
        const val CATEGORY_ALERT = "Alert"
        const val CATEGORY_INFORMATION = "Information"
    }
}
