/*
 * Enumerates four scopes: current activity, foreground, background and all time.
 */
package app.model.enums

enum class UsageScope {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
