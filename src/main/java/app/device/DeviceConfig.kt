/*
 * A Gson-mapped device configuration, with each JSON key named by SerializedName. Every field is
 * nullable, so a missing key leaves that field null; DeviceTypes reads category.
 */
package app.device

import com.google.gson.annotations.SerializedName

data class DeviceConfig(
    @SerializedName("access_method")
    val accessMethod: List<String>? = null,

    @SerializedName("capability_groups")
    val capabilityGroups: List<Any>? = null,

    @SerializedName("category")
    val category: List<String>? = null,

    @SerializedName("model")
    val model: String? = null,

    @SerializedName("type_alias")
    val typeAlias: String? = null,

    @SerializedName("static")
    val static: List<Any>? = null
)
