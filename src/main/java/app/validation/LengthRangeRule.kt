package app.validation

/**
 * Passes text whose length lies in [min]..[max], both included; null text counts as empty.
 */
class LengthRangeRule(private val min: Int, private val max: Int) : (String?) -> Boolean {
    override fun invoke(text: String?): Boolean = (text?.length ?: 0) in min..max
}
