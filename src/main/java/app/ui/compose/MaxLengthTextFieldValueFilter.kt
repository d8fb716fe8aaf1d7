/*
 * Gates TextFieldValue changes: only the text is checked against maxLength and the optional
 * predicate, and an accepted value is passed on whole, selection included.
 */
package app.ui.compose

import androidx.compose.ui.text.input.TextFieldValue

internal class MaxLengthTextFieldValueFilter(
    private val maxLength: Int,
    private val predicate: ((String) -> Boolean)?,
    private val onValueChange: ((TextFieldValue) -> Unit)?
) : (TextFieldValue) -> Unit {
    override operator fun invoke(_value: TextFieldValue) {
        if (_value.text.length <= maxLength && (predicate == null || predicate(_value.text))) {
            onValueChange?.invoke(_value)
        }
    }
}
