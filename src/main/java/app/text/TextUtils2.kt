/*
 * String helpers that capitalize a first character, capitalize each separator-delimited segment,
 * or keep only Basic Latin and Latin-1 characters.
 */
package app.text

import java.util.Locale

// Text utilities

internal fun capitalizeDefault(input: String): String {
  return capitalize(input, Locale.getDefault())
}

internal fun capitalize(input: String, locale: Locale): String {
  if (input.isNotEmpty()) {
    val firstChar = input[0]
    return buildString {
      // Only a lowercase first character is titlecased; digits and capitals stay as they are.
      if (firstChar.isLowerCase())
        append(firstChar.titlecase(locale))
      else append(firstChar.toString())
      append(input.substring(1))
    }
  } else {
    return input
  }
}

internal fun capitalizeSegments(input: String, locale: Locale, vararg separators: String): String {
  var result = input
  // Separators apply in turn, so with " " then "-", "jean-luc picard" becomes "Jean-luc Picard"
  // and then "Jean-Luc Picard".
  separators.forEach { sep ->
    result = result.split(sep).joinToString(separator = sep) { capitalize(it, locale) }
  }
  return result
}

internal fun stripNonLatin(input: String): String {
  val inputLength = input.length
  var i = 0
  val out = StringBuilder()
  while (i < inputLength) {
    val c = input.get(i)
    // Checks each UTF-16 char on its own, so surrogate halves count as non-Latin and are dropped.
    val b = Character.UnicodeBlock.of(c)
    if (b == Character.UnicodeBlock.BASIC_LATIN || b == Character.UnicodeBlock.LATIN_1_SUPPLEMENT) {
      out.append(c)
    }
    i++
  }
  return out.toString()
}
