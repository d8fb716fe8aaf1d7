package it.subito.transactions.impl.actions.managemytransactions.detail

import app.mvi.MviViewModel

/**
 * The model of a transaction's detail as its screen takes it (ManageMyTransactionsDetailModelImpl).
 */
internal interface DetailPresenter :
    MviViewModel<ManageMyTransactionsDetailViewState, ManageMyTransactionsDetailEffect, ManageMyTransactionsDetailViewIntent>
