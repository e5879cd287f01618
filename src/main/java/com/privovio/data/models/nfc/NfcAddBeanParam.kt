/*
 * Carries a mutable list of NFC cards, with retain_old defaulting to true.
 */
package com.privovio.data.models.nfc

data class NfcAddBeanParam(
    val nfcs: MutableList<NfcAddBean>,
    val retain_old: Boolean = true
)
