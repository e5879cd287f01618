package role

/** A role that a privilege is checked against: a system role by name, or custom roles. */
interface TargetRole {
    fun isSystemRole(): Boolean

    /** A query for all custom roles at once. */
    fun isAllRole(): Boolean

    fun roleName(): String
}
