/*
 * Declares suspend handlers for a titled confirmation with optional confirm and cancel callbacks,
 * and for a listing's saved-search status.
 */
package it.subito.savedsearches.impl

interface SearchActionsIntentHandler {
    suspend fun confirmAction(
        title: String,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    )

    suspend fun fetchSavedSearchStatus(listingId: String)
}
