package app.validation

import java.util.regex.Pattern

/**
 * Pattern rules of the form fields; the patterns themselves are validation.ValidationPatterns.
 */
object ValidationPatterns {

    /** Text free of the forbidden special characters. */
    val pattern: Pattern = validation.ValidationPatterns.safeTextPattern

    /** Passes non-empty text that matches [pattern] as a whole. */
    fun patternRule(pattern: Pattern): (String?) -> Boolean =
        { text -> !text.isNullOrEmpty() && pattern.matcher(text).matches() }

    /** Passes text that passes [first] or, failing that, [second]. */
    fun either(first: (String?) -> Any?, second: (String?) -> Any?): (String?) -> Boolean =
        { text -> first(text) as Boolean || second(text) as Boolean }
}
