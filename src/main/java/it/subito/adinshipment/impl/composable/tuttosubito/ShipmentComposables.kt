/*
 * Shows a list of shipping options as bordered radio rows with a continue button below, and sends
 * selection and continue clicks to a view model. ShipmentScreen reads the options from the
 * configuration, binds to the view model's state, marks the row whose id matches the selected
 * option, and picks the button label from carrier availability. Side effects from the view model
 * are routed by type: close actions go to onEvent, and continue actions go to content together
 * with the view model. ShippingPackageSizeItem draws one option and adds a recommended ribbon when
 * the option is suggested.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

import androidx.lifecycle.createSavedStateHandle
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import it.subito.adinshipment.impl.R
import it.subito.common.ui.compose.composables.cactusButton
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.controls.CactusRadioButtonRowAnnotated
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.materialRippleConfiguration
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory
import it.subito.shipping.api.ShippingOption
import it.subito.shipping.api.configuration.ShippingConfiguration
import app.ui.theme.LocalColors
import app.style.CactusRibbon
import app.style.RibbonSize
import app.style.RibbonTextStyle
import app.style.TextOnly

@Composable
fun ShipmentScreen(
    configuration: ShippingConfiguration,
    modifier: Modifier,
    // The view model is created through the factory provided by the MVI utilities.
    viewModel: ShipmentTuttoSubitoComposableViewModel = run {
        val viewModelFactory = getViewModelFactory()
        // The initializer runs only when no instance exists yet for the current owner, so the
        // saved state handle is created once, from that owner's creation extras.
        viewModel {
            viewModelFactory.create(ShipmentTuttoSubitoComposableViewModel::class.java, createSavedStateHandle())
        }
    },
    onEvent: (ShipmentScreenAction) -> Unit,
    content: (ShipmentScreenAction, ShipmentTuttoSubitoComposableViewModel) -> Unit,
) {
    // Options come from the configuration rather than the UI state, so the list stays the same
    // when the state changes; only the selection does.
    val options = configuration.availableOptions
    // The when is exhaustive over the sealed action type, so adding a new action type makes this
    // block fail to compile until that type is handled.
    viewModel.BindToComposable(
        sideEffectBlock = { action: ShipmentScreenAction ->
            when (action) {
                is ShipmentScreenAction.CloseAction -> onEvent(action)
                is ShipmentScreenAction.ContinueAction -> content(action, viewModel)
            }
        }
    ) { _, uiState ->

        Column(
            modifier = modifier
                .padding(
                    horizontal = Dimensions.spacingMd,
                    vertical = Dimensions.spacingXl
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the list all the height the button leaves free, so the button stays
            // at the bottom and the list scrolls.
            LazyColumn(
                modifier = Modifier
                    .testTag("lazyColumn")
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(Dimensions.spacingLg),
                content = {
                    items(options) { item ->
                        val selected = item.id == uiState.shippingOption?.id
                        // With no option in the state, no id matches, so every row shows as
                        // unselected.
                        ShippingPackageSizeItem(
                            option = item,
                            onClick = { viewModel.onOptionSelected(item) },
                            selected = selected
                        )
                    }
                }
            )
            val carriersAvailable = configuration.carriersAvailable
            // Both conditions must hold: if carriersAvailable is true but uiState.carriers is
            // empty, the label falls back to the just-confirm text.
            val text = if (carriersAvailable && uiState.carriers.isNotEmpty()) {
                stringResource(R.string.shipping_type_details_action_continue)
            } else {
                stringResource(R.string.shipping_type_details_action_just_confirm)
            }

            // The click passes the carrier flag and the uiState captured at this composition, so
            // the view model decides from what the user saw.
            cactusButton(
                modifier = Modifier
                    .testTag("continueButton")
                    .fillMaxWidth(),
                text = text,
                size = ComponentSize.Large,
                onClick = { viewModel.onContinueClick(carriersAvailable, uiState) },
            )
        }
    }
}

/**
 * The opt-in is required to use the experimental LocalRippleConfiguration.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShippingPackageSizeItem(
    option: ShippingOption,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean,
) {
    // Holds a composable lambda only for suggested options; otherwise it stays null and is passed
    // as leadingContent.
    val ribbon = if (option.isSuggested) {
        @Composable
        {
            CactusRibbon(RibbonTextStyle.Caption, RibbonSize.Medium, TextOnly(stringResource(R.string.shipment_size_recommended)))
        }
    } else {
        null
    }

    // The border uses the same cornerMd radius as the clip on the row, so the press ripple stays
    // inside the rounded outline.
    Box(
        modifier = modifier
            .testTag("packageSizeItem")
            .border(
                width = Dimensions.hairlineWidth,
                color = LocalColors.current.border,
                shape = RoundedCornerShape(Dimensions.cornerMd)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Supplies the ripple configuration read by the radio row; the option id is given as its
        // content description.
        CompositionLocalProvider(
            LocalRippleConfiguration provides materialRippleConfiguration,
            content = {
                CactusRadioButtonRowAnnotated(
                    text = AnnotatedString(option.title, SpanStyle(fontWeight = FontWeight.Bold)),
                    onClick = onClick,
                    selected = selected,
                    modifier = Modifier.clip(RoundedCornerShape(Dimensions.cornerMd)).clipToBounds(),
                    textStyle = CactusThemeValues.typography.caption,
                    description = option.description,
                    leadingContent = ribbon,
                    padding = PaddingValues(Dimensions.spacingMd),
                    contentDescription = option.id,
                )
            }
        )
    }
}
