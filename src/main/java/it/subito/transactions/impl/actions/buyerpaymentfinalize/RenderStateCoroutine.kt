/*
 * Validates the presenter's current state and applies the result, turning any failure into a UI
 * reaction. A not-logged-in error launches login for a result, and other errors close the loading
 * dialog and show a network or generic integration error.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import app.integration.ErrorContent
import app.ui3.dismissLoadingDialog
import it.subito.login.api.AuthenticationSource
import it.subito.settings.billinginfo.api.NotLoggedInException
import it.subito.transactions.api.common.exceptions.TransactionException

internal suspend fun CyviRelPresenter.renderStateCoroutine() {
    try {
        val processedState = stateValidationUseCase.process(state)
        applyValidationResult(processedState)
    } catch (ex: Throwable) {
        // A presenter without an attached view has nowhere to report, so the error is dropped.
        if (!isAttached) return
        // UserNotLoggedIn is matched by type, while NotLoggedInException is compared with == as a
        // single value.
        if (ex is TransactionException.UserNotLoggedIn || ex == NotLoggedInException) {
            // The cast assumes the attached view is a CyviRelFragment and throws otherwise.
            with(view as CyviRelFragment) {
                startActivityForResult(
                    loginRouter.createIntent(AuthenticationSource.DEFAULT, true, null),
                    // request code of the login result
                    1903
                )
            }
        } else {
            // Only NetworkError maps to the network content; every other throwable gets the
            // generic content.
            val error = when(ex) {
                is TransactionException.NetworkError -> ErrorContent.NetworkErrorContent.INSTANCE
                else -> ErrorContent.GenericErrorContent.INSTANCE
            }
            with(view as CyviRelFragment) {
                // The loading dialog is closed before the error is shown.
                dismissLoadingDialog()
            }
            showIntegrationError(view, error)
        }
    }
}
