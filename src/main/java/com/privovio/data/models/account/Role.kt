/*
 * Describes a role that Gson reads from JSON and that Android passes between components as a
 * Parcelable generated by Parcelize. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor and keys missing from the JSON keep those defaults.
 */
package com.privovio.data.models.account

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson accepts id, role_id or unique_id for the identifier, and member_num or count for the member
 * total. When several of these are present, the last one read wins.
 */
@Parcelize
data class Role(
    @SerializedName(value = "attribute_id")
    var attributeId: String = "",
    @SerializedName(value = "attribute_name")
    var attributeName: String = "",
    @SerializedName(value = "attribute_type")
    var attributeType: String = "",
    @SerializedName(value = "description")
    var description: String = "",
    @SerializedName(value = "id", alternate = ["role_id", "unique_id"])
    var id: String = "",
    @SerializedName(value = "member_num", alternate = ["count"])
    var memberNum: Int = 0,
    @SerializedName(value = "name")
    var name: String = "",
    @SerializedName(value = "role_worker_id")
    var roleWorkerId: String = "",
    @SerializedName(value = "system_group")
    var systemGroup: Boolean = false,
    @SerializedName(value = "system_key")
    var systemKey: String = "",
    @SerializedName(value = "role_group_id")
    var roleGroupId: String? = null,
    @SerializedName(value = "system_role")
    var systemRole: Boolean? = false,
    @SerializedName(value = "permission_range")
    var permissionRange: String? = null,
) : Parcelable
