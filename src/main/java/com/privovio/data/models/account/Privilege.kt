package com.privovio.data.models.account

import com.google.gson.annotations.SerializedName

/**
 * @property privilegeConditionConstKey 权限条件
 * @property privilegeConditionParams 权限条件中的参数
 * @property privilegeConstKey 权限名字
 * @property resourceIds 资源id列表
 */
data class Privilege(
    @SerializedName("privilege_condition_const_key")
    val privilegeConditionConstKey: String?,
    @SerializedName("privilege_condition_params")
    val privilegeConditionParams: String?,
    @SerializedName("privilege_const_key")
    val privilegeConstKey: String?,
    @SerializedName("resource_ids")
    val resourceIds: List<String>?
)
