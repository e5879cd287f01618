/*
 * Parcelable door thumbnail whose nullable fields Gson fills from the cf_url, operator_id and type
 * JSON keys.
 */
package com.privovio.data.models.access

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccessDoorThumbnail(
        @SerializedName("cf_url")
    val cfUrl: String?,
        @SerializedName("operator_id")
    val operatorId: String?,
        @SerializedName("type")
    val type: String?,
) : Parcelable
