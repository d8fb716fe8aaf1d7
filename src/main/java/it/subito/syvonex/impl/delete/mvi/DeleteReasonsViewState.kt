/*
 * Holds the delete-reasons screen state: a title, the reasons offered, the current selection and a
 * loading flag.
 */
package it.subito.syvonex.impl.delete.mvi

import app.mvi.ViewState2
import it.subito.syvonex.impl.delete.DeleteReason

data class DeleteReasonsViewState(
    val title: String = "",
    val deleteReasons: List<DeleteReason> = listOf(),
    val selected: DeleteReason? = null,
    val loading: Boolean = false,
) : ViewState2
