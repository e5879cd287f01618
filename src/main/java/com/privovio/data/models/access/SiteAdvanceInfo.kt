/*
 * Holds a site's setting allowing third-party NFC cards, mapped from JSON.
 */
package com.privovio.data.models.access

import com.google.gson.annotations.SerializedName

data class SiteAdvanceInfo(
    @SerializedName("allow_third_party_nfc_cards")
    val allowThirdPartyCard: Boolean? = false
) {
    companion object {
    }
}
