/*
 * Holds site privilege flags parsed by Gson from snake_case JSON keys, with one helper comparing
 * the directory viewing range to the NOBODY constant.
 */
package com.privovio.data.models.account

import com.google.gson.annotations.SerializedName

data class SitePrivilegesSettings(
    @SerializedName("allow_see_all_users") val allowSeeAllUsers: Boolean,
    @SerializedName("allow_user_see_all_users") val allowUserSeeAllUsers: Boolean,
    @SerializedName("allow_edit_site_user") val allowEditSiteUser: Boolean,
    @SerializedName("allow_create_site_user") val allowCreateSiteUser: Boolean,
    @SerializedName("allow_edit_user_avatar") val allowEditUserAvatar: String,
    @SerializedName("show_help_desk") val showHelpDesk: Boolean?,
    @SerializedName("show_approvals_for_employees") val showApprovalsForEmployees: Boolean?,
    @SerializedName("allow_user_to_view_directory") val allowUserToViewDirectory: Boolean?,
    @SerializedName("user_view_directory_range") val userViewDirectoryRange: String?,
) {
    /**
     * Returns true for any value other than exactly "NOBODY", including null when the key is
     * absent; the comparison is case-sensitive, so "nobody" also gives true.
     */
    fun isNotNoBody(): Boolean = userViewDirectoryRange != NOBODY

    companion object {
        const val NOBODY = "NOBODY"
    }
}
