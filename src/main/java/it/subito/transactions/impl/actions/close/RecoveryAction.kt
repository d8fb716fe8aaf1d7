/*
 * Pairs a message resource with the close action to re-dispatch on recovery.
 */
package it.subito.transactions.impl.actions.close

data class RecoveryAction(
    val messageResId: Int,
    val trigger: CloseAction,
)
