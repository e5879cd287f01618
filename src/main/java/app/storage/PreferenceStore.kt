/*
 * Wraps storage.PreferenceStore, passing the constructor arguments straight through with useMmkv
 * on by default, and offers its preferences and editor as functions.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

/** storage.PreferenceStore with the accessors in Kotlin style. */
open class PreferenceStore(context: Context, name: String, useMmkv: Boolean = true) :
    storage.PreferenceStore(context, name, useMmkv) {

    fun preferences(): SharedPreferences = getPreferences()

    fun editor(): SharedPreferences.Editor = getEditor()
}
