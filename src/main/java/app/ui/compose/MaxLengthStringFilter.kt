/*
 * Passes a new string to the change callback only when it fits maxLength and passes the optional
 * predicate; other edits are dropped.
 */
package app.ui.compose

internal class MaxLengthStringFilter(
    private val maxLength: Int,
    private val predicate: ((String) -> Boolean)?,
    private val onValueChange: ((String) -> Unit)?
) : (String) -> Unit {
    override operator fun invoke(_value: String) {
        if (_value.length <= maxLength && (predicate == null || predicate(_value))) {
            onValueChange?.invoke(_value)
        }
    }
}
