/*
 * Builds the decoration lambda for a plain-String text field. The returned composable receives the
 * inner text field and wraps it in TextFieldDecorationBox. It passes through the size, prefix,
 * suffix, style, border color, placeholder, alignment and padding.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The hint shows only while text is blank, so input of only spaces still shows the placeholder.
 * The text is captured when this function runs, so the hint follows the value passed at that call.
 */
@Suppress("FunctionName")
internal fun StringTextFieldContent(
    text: String,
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
        showHint = text.isBlank(),
        alignment = verticalAlignment,
        contentPadding = contentPadding,
        textFieldSuffix = affixStyle,
        content = innerTextField,
    )
}
