package app.language

import java.util.Locale

/**
 * The language of the device (its ISO 639 code), read when asked.
 */
object Language {
    fun get(): String = Locale.getDefault().language
}
