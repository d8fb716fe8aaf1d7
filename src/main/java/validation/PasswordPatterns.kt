package validation

import java.util.regex.Pattern

/**
 * Regular expressions for new passwords.
 */
object PasswordPatterns {

    private val letterOrSymbol = Pattern.compile("[\\p{L}\\p{P}\\p{S}]")

    /**
     * Finds a letter or a symbol (any character that is neither a digit nor a space).
     */
    fun letterOrSymbolPattern(): Pattern = letterOrSymbol
}
