/*
 * Three lens selections; switchState cycles BOTH to PACKAGE_ONLY to DEFAULT_ONLY, then back.
 */
package app.snapshot

enum class LensMode {
    BOTH,
    DEFAULT_ONLY,
    PACKAGE_ONLY;

    fun switchState(): LensMode {
        return when (this) {
            BOTH -> PACKAGE_ONLY
            PACKAGE_ONLY -> DEFAULT_ONLY
            DEFAULT_ONLY -> BOTH
        }
    }

}
