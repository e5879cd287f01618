package role

/** A role a privilege check is asked about: a system role by name, or a custom role. */
interface TargetRole {
    fun isSystemRole(): Boolean

    /** True for a query about every role of its kind. */
    fun isAllRole(): Boolean

    fun roleName(): String
}
