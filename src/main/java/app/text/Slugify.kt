/*
 * Turns text into a lowercase hyphenated slug by replacing separator runs, stripping non-ASCII
 * characters and trimming one hyphen from each end.
 */
package app.text

import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

private val separatorPattern = Pattern.compile("[\\p{Z}\\p{P}\\p{S}]+")

private val combiningMarksPattern = Pattern.compile("[\\p{M}\\p{C}\\p{Lo}]")

internal fun slugify(input: String?): String? {
    return if (input.isNullOrEmpty()) {
        input
    } else {
        // For example "Caffè & Latte!" becomes "Caffè-Latte-", then "caffe-latte-" once the accent
        // is split off and dropped, then "caffe-latte".
        separatorPattern.matcher(input)
            .replaceAll("-")
            .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
            .replace("[^\\p{ASCII}]".toRegex(), "")
            .let { combiningMarksPattern.matcher(it).replaceAll("") }
            .let { Normalizer.normalize(it, Normalizer.Form.NFC) }
            .lowercase(Locale.ITALIAN)
            .removeSuffix("-")
            .removePrefix("-")
    }
}
