/*
 * Holds one company record that Gson reads from JSON. Each @SerializedName maps a snake_case key
 * to a camelCase property; role is the only nullable field.
 */
package com.privovio.data.models.account

import com.google.gson.annotations.SerializedName

/**
 * When Kotlin code calls this constructor without roles, it gets an empty list.
 */
data class Company(
    @SerializedName("area_code")
    val areaCode: String,
    @SerializedName("bt_key")
    val btKey: String,
    @SerializedName("bt_token")
    val btToken: String,
    @SerializedName("comm_type")
    val commType: String,
    @SerializedName("company_creator")
    val companyCreator: String,
    @SerializedName("company_main_admin")
    val companyMainAdmin: String,
    @SerializedName("domain")
    val domain: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("join_time")
    val joinTime: Int,
    @SerializedName("logo_url")
    val logoUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("role")
    val role: Role?,
    @SerializedName("roles")
    val roles: List<Role> = emptyList(),
    @SerializedName("type")
    val type: Int,
    @SerializedName("worker_id")
    val workerId: String,
    @SerializedName("worker_job_number")
    val workerJobNumber: String
)
