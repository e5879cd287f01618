package com.privovio.data.models.nfc

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped holder for a token, note and site id; ua_card_id and sys_id default to null when
 * omitted in Kotlin calls.
 */
data class NfcManageBean(
    @SerializedName("token")
    val token: String?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("site_id")
    val siteId: String?,
    @SerializedName("ua_card_id")
    val uaCardId: String? = null,
    @SerializedName("sys_id")
    val sysId: String? = null
)
