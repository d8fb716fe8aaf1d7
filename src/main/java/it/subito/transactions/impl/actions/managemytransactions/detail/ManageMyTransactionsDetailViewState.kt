/*
 * Holds the whole state that the transaction detail screen renders. Every field has a default, so
 * a bare instance shows no loader, no error, no actions and no widgets.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import app.mvi.ViewState2

import it.subito.transactions.api.common.domain.MMTState
import it.subito.transactions.api.common.domain.PickupInfo
import it.subito.transactions.impl.common.domain.TransactionData

/**
 * As a data class, copy can change only the named fields and keep the rest.
 */
internal data class ManageMyTransactionsDetailViewState(
    val swipeRefreshEnabled: Boolean = false,
    val isModal: Boolean = false,
    val showLoader: Boolean = false,
    val showError: Boolean = false,
    val toolbarHelpEnabled: Boolean = false,
    val pickupInfo: PickupInfo? = null,
    val mmtState: MMTState? = null,
    val trxData: TransactionData? = null,
    val actions: List<ButtonAction> = emptyList(),
    val widgets: List<DetailWidget> = emptyList()
) : ViewState2
