/*
 * Keeps one build string per user ID in a preference file.
 */
package app.preference

import android.content.Context
import app.storage.PreferenceStore

class UserBuildStore(
    private val context: Context,
) : PreferenceStore(context, "userBindBuild", false) {

    /**
     * Unknown users get an empty string.
     */
    fun getBuild(userId: String): String? = preferences().getString(userId, "")

    fun saveBuild(userId: String, build: String) {
        editor().putString(userId, build)
        save()
    }
}
