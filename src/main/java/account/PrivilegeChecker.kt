/*
 * Decides whether the signed-in account holds a privilege, using the privileges and site settings
 * cached from the account profile. The cache is filled at construction and refilled by an account
 * listener whenever the account changes. checkPrivilege picks the privileges with a matching key
 * and grants access when any of them has no conditions or passes every one of its comma-separated
 * condition keys. Each condition is settled by resource-id matching, a site settings flag, face
 * ownership or role rules parsed from the privilege's JSON parameters. gson must be set before a
 * role condition is checked, and mLocationPreference before hasPrivilege runs with useDefSite.
 */
package account

import app.preference.LocationPreferences
import account.AccountListener
import account.AccountManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privovio.data.models.account.Privilege
import com.privovio.data.models.account.SitePrivilegesSettings
import role.TargetRole

class PrivilegeChecker(private val accountManager: AccountManager) {
    /**
     * Null until a profile supplies settings; the settings-flag conditions then evaluate to false.
     */
    private var sitePrivilegesSettings: SitePrivilegesSettings? = null

    lateinit var mLocationPreference: LocationPreferences
    lateinit var gson: Gson

    /**
     * reloadProfile only overwrites these with non-null profile values, so a profile lacking them
     * keeps the previous lists.
     */
    private var privileges: List<Privilege> = mutableListOf()
    private var privilegeCategories: List<String> = mutableListOf()

    init {
        accountManager.addListener(object : AccountListener {
            override fun onChanged() {
                reloadProfile()
            }
        })

        reloadProfile()
    }


    fun hasDoorEvacuation(): Boolean = checkPrivilege("access.doors.evacuation")

    fun hasDoorLockdown(): Boolean = checkPrivilege("access.doors.lockdown")

    fun hasNfcEdit(useDefSite: Boolean, siteId: String? = null): Boolean =
        hasPrivilege("access.nfc.edit", useDefSite, siteId)

    //按key返回权限列表
    fun getPrivilegesByKey(key: String) =
        privileges.filter { it.privilegeConstKey == key }

    /**
     * 权限校验

     @param key 权限key
     @param useDefSite 是否使用默认站点ID判断
     @param siteId 指定站点ID
     @return 是否有权限
     */
    fun hasPrivilege(
        key: String,
        useDefSite: Boolean,
        siteId: String?
    ): Boolean {
        // With useDefSite the siteId argument is ignored and the checked building id becomes the
        // only resource id.
        return if (useDefSite)
            checkPrivilege(
                key,
                listOf(mLocationPreference.checkedBuildingId)
            )
        else {
            checkPrivilege(
                key,
                if (siteId == null) {
                    // No resource ids means checkResourceMatch passes.
                    null
                } else {
                    listOf(siteId)
                }
            )
        }
    }

    fun checkPrivilege(
        key: String,
        resourceIds: List<String>? = null,
        targetRoles: List<TargetRole>? = null,
        siteId: String? = null,
        userId: String? = null
    ): Boolean {
        // The key is matched exactly; an unknown key yields no privileges and so false.
        val privilegesByKey = getPrivilegesByKey(key)
        if (privilegesByKey.isEmpty()) return false
        //权限列表
        privilegesByKey.forEachIndexed { index, privilege ->
            val list = privilege.privilegeConditionConstKey
            // A privilege with no condition keys grants access at once. E.g. if the first
            // privilege fails "certain_role" and the second has no conditions, the result is true.
            if (list.isNullOrEmpty()) return true
            // 任一权限的条件全部通过，则有权限
            if (checkConditions(list.split(","), privilege, targetRoles, resourceIds, siteId, userId))
                return true
            // 最后一个还不通过，则不过
            if (index == privilegesByKey.lastIndex) return false
        }
        return true
    }

    /**
     * Get user privilege data from the account profile.
     */
    fun reloadProfile() {
        // getProfile(true) may return null, which leaves every cached value unchanged.
        accountManager.getProfile(true)?.let {
            it.privileges?.let {
                privileges = it
            }
            it.privilegeCategories?.let {
                privilegeCategories = it
            }
            it.sitePrivilegesSettings?.let {
                sitePrivilegesSettings = it
            }
        }
    }

    fun isOwnerOfFace(userId: String?): Boolean {
        return accountManager.isOwner(userId)
    }

    private fun checkConditions(
        list: List<String>,
        privilege: Privilege,
        queriedRoles: List<TargetRole>?,
        resourceIds: List<String>?,
        defaultSiteId: String?,
        userId: String?
    ): Boolean {
        // 每个条件都通过才返回true，未知条件视为通过
        list.forEach { item ->
            val isSuccess = when (item) {
                "certain_role" ->
                    checkTargetRoles(privilege, queriedRoles, resourceIds, defaultSiteId)

                "only_if_current_user_is_admin_of_site" ->
                    // 检查当前权限下声明的资源IDs，是否被请求中的IDs包含/是，如果一个符合，则满足
                    checkResourceMatch(privilege, resourceIds)

                "only_if_current_user_is_guard_of_door" ->
                    checkResourceMatch(privilege, resourceIds)

                "only_if_current_user_is_hr_admin_of_site" ->
                    checkResourceMatch(privilege, resourceIds)

                "only_if_current_user_is_it_admin_of_site" ->
                    checkResourceMatch(privilege, resourceIds)

                "only_if_user_allow_view_directory" ->
                    sitePrivilegesSettings?.allowUserToViewDirectory ?: false

                "only_if_current_user_is_owner_of_face" ->
                    isOwnerOfFace(userId)

                "only_site_admin_allow_see_all_users" ->
                    sitePrivilegesSettings?.allowSeeAllUsers ?: false

                "only_if_site_admin_allow_add_user" ->
                    sitePrivilegesSettings?.allowCreateSiteUser ?: false

                "only_if_site_admin_allow_edit_user" ->
                    sitePrivilegesSettings?.allowEditSiteUser ?: false

                else -> true
            }
            if (!isSuccess) return false
        }
        return true
    }

