/*
 * Holds an account profile read from JSON, with each property bound to a snake_case key through
 * Gson's SerializedName, so renaming a Kotlin property leaves the wire format unchanged. Some keys
 * differ from the property name: device_id fills remoteDeviceId and what_I_do fills whatIDo. The
 * class serves as a DisplayNameProvider by handing back its stored name fields.
 */
package com.privovio.data.models.account

import com.google.gson.annotations.SerializedName
import display.DisplayNameProvider
import util.CollectionUtils

/**
 * Data class equality, hashCode and copy cover all 25 constructor properties, including session,
 * so two profiles that differ only in session are unequal. The derived domain is left out.
 */
data class Profile(
    @SerializedName("alias")
    val alias: String,
    @SerializedName("area_code")
    val areaCode: String,
    @SerializedName("authentication_provider")
    val authenticationProvider: AuthenticationProvider,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("companies")
    val companies: List<Company>?,
    @SerializedName("email")
    val email: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("group_name")
    val groupName: List<String>?,
    @SerializedName("privilege_categories")
    val privilegeCategories: List<String>?,
    @SerializedName("id")
    val id: String,
    @SerializedName("job_title")
    val jobTitle: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("location_id")
    val locationId: String,
    @SerializedName("location_name")
    val locationName: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("need_change_password")
    val needChangePassword: Boolean,
    @SerializedName("newly_created")
    val newlyCreated: Boolean,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("privileges")
    val privileges: List<Privilege>?,
    @SerializedName("session")
    val session: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("what_I_do")
    val whatIDo: String,
    @SerializedName("site_privileges_settings")
    val sitePrivilegesSettings: SitePrivilegesSettings?,
    @SerializedName("device_id")
    val remoteDeviceId: String?
) : DisplayNameProvider {
    /**
     * 第一个公司的domain,没有公司时为null
     */
    val domain: String?
        get() = companies?.let { CollectionUtils.firstOrNull(it) }?.domain

    // Each fetch method returns its field exactly as stored, without trimming or fallback, so any
    // choice between names is made by the DisplayNameProvider side.
    override fun fetchFirstNameField(): String {
        return firstName
    }

    override fun fetchLastNameField(): String {
        return lastName
    }

    override fun fetchNameField(): String {
        return name
    }

    // Returns null when display_name was absent or null.
    override fun fetchDisplayNameField(): String? {
        return displayName
    }
}
