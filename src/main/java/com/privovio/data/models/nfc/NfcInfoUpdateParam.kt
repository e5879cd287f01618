package com.privovio.data.models.nfc

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped holder carrying only a nullable note under the JSON key "note".
 */
data class NfcInfoUpdateParam(
    @SerializedName("note")
    val note: String?
)
