package app.validation

/**
 * Passes text of exactly [length] characters (a tax code has 11 or 16, a VAT number 11); null text
 * counts as empty.
 */
class MaxLengthRule(private val length: Int) : (String?) -> Boolean {
    override fun invoke(text: String?): Boolean = (text?.length ?: 0) == length
}
