/*
 * Parcelable NFC assignment arguments; only note and assignId are required, and @JvmOverloads lets
 * Java callers omit the later, defaulted parameters.
 */
package com.privovio.data.models.nfc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssignNfcCardArgs @JvmOverloads constructor(
    val note: String,
    val assignId: String,
    val assignName: String = "",
    val assignAvatar: String = "",
    val isVisitorType: Boolean = true,
    val originCards: List<NfcAddBean>? = null
) : Parcelable
