package it.subito.syvonex.impl.delete.mvi

import it.subito.syvonex.impl.delete.DeleteReason

/** What the delete-reasons dialog does once: close with the reason picked (null: none), or show an error. */
sealed interface DeleteReasonsSideEffect {
    data class Dismiss(val selectedDeleteReason: DeleteReason?) : DeleteReasonsSideEffect
    data class ShowError(val error: String) : DeleteReasonsSideEffect
}
