/*
 * Parcelable NFC card entry with an id, a nullable site id and an optional user.
 */
package com.privovio.data.models.nfc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NfcAddBean(
    val nfc_id: String,
    val site_id: String?,
    val user: NfcAddUser? = null
) : Parcelable
