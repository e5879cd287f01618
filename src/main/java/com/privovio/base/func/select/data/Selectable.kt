package com.privovio.base.func.select.data

/** Base of every pickable node: its kind (user, group, role, site), id and check-box state. */
abstract class Selectable(
    val type: Int,
    open val id: String,
    open val selectable: Boolean,
    open val hideBox: Boolean,
) {
    object Types {
        @JvmStatic
        fun userType(): Int = SelectType.USER.ordinal

        @JvmStatic
        fun siteType(): Int = SelectType.SITE.ordinal
    }
}
