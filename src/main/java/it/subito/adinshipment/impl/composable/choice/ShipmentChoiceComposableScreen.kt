/*
 * Builds the screen where a shipping mode is chosen. ShipmentChoiceComposableScreen gets its view
 * model from the shared factory and hands each selected ShippingMode, wrapped in a copy of the
 * incoming Shipping, to the caller's callback. Drawing is left to ShipmentChoiceScreenContent,
 * which receives the state and the view model. ShipmentChoiceItem draws a single bordered option:
 * it picks a test tag, a description and a title with one substring in bold, and adds a badge when
 * the mode is highlighted.
 */
package it.subito.adinshipment.impl.composable.choice

import app.ui.theme.Dimensions
import app.ui.theme.localColors
import app.ui.theme.materialRippleConfiguration

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel

import it.subito.adinshipment.impl.R
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory
import it.subito.shipping.api.ShippingMode
import it.subito.shipping.api.configuration.ShippingConfiguration

/**
 * Each ShippingMode branch yields a Triple of test tag, description and annotated title, which is
 * destructured and passed on to ShipmentChoiceItemContent.
 */
@Composable
private fun ShipmentChoiceItem(
    mode: ShippingMode,
    enabled: Boolean,
    onClickShipping: () -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .border(
                width = Dimensions.hairlineWidth,
                color = localColors.current.borderColor,
                RoundedCornerShape(Dimensions.cornerMd)
            ),
    ) {

        // The part of the title that matches the bold string is rendered in bold
        val (testTag, description, text) = when (mode) {
            is ShippingMode.LiteShipping -> {
                Triple(
                    "shipmentPrivateRadioButton",
                    stringResource(R.string.ad_shipment_lite_description),
                    buildAnnotatedString {
                        val text = stringResource(R.string.ad_shipment_lite)
                        val privateText = stringResource(R.string.ad_shipment_lite_bold)
                        // Offsets index into the full title, and end is exclusive; for example, a
                        // 10-character title whose last 4 characters form the bold text gives
                        // start 6 and end 10.
                        val start = text.indexOf(privateText)
                        val end = start + privateText.length
                        // The builder starts empty, so after this append its offsets match those
                        // computed on text, and the style range lands on the intended characters.
                        append(text)
                        addStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold
                            ),
                            start,
                            end
                        )
                    }
                )
            }
            is ShippingMode.TuttoSubito -> {
                Triple(
                    "shipmentTuttoSubitoRadioButton",
                    stringResource(R.string.ad_shipment_tutto_description),
                    buildAnnotatedString {
                        val text = stringResource(R.string.ad_shipment_tutto)
                        val tuttoText = stringResource(R.string.ad_shipment_tutto_bold)
                        // Same computation as the LiteShipping branch, applied to the TuttoSubito
                        // strings.
                        val start = text.indexOf(tuttoText)
                        val end = start + tuttoText.length
                        append(text)
                        addStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold
                            ),
                            start,
                            end
                        )
                    }
                )
            }
        }

        // Only highlighted modes get the badge; other modes pass null, so
        // ShipmentChoiceItemContent receives no default content.
        val defaultContent: (@Composable () -> Unit)? = if (mode.isHighlighted) {
            { ShipmentChoiceBadge() }
        } else {
            null
        }

        // The item content is drawn with materialRippleConfiguration, so its touch feedback uses
        // that ripple setup instead of the one inherited from the surrounding composition.
        CompositionLocalProvider(LocalRippleConfiguration provides materialRippleConfiguration) {
            ShipmentChoiceItemContent(
                modifier = Modifier,
                testTag = testTag,
                text = text,
                enabled = enabled,
                description = description,
                onClickShipping = onClickShipping,
                defaultContent = defaultContent,
            )
        }
    }
}

@Composable
fun ShipmentChoiceComposableScreen(
    shippingInput: Shipping,
    shippingConfiguration: ShippingConfiguration,
    modifier: Modifier = Modifier,
    callback: (Shipping) -> Unit,
    viewModel: ShipmentChoiceComposableViewModel = run {
        // The remember is keyed on the factory, so the initializer lambda stays the same across
        // recompositions; viewModel creates the instance only once for the current
        // ViewModelStoreOwner and returns that instance afterwards.
        val viewModelFactory = getViewModelFactory()
        viewModel(
            initializer = remember<CreationExtras.() -> ShipmentChoiceComposableViewModel>(viewModelFactory) {
                { viewModelFactory.create(ShipmentChoiceComposableViewModel::class.java, this) }
            }
        )
    },
) {
    // Keyed on shippingInput and callback, so a new input or callback yields a fresh lambda.
    // Example: input with mode A and selection B sends a copy with mode B, all other fields
    // unchanged.
    val onSideEffect = remember(shippingInput, callback) {
        { selectedMode: ShippingMode -> callback(shippingInput.copy(mode = selectedMode)) }
    }

    // The side-effect handler and a content lambda are handed to BindToComposable, and the content
    // lambda draws the screen from each state it receives.
    viewModel.BindToComposable(onSideEffect) { state ->
        ShipmentChoiceScreenContent(
            modifier = modifier,
            configuration = shippingConfiguration,
            state = state,
            viewModel = viewModel,
        )
    }
}
