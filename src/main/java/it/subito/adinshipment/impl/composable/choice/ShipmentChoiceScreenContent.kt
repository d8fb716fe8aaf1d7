/*
 * Draws the shipping-choice screen as a padded column: one selectable row per mode the
 * configuration offers, a fixed informational notice, a flexible spacer and a full-width continue
 * button. Rows and the button never change state themselves. They send intents to the view model,
 * and the state it produces decides which row appears selected. Rows are matched by mode type
 * rather than by equality, so a saved mode whose other fields differ still highlights the row of
 * its kind.
 */
package it.subito.adinshipment.impl.composable.choice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.adinshipment.impl.R
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.shipping.api.configuration.ShippingConfiguration
import notification.CactusNotificationText
import ui.notification.Size2
import ui.notification.Tone
import shipmentchoice.ShipmentChoiceScreenState
import app.ui.theme.LocalTypography
import theme.ThemeProvider.Dimensions

internal class ShipmentChoiceScreenContent(
    private val modifier: Modifier,
    private val shippingConfiguration: ShippingConfiguration,
    private val viewModel: ShipmentChoiceComposableViewModel
) {
    @Composable
    operator fun invoke(
        model: ShipmentChoiceComposableViewModel,
        state: ShipmentChoiceScreenState
    ) {
        Column(
            modifier = modifier.padding(
                horizontal = Dimensions.spacingMd,
                vertical = Dimensions.spacingSm
            ),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow the order of availableModes, and an empty list leaves only the notice
            // and the button.
            shippingConfiguration.availableModes.forEach { shippingMode ->
                ShipmentChoiceItemNoFlags(
                    shippingMode = shippingMode,
                    isSelected = state.savedShippingMode?.type == shippingMode.type,
                    shippingMethodSelectionChanged = {
                        viewModel.intentObserver.invoke(
                            ShipmentChoiceComposableViewIntent.ShippingMethodSelectionChanged(
                                mode = shippingMode
                            )
                        )
                    }
                )
            }

            CactusNotificationText(
                title = stringResource(R.string.resource_add_throb_success_info_message_no_item),
                icon = R.drawable.cactus_throb_vector,
                isDismissable = false,
                size = Size2.Small,
                tone = Tone.Informative,
                textStyle = LocalTypography.current.body2
            )

            // The weight takes the Column's leftover height, pinning the button to the bottom when
            // the content above is short.
            Spacer(modifier = Modifier.weight(1f))

            cactusButton(
                modifier = Modifier
                    .testTag("continueButton")
                    .fillMaxWidth(),
                text = stringResource(R.string.shipment_add_button),
                size = ComponentSize.Large,
                onClick = {
                    viewModel.intentObserver.invoke(ShipmentChoiceComposableViewIntent.ContinueButtonClick)
                }
            )
        }
    }
}
