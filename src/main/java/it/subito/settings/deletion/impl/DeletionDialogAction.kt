/*
 * Dialog navigation that DeletionViewModel asks of its screen: close it, or open login.
 */
package it.subito.settings.deletion.impl

sealed class DeletionDialogAction {
    data object Close : DeletionDialogAction()
    data object OpenLogin : DeletionDialogAction()
}
