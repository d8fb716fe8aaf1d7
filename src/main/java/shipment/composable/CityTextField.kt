/*
 * Renders a read-only city field whose text is the field's value plus its extra value in the
 * secondary text colour. Taps go to the field's click handler only while it is enabled. The error
 * shown comes from the field's own error first, and from a generic city message when only
 * showError is set. The trailing icon is picked from the AddressFieldMode.
 */
package shipment.composable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import app.ui.compose.LoadState
import app.ui.compose.TextFieldAffix
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextFieldValue
import app.ui.theme.LocalColors
import it.subito.transactions.impl.actions.shipment.AddressFieldMode
import it.subito.transactions.impl.actions.shipment.AddressFormField

@Composable
internal fun CityTextField(
    addressFormField: AddressFormField,
    enabled: Boolean,
    showError: Boolean,
    suffixType: AddressFieldMode,
    modifier: Modifier = Modifier
) {
    // The field's own error wins over showError: with an error and showError true you get
    // WithError; with neither you get null and no error state.
    val loadState: LoadState? = when {
        addressFormField.error != null -> LoadState.WithError(addressFormField.error)
        showError -> LoadState.WithMessage(stringResource(R.string.Shipment_Address_cityError))
        else -> null
    }

  cactusTextFieldValue(
      modifier = modifier,
      value = TextFieldValue(buildAnnotatedString {
        append(addressFormField.value)
        // The space keeps value and extraValue apart. It is appended even when extraValue is
        // empty.
        append(" ")
        withStyle(SpanStyle(color = LocalColors.current.secondaryTextColor)) {
          append(addressFormField.extraValue)
        }
      }),
      placeholder = stringResource(R.string.Shipment_Address_cityPlaceholder),
      label = TextLabel(stringResource(R.string.Shipment_Address_cityLabel)),
      loadState = loadState,
      enabled = enabled,
      readOnly = true,
      onClickField = addressFormField.onClick.takeIf { enabled },
      interactionSource = remember { MutableInteractionSource() },
      visualTransformation = VisualTransformation.None,
      affixStyle = when (suffixType) {
          // Clear and Dropdown differ only in their drawable, and both are tinted with the theme
          // icon colour.
          AddressFieldMode.None -> TextFieldAffix.Default
          AddressFieldMode.Clear -> TextFieldAffix.WithIcon(R.drawable.ic_cross, overrideColor = LocalColors.current.iconColor)
          AddressFieldMode.Dropdown -> TextFieldAffix.WithIcon(R.drawable.ic_arrow_drop_down, overrideColor = LocalColors.current.iconColor)
      }
  )
}
