/*
 * Draws the form's full-width confirm button inside a padded column and passes its click straight
 * to onConfirm.
 */
package app.compose.buyerreturn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import buyer.returns.state.BuyerReturnScaffoldState
import app.ui.theme.Dimensions.spacingMd
import app.ui.theme.Dimensions.spacingSm

@Composable
internal fun ConfirmButtonContent(state: BuyerReturnScaffoldState, onConfirm: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = spacingMd),
        verticalArrangement = Arrangement.spacedBy(spacingSm),
        horizontalAlignment = Alignment.Start,
    ) {
        cactusButton(
            text = stringResource(R.string.buyer_return_item_form_confirm_button),
            onClick = onConfirm,
            modifier = Modifier
                .testTag("CONFIRM_BUTTON_TEST_TAG")
                .fillMaxWidth(),
            enabled = !state.isPageLoading,
            size = ComponentSize.Large,
        )
    }
}
