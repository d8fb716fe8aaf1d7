package app.event

/**
 * Captured groups of the first match, excluding the whole match; empty when nothing matches.
 */
fun Regex.findAndGetGroupValues(text: String): List<String> =
    find(text)?.destructured?.toList().orEmpty()

/**
 * The member Regex.matches wins over this extension, so this delegates to it.
 */
fun Regex.matches(text: String): Boolean =
    matches(text)

/**
 * `text in regex`: the regex matches somewhere in the text (anchors in the pattern still apply).
 */
operator fun Regex.contains(text: CharSequence): Boolean =
    containsMatchIn(text)
