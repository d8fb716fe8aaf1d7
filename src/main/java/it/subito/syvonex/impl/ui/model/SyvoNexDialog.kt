/*
 * Dialogs the screen can raise; only the rating variant carries data, a user token.
 */
package it.subito.syvonex.impl.ui.model

sealed interface SyvoNexDialog {

    data object DeleteAdDialog : SyvoNexDialog

    data class AdDeletedAndRateBuyerDialog(val userToken: String) : SyvoNexDialog

}
