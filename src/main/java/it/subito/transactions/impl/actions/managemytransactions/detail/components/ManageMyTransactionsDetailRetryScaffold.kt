/*
 * Shows an error state for the transactions summary, built from the content-info scaffold with a
 * retry icon, an error description and a single solid retry button.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail.components

import app.ui.action.MenuAction
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.transactions.impl.R

@Composable
internal fun ManageMyTransactionsDetailRetryScaffold(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    contentInfoScaffoldWithDefaults(
        titleRes = R.string.transactions_summary_title,
        modifier = modifier,
        subtitleRes = R.string.transactions_alert_error_description,
        subtitleLabelRes = null,
        iconRes = R.drawable.ic_cactus_atomicsymbol_retry,
        buttons = listOf(MenuAction(R.string.transactions_alert_error_button, ButtonVariant.Solid, onButtonClick)),
    )
}
