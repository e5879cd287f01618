package com.privovio.data.models.nfc

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped holder pairing a nullable unique id with a nullable note.
 */
data class NfcManageResultBean(
    @SerializedName("unique_id")
    val uniqueId: String?,
    @SerializedName("note")
    val note: String?
)
