/*
 * Lists the one-shot effects the transaction detail screen can emit: going back, closing, opening
 * a conversation, transaction, assistant or website, and showing a snackbar. Several carry the
 * data or ready-made Intent that their handler needs.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import android.content.Intent

import app.mvi.MviEffect

internal sealed class ManageMyTransactionsDetailEffect : MviEffect {
    data object NavigateBack : ManageMyTransactionsDetailEffect()
    data object Close : ManageMyTransactionsDetailEffect()
    data class NavigateToConversation(val userId: String, val adUrn: String) : ManageMyTransactionsDetailEffect()
    data class NavigateToTransaction(val intent: Intent) : ManageMyTransactionsDetailEffect()
    data class OpenWebsite(val url: String) : ManageMyTransactionsDetailEffect()
    /**
     * Carries no data, so whoever handles it decides what the snackbar shows.
     */
    data object DisplaySnackBar : ManageMyTransactionsDetailEffect()
    data class NavigateToAssistant(val intent: Intent) : ManageMyTransactionsDetailEffect()
}
