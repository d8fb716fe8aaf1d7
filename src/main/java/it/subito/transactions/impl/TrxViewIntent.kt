package it.subito.transactions.impl

import app.mvi.ViewIntent

/**
 * [ViewIntent] for [TrxViewState] state.
 */
interface TrxViewIntent : ViewIntent
