package resources

import androidx.core.os.LocaleListCompat

/**
 * Reads strings and plurals from the app resources, so that models and mappers need no Context.
 */
interface ResourcesProvider {

    fun getString(id: Int): String

    fun getFormattedString(id: Int, vararg args: Any): String

    fun getPluralString(id: Int, quantity: Int, vararg args: Any): String

    fun getStringOrNull(id: Int): String?

    /**
     * The locales of the current configuration, most preferred first.
     */
    fun getLocaleListCompat(): LocaleListCompat

    fun format(id: Int, vararg args: Any): String = getFormattedString(id, *args)

    fun getQuantityString(id: Int, quantity: Int, vararg args: Any): String =
        getPluralString(id, quantity, *args)
}
