/*
 * Lays out the carrier picker as a padded column holding a lazy list of state.carriersToDisplay
 * and a full-width continue button below it. Every row is drawn by one CarrierItemContent built
 * from the state passed in, so rows show selection as of that state. Row taps reach the view model
 * as intents, and the button calls onContinueClicked.
 */
package it.subito.adinshipment.impl.composable.carriers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimensions
import it.subito.adinshipment.impl.R
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

internal class ShipmentCarriersContent(
    private val modifier: Modifier,
    private val viewModel: ShipmentCarriersComposableViewModel,
) {
    @Composable
    operator fun invoke(
        model: ShipmentCarriersComposableViewModel,
        state: ShipmentCarriersComposableUIState,
    ) {
        // Read during composition and handed to the rows so their info action can reach the
        // hosting activity.
        val context = LocalContext.current
        Column(
            modifier = modifier
                .padding(
                    horizontal = Dimensions.spacingMd,
                    vertical = Dimensions.spacingXl,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A weight of 1 gives the list all the height the button leaves, which keeps the
            // button at the bottom.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .testTag("carriersList"),
            ) {
                val carriers = state.carriersToDisplay
                val itemContent = CarrierItemContent(carriers, state, viewModel, context)
                // Every index maps to a null content type, so all rows count as one type for
                // reuse.
                items(
                    count = carriers.size,
                    contentType = CarrierIndexLambda(carriers),
                ) { index -> itemContent(index) }
            }

            cactusButton(
                modifier = Modifier
                    .testTag("continueButton")
                    .fillMaxWidth(),
                text = stringResource(R.string.continue_cta),
                size = ComponentSize.Large,
                onClick = viewModel::onContinueClicked,
            )
        }
    }
}
