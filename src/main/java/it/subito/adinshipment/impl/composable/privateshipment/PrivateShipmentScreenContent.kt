/*
 * Renders the private-shipment cost form: a euro-prefixed numeric field, a hint text and a
 * continue button held at the bottom. The field keeps its own TextFieldValue state, seeded once
 * from the formatted incoming price. While the field is focused, each edit goes to the view model
 * as a CostChanged intent. When the field loses focus, the text is reformatted through
 * buildPriceAnnotatedString, shown again and sent once more. On the first launch, if the state has
 * no cost yet, the incoming price is pushed as the starting cost, and any error resource in the
 * state is shown as the field's error.
 */
package it.subito.adinshipment.impl.composable.privateshipment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import it.subito.adinshipment.impl.R
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import app.ui.compose.FieldSize
import app.ui.compose.LoadState
import app.ui.compose.TextLabel
import app.ui.compose.TrailingIndicator
import app.ui.compose.cactusTextFieldValue
import app.ui.theme.CactusThemeValues.colors
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.theme.Dimensions.spacingMd
import app.ui.theme.Dimensions.spacingSm
import app.ui.theme.Dimensions.spacingXs2
import app.ui.theme.TypographyStyles.typography

@Composable
internal fun PrivateShipmentScreenContent(
    modelState: ShipmentPrivateComposableUIState,
    viewModel: ShipmentPrivateComposableViewModel,
    price: String,
    modifier: Modifier
) {

    // Keyed on the view model, so this runs once per view model instance; the null check means a
    // cost the state already holds is never replaced by the incoming price.
    LaunchedEffect(viewModel) {
        if (modelState.cost == null) {
            viewModel.emitIntent(ShipmentPrivateComposableViewIntent.CostChanged(price))
        }
    }

    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier
            .padding(spacingSm),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val priceColor = colors.secondaryText
        // onValueChange forwards edits to the view model only while this is true.
        val costIsFocused = remember { mutableStateOf(false) }
        // Remembered without a key, so a later change of price does not reset the typed text; for
        // example, price "5" shows as "5,00" with ",00" drawn in secondaryText.
        val stringCost = remember {
            mutableStateOf(
                TextFieldValue(buildPriceAnnotatedString(priceColor, price))
            )
        }

        val focusRequester = remember { FocusRequester() }
        // The focus callback is remembered per view model and color, and it reads stringCost
        // through state, so it always formats the latest typed text.
        val costModifier = Modifier
            .testTag("priceTextField")
            .focusRequester(focusRequester)
            .padding(top = spacingMd)
            .onFocusChanged(
                remember(viewModel, priceColor) {
                    { focusState: FocusState ->
                        costIsFocused.value = focusState.isFocused
                        if (!focusState.isFocused) {
                            // Re-format the typed value once the field loses focus
                            val formatted = buildPriceAnnotatedString(priceColor, stringCost.value.text)
                            stringCost.value = TextFieldValue(formatted)
                            // The view model gets the normalized text, for example "12,5" becomes
                            // "12,50" and "abc" becomes "0,00".
                            viewModel.emitIntent(ShipmentPrivateComposableViewIntent.CostChanged(formatted.text))
                        }
                    }
                }
            )

        // The placeholder is "0,00". The Done key clears focus, which triggers the focus-loss
        // reformat above, and the error label appears only while the state carries an errorMessage
        // resource.
        cactusTextFieldValue(
            value = stringCost.value,
            modifier = costModifier,
            placeholder = defaultPrice(),
            label = TextLabel(stringResource(id = R.string.ad_insertion_shipment_insert_cost)),
            textFieldSize = FieldSize.Large,
            loadState = modelState.errorMessage?.let { LoadState.WithError(stringResource(id = it)) },
            interactionSource = remember { MutableInteractionSource() },
            visualTransformation = VisualTransformation.None,
            textFieldPrefix = TrailingIndicator.WithText(
                stringResource(id = R.string.cactus_text_field_euro_unit)
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = remember<KeyboardActionScope.() -> Unit>(focusManager) {
                    { focusManager.clearFocus() }
                }
            ),
            onValueChange = remember(viewModel) {
                { newValue: TextFieldValue ->
                    stringCost.value = newValue
                    // Edits made while unfocused are kept locally but not sent; the focus-loss
                    // handler sends the formatted value instead.
                    if (costIsFocused.value) {
                        viewModel.emitIntent(ShipmentPrivateComposableViewIntent.CostChanged(newValue.text))
                    }
                }
            }
        )
        Text(
            text = stringResource(id = R.string.ad_insertion_shipment_cost_message),
            modifier = Modifier.padding(
                top = spacingXs2
            ),
            color = colors.secondaryText,
            style = typography.body2
        )

        // Takes up the Column's leftover height so the button below sits at the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // The click carries no cost; the cost reaches the view model only through the earlier
        // CostChanged intents.
        cactusButton(
            modifier = Modifier
                .testTag("continueButton")
                .fillMaxWidth(),
            text = stringResource(id = R.string.ad_insertion_verify_carousel_cta),
            size = ComponentSize.Large,
            onClick = remember(viewModel) {
                { viewModel.emitIntent(ShipmentPrivateComposableViewIntent.ContinueButtonClick) }
            }
        )
    }
}
