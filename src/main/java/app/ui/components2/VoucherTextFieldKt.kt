@file:JvmName("VoucherTextFieldKt")

package app.ui.components2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.compose.FieldSize
import app.ui.compose.LoadState
import app.ui.compose.TextFieldAffix
import app.ui.compose.TextLabel
import app.ui.compose.TrailingIndicator
import app.ui.compose.cactusTextField
import app.ui.theme.LocalColors
import app.ui.theme.Dimensions.spacingSm
import app.ui.theme.Dimensions.spacingXs
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.R

/**
 * Voucher text field with a button to apply the voucher.
 *
 * @param onButtonClick callback on the button click, with the current text.
 * @param onClear callback when the text is cleared.
 * @param onFocus callback when the text field gains focus.
 * @param modifier modifier for the layout that contains the text field and the button.
 * @param maxLength maximum length of the text.
 * @param title applied voucher, if any; when set the field shows the coupon icon and the cancel action.
 * @param error error, if any, to be shown in the text field.
 */
@Composable
fun VoucherTextField(
    onButtonClick: (String) -> Unit,
    onClear: () -> Unit,
    onFocus: () -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = 25,
    title: String?,
    error: String?
) {
    // The text is held here so the button's enabled flag and its click both read the same value
    // the field edits.
    val textState = remember { mutableStateOf("") }

    // Spacings are converted to pixels with the current density because the measure policy works
    // in pixels.
    val spacingSmPx = with(LocalDensity.current) { spacingSm.roundToPx() }
    val spacingXsPx = with(LocalDensity.current) { spacingXs.roundToPx() }

    // The measure policy receives the children in this order: the text field first, then the
    // button, which is omitted while a voucher is applied.
    Layout(
        content = {
            TextFieldWithoutModifier(
                maxLength = maxLength,
                title = title,
                error = error,
                onClear = onClear,
                onFocus = onFocus,
                textState = textState
            )
            if (title.orEmpty().isEmpty()) {
                ButtonWithoutModifier(
                    enabled = textState.value.isNotEmpty(),
                    onClick = { onButtonClick(textState.value) }
                )
            }
        },
        modifier = modifier,
        measurePolicy = RowMeasurePolicy(spacingXsPx, spacingSmPx)
    )
}

@Composable
private fun TextFieldWithoutModifier(
    modifier: Modifier = Modifier,
    maxLength: Int,
    title: String?,
    error: String?,
    onClear: () -> Unit,
    onFocus: () -> Unit,
    textState: MutableState<String>
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val isFocused = remember { mutableStateOf(false) }

    // Null and empty title are treated alike. While a voucher is applied, focus is dropped on
    // every recomposition, so the field cannot keep the keyboard open.
    if (title.orEmpty().isNotEmpty()) {
        focusManager.clearFocus()
    }

    // An empty error string counts as no error, so the field shows no error state.
    val fieldError = error?.takeIf { it.isNotEmpty() }?.let { LoadState.WithError(it) }
    val placeholderText = stringResource(R.string.discount_voucher_placeholder)
    val textLabel = if (title.orEmpty().isNotEmpty()) {
        stringResource(R.string.discount_voucher_header_value)
    } else {
        stringResource(R.string.discount_voucher_title)
    }
    val textLabelWithTitleInside = TextLabel(textLabel)

    cactusTextField(
        modifier = modifier
            .testTag("textFieldTestTag")
            .focusRequester(focusRequester)
            .onFocusChanged(remember(onFocus) {
                { focusState ->
                    // Notify only when the field gains focus
                    if (focusState.isFocused && !isFocused.value) {
                        onFocus()
                    }
                    // The last focus state is stored so that onFocus fires only on a gain of
                    // focus, not on every focus event.
                    isFocused.value = focusState.isFocused
                }
            }),
        text = textState.value,
        placeholder = placeholderText,
        label = textLabelWithTitleInside,
        textFieldPrefix = if (title.orEmpty().isNotEmpty()) {
            TrailingIndicator.WithIcon(
                icon = R.drawable.dd_icon_coupon,
                overrideColor = LocalColors.current.textPositive
            )
        } else {
            TrailingIndicator.Default
        },
        affixStyle = if (title.orEmpty().isNotEmpty()) {
            TextFieldAffix.WithIcon(
                icon = R.drawable.cct_ic_cancel,
                onClick = remember(textState, onClear) {
                    {
                        // The text is reset before onClear runs, so the apply button is already
                        // disabled when the caller reacts.
                        textState.value = ""
                        onClear()
                    }
                },
                contentDescription = R.string.discount_cancel,
                overrideColor = LocalColors.current.iconButton
            )
        } else {
            TextFieldAffix.Default
        },
        loadState = fieldError,
        textFieldSize = FieldSize.Large,
        maxLength = maxLength,
        onValueChange = remember(maxLength, textState, onClear) {
            { newValue: String ->
                val filtered = newValue.filter { it.isLetterOrDigit() }
                // An edit whose filtered text exceeds maxLength is dropped whole rather than
                // truncated, so the previous text stays. With maxLength 25, pasting 30 letters and
                // digits changes nothing, while "AB-12" is first filtered to "AB12" and then
                // accepted.
                if (filtered.length <= maxLength) {
                    textState.value = filtered
                    // Emptying the field by deleting characters reports onClear, just as the
                    // cancel icon does.
                    if (filtered.isEmpty()) {
                        onClear()
                    }
                }
            }
        }
    )
}

@Composable
private fun ButtonWithoutModifier(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    cactusButton(
        modifier = modifier
            .testTag("applyButtonTestTag")
            .fillMaxWidth(),
        text = stringResource(R.string.apply_button),
        size = ComponentSize.Large,
        variant = ButtonVariant.Outline,
        enabled = enabled,
        onClick = onClick
    )
}