    //匹配：页面已知的IDs中是否有一个包含在当前权限的IDs中
    //比较的是 后端返回的权限ID和页面的ID
    // only_if_current_user_is_admin_of_site
    // only_if_current_user_is_guard_of_door
    // only_if_current_user_is_hr_admin_of_site
    // only_if_current_user_is_it_admin_of_site
    private fun checkResourceMatch(
        privilege: Privilege,
        resourceIds: List<String>?
    ): Boolean {
        // Null resourceIds means no filter and passes; an empty list, or a privilege without
        // resource ids, fails. E.g. ["s1"] against ["s1","s2"] passes.
        return resourceIds?.any {
            privilege.resourceIds?.contains(it) ?: false
        } ?: true
    }

    /**
     * 根据不同的[privilege]的条件，判断是否满足
     */
    private fun checkTargetRoles(
        privilege: Privilege,
        queriedRoles: List<TargetRole>?,
        resourceIds: List<String>?,
        defaultSiteId: String?
    ): Boolean {
        // Gson maps JSON objects to maps, arrays to lists and true/false to Boolean, which the
        // role checks below cast back.
        val conditionMap: Map<String, Any> =
            gson.fromJson(privilege.privilegeConditionParams, object : TypeToken<Map<String, Any>>() {}.type)
        // Empty parameters deny even when no roles were queried; with parameters present, no
        // queried roles means pass.
        if (conditionMap.isEmpty()) return false
        if (queriedRoles.isNullOrEmpty()) return true

        // Every queried role must pass; system and custom roles read different parameter keys.
        queriedRoles.forEach { role ->
            if (role.isSystemRole()) {
                if (!checkSystemRole(privilege, conditionMap, role, resourceIds, defaultSiteId)) {
                    return false
                }
            } else {
                if (!checkCustomRole(privilege, conditionMap, role, resourceIds, defaultSiteId)) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * 查询自定义角色
     */
    private fun checkCustomRole(
        privilege: Privilege,
        privilegeParams: Map<String, Any>,
        role: TargetRole,
        resourceIds: List<String>?,
        defaultSiteId: String?
    ): Boolean {
        // A missing all_custom_role counts as false, and a query for all roles returns this flag
        // directly.
        val all = (privilegeParams["all_custom_role"] ?: false) as Boolean
        if (role.isAllRole()) return all

        return if (all) true else {
            val roleMap = privilegeParams["site_custom_role"]
            // A true flag requires the default site to be among the privilege's resource ids only
            // when both are present, otherwise it passes; false denies.
            if (roleMap is Boolean) {
                if (roleMap) {
                    if (!privilege.resourceIds.isNullOrEmpty() && !defaultSiteId.isNullOrEmpty()) {
                        privilege.resourceIds?.contains(defaultSiteId) ?: false
                    } else true
                } else false
            } else {
                val siteIdsMap = roleMap as Map<String, Any>

                val ids = siteIdsMap["site_ids"] as List<String>

                // A given default site decides alone; otherwise any resource id in site_ids
                // passes, and null resource ids pass.
                if (defaultSiteId != null) ids.contains(defaultSiteId)
                else resourceIds?.any { ids.contains(it) } ?: true
            }
        }
    }

    private fun checkSystemRole(
        privilege: Privilege,
        privilegeParams: Map<String, Any>,
        role: TargetRole,
        resourceIds: List<String>?,
        defaultSiteId: String?
    ): Boolean {
        val roleMap = privilegeParams["system_role"] as Map<String, Any>
        // Roles are looked up by roleName(); a role absent from system_role denies.
        val siteIdsMap = roleMap[role.roleName()] ?: return false
        if (siteIdsMap is Boolean) {
            if (siteIdsMap) {
                //权限资源IDs为空则全部，有值则判断默认id是否满足
                if (!privilege.resourceIds.isNullOrEmpty() && !defaultSiteId.isNullOrEmpty()) {
                    // Without both privilege resource ids and a default site, a true flag falls
                    // through to the final true.
                    return privilege.resourceIds?.contains(defaultSiteId)?:false
                }
            } else {
                return false
            }
        } else {
            val ids = (siteIdsMap as Map<*, *>)["site_ids"] as List<String>
            // E.g. site_ids ["a","b"] and default site "c" deny even when resourceIds contains
            // "a".
            if (defaultSiteId != null) return ids.contains(defaultSiteId)
            return resourceIds?.any { ids.contains(it) } ?: true
        }
        return true
    }

    companion object
}
