/*
 * Groups role key strings as compile-time constants on an interface's companion object.
 */
package com.privovio.data.models.account

interface RoleType {
    /**
     * Being const, these values are inlined at each use site, so callers must be recompiled after
     * one changes.
     */
    companion object {
        // 主管理员
        const val MAIN_ADMINISTRATOR = "main_administrator"

        // 部門负责人
        const val DEPARTMENT_LEADER = "team_leader"

        // 保安
        const val GUARD = "guard"

        // 网络管理员
        const val NETWORK_ADMINISTRATOR = "network_manager"

        const val SUB_ADMINISTRATOR = "sub_administrator"

        const val PERSONNEL_ADMINISTRATOR = "personnel_administrator"

        // 门禁管理员
        const val DOOR_ACCESS_MANAGER = "door_access_manager"
    }
}
