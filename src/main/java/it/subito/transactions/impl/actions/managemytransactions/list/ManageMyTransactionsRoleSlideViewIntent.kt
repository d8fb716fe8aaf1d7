/*
 * Intents that a role slide fragment sends to its model: retrying, tapping a transaction element,
 * changing the active-only filter, and an initial setup.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import androidx.compose.runtime.internal.StabilityInferred
import it.subito.transactions.impl.common.domain.MMTTransactionElement
import app.mvi.ViewIntent

internal sealed class ManageMyTransactionsRoleSlideViewIntent : ViewIntent {
    @StabilityInferred(parameters = 1)
    data object OnRetryButtonClick : ManageMyTransactionsRoleSlideViewIntent()

    @StabilityInferred(parameters = 0)
    data class OnTransactionClick(val element: MMTTransactionElement) :
        ManageMyTransactionsRoleSlideViewIntent()

    @StabilityInferred(parameters = 1)
    data class OnActiveTransactionsToggleClick(val isChecked: Boolean) :
        ManageMyTransactionsRoleSlideViewIntent()

    /**
     * Carries both the tab role and the filter together, so the slide can be configured from a
     * single intent instead of two separate ones.
     */
    @StabilityInferred(parameters = 1)
    data class InitialSetup(
        val isBuyerTab: Boolean,
        val showOnlyActive: Boolean,
    ) : ManageMyTransactionsRoleSlideViewIntent()
}
