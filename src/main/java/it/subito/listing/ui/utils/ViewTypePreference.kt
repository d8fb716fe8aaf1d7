/*
 * Persists the chosen list layout in private shared preferences, stored by its string form under
 * one key and read back with a caller-supplied default.
 */
package it.subito.listing.ui.utils

import android.content.Context
import androidx.core.content.edit
import app.layouts.ListLayout

class ViewTypePreference(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences(
            "key_view_type_preferences",
            Context.MODE_PRIVATE,
        )

    fun getViewType(defaultViewType: ListLayout): ListLayout {
        // With no stored value, the default's name comes back and is mapped through valueOf; the
        // elvis branch runs only if getString returns null.
        return preferences
            .getString(
                "key_view_type_field_v2",
                defaultViewType.name,
            )
            ?.let(ListLayout::valueOf)
            ?: defaultViewType
    }

    fun saveViewType(viewType: ListLayout) {
        preferences.edit {
            putString(
                "key_view_type_field_v2",
                viewType.toString(),
            )
        }
    }

    companion object {
        @JvmField
        var instance: ViewTypePreference? = null
    }
}
