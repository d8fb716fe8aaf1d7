/*
 * Shows an error dialog with a fixed title, a message from the given string resource and a single
 * OK button. It is built with cancelable set to false and no close button, so the button is its
 * only built-in exit. The caller must stop composing the dialog in onDialogButtonClick.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.common.ui.compose.composables.CactusDialog
import it.subito.common.ui.compose.composables.DialogButtonConfiguration
import it.subito.transactions.impl.R

@Composable
internal fun ErrorDialog(
    onDialogButtonClick: () -> Unit,
    messageRes: Int,
) {
    CactusDialog(
        modifier = Modifier.testTag("ERROR_DIALOG_TEST_TAG"),
        title = stringResource(id = R.string.gf_returns_alert_title),
        subtitle = stringResource(id = messageRes),
        cancelable = false,
        showCloseButton = false,
        positiveButton = DialogButtonConfiguration(
            text = stringResource(id = it.subito.common.ui.R.string.common_ok),
            type = DialogButtonConfiguration.ButtonType.SOLID,
            onButtonClick = onDialogButtonClick
        )
    )
}
