package com.privovio.data.models.esm

import com.google.gson.annotations.SerializedName

/**
 * Device and security facts sent to the ESM collect call, in AppRepository.collectEsm's order.
 */
data class EsmCollectParam(
    @SerializedName("platform") val platform: String?,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("account_id") val accountId: String?,
    @SerializedName("manufacturer_model") val manufacturerModel: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("model_os") val modelOs: String?,
    @SerializedName("carrier") val carrier: String?,
    @SerializedName("ip") val ip: String?,
    @SerializedName("mac") val mac: String?,
    @SerializedName("app_version") val appVersion: Double?,
    @SerializedName("system_version") val systemVersion: Double?,
    @SerializedName("sdk_int") val sdkInt: String?,
    @SerializedName("develop_mode") val developMode: String?,
    @SerializedName("debug_mode") val debugMode: String?,
    @SerializedName("power_connected") val powerConnected: String?,
    @SerializedName("plug_charger") val plugCharger: Boolean?,
    @SerializedName("allow_mock_location") val allowMockLocation: Boolean?,
    @SerializedName("debugger") val debugger: Boolean?,
    @SerializedName("rooted") val rooted: Boolean?
)
