/*
 * User actions the delete reasons dialog sends to its model: closing, picking a reason, and
 * confirming the current pick.
 */
package it.subito.syvonex.impl.delete.mvi

import app.mvi.ViewIntent
import it.subito.syvonex.impl.delete.DeleteReason

sealed interface DeleteReasonsViewIntent : ViewIntent {
    object CloseRequested : DeleteReasonsViewIntent

    data class DeleteReasonSelected(val deleteReason: DeleteReason) : DeleteReasonsViewIntent

    object SelectionConfirmed : DeleteReasonsViewIntent
}
