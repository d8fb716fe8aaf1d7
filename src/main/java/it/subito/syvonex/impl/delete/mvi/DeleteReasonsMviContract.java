/*
 * Binds MviViewModel to DeleteReasonsViewState, DeleteReasonsSideEffect and
 * DeleteReasonsViewIntent for the delete-reasons screen.
 */
package it.subito.syvonex.impl.delete.mvi;

import app.mvi.MviViewModel;

public interface DeleteReasonsMviContract extends MviViewModel<DeleteReasonsViewState, DeleteReasonsSideEffect, DeleteReasonsViewIntent> {
}
