package com.privovio.data.models.nfc

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped holder for a session id, an NFC token and an NFC app key, each nullable.
 */
data class NfcCreateTokenBean(
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("nfc_token")
    val token: String?,
    @SerializedName("nfc_app_key")
    val nfcAppKey: String?
)
