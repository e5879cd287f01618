/*
 * Maps the ovpn_file JSON field into ovpnFile, empty by default.
 */
package com.privovio.data.models.vpn

import com.google.gson.annotations.SerializedName

data class VpnCertificate(
    @SerializedName("ovpn_file")
    val ovpnFile: String = ""
)
