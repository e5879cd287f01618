// Stand-in for the console core SDK's 2FA-required body (com.ui.unifi.core.sso.models), which no
// registry serves: the second factors the account offers, bare or wrapped under "data".
package com.ui.unifi.core.sso.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

private val json = Json { ignoreUnknownKeys = true }

@Serializable
data class TwoFaRequiredResponse(val authenticators: List<JsonObject>) {
    companion object {
        fun decode(body: String): TwoFaRequiredResponse = json.decodeFromString(serializer(), body)
    }
}

@Serializable
data class TwoFaRequiredResponseWrapped(val data: TwoFaRequiredResponse) {
    companion object {
        fun decode(body: String): TwoFaRequiredResponseWrapped = json.decodeFromString(serializer(), body)
    }
}
