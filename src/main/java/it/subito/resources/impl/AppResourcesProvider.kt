/*
 * Implements ResourcesProvider by reading strings, plurals, locales and drawable ids through the
 * given Context's resources.
 */
package it.subito.resources.impl

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import resources.ResourcesProvider

class AppResourcesProvider(private val context: Context) : ResourcesProvider {

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    override fun getFormattedString(id: Int, vararg args: Any): String {
        return context.getString(id, *args)
    }

    override fun getPluralString(id: Int, quantity: Int, vararg args: Any): String {
        return context.resources.getQuantityString(id, quantity, *args)
    }

    /**
     * Only a missing resource id yields null here; any other exception still propagates to the
     * caller.
     */
    override fun getStringOrNull(id: Int): String? = try {
        getString(id)
    } catch (_: Resources.NotFoundException) {
        null
    }

    /**
     * The locales are read from the configuration each time this is called, so they follow
     * configuration changes.
     */
    override fun getLocaleListCompat(): LocaleListCompat =
        ConfigurationCompat.getLocales(context.resources.configuration)

    fun getDrawableId(name: String): Int {
        // getIdentifier returns 0 when the package has no drawable with that name.
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

}
