/*
 * Builds the decoration lambda for a TextFieldValue field, in the same way as the String variant.
 * The returned composable wraps the inner text field in TextFieldDecorationBox, passing through
 * the size, prefix, suffix, style, border color, placeholder, alignment and padding.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Hint visibility depends only on value.text, so blank text shows the placeholder whatever the
 * selection or composition state. The value is captured when this function runs.
 */
@Suppress("FunctionName")
internal fun TextFieldValueContent(
    value: TextFieldValue,
    textFieldSize: FieldSize,
    textFieldPrefix: TrailingIndicator,
    textStyle: TextStyle,
    borderColor: Color,
    placeholder: String?,
    verticalAlignment: Alignment.Vertical,
    contentPadding: PaddingValues,
    affixStyle: TextFieldAffix,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = {
    innerTextField: @Composable () -> Unit,
    ->
    TextFieldDecorationBox(
        textFieldSize = textFieldSize,
        textFieldPrefix = textFieldPrefix,
        textStyle = textStyle,
        color = borderColor,
        hint = placeholder,
        showHint = value.text.isBlank(),
        alignment = verticalAlignment,
        contentPadding = contentPadding,
        textFieldSuffix = affixStyle,
        content = innerTextField,
    )
}
