/*
 * Immutable Mavericks state for the card-read screen, holding the card lists, the confirm and
 * register requests and status flags; defaults are empty collections, Uninitialized requests and
 * false flags.
 */
package com.privovio.identification.ui.read

import android.util.ArrayMap
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.privovio.data.models.nfc.NfcAddBean
import com.privovio.data.models.nfc.NfcCardInfoBean

data class TalkReadCardViewState(
    val nfcCards: List<NfcCardInfoBean> = emptyList(),
    val originCards: Map<String, List<NfcAddBean>> = ArrayMap(),
    val confirmRequest: Async<Any> = Uninitialized,
    val registerRequest: Async<Any> = Uninitialized,
    val readCardSuccess: Boolean = false,
    val writeNfcKey2KmsService: Boolean = false,
    val update: Boolean = false,
) : MvRxState
