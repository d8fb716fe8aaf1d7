/*
 * Inputs dispatched to DeletionViewModel, where reduceEvent turns each one into the next
 * DeletionState.
 */
package it.subito.settings.deletion.impl

sealed class DeletionEvent {

    data object Requested : DeletionEvent()

    data object Confirmed : DeletionEvent()

    data object GenericError : DeletionEvent()

    data object LoginCanceled : DeletionEvent()

    data object LoginSuccess : DeletionEvent()
}
