/*
 * Shows the detail screen's retry scaffold. Its button callback is built by rememberInputAction
 * from the fragment, its model and the Refresh intent.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import app.compose.actions.rememberInputAction
import androidx.compose.runtime.Composable
import it.subito.transactions.impl.actions.managemytransactions.detail.components.ManageMyTransactionsDetailRetryScaffold

internal class RefreshContent(private val fragment: ManageMyTransactionsDetailFragment) {
    @Composable
    operator fun invoke() {
        ManageMyTransactionsDetailRetryScaffold(
            onButtonClick = rememberInputAction(
                fragment,
                fragment.model,
                ManageMyTransactionsDetailViewIntent.Refresh
            )
        )
    }
}
