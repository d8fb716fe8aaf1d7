/*
 * Gives any Context the private prefs_v1 SharedPreferences, exposed to Java as PreferencesKt2.
 */
@file:JvmName("PreferencesKt2")

package app.adin.config

import android.content.Context
import android.content.SharedPreferences

fun Context.getPreferences(): SharedPreferences {
    return getSharedPreferences("prefs_v1", Context.MODE_PRIVATE)
}
