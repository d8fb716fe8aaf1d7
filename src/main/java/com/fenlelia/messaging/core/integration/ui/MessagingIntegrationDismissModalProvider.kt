package com.fenlelia.messaging.core.integration.ui

import androidx.fragment.app.DialogFragment

/**
 * A provider to customize the behaviour of the modal that appear when the user clicks the dismiss button of an Integration message.
 */
interface MessagingIntegrationDismissModalProvider {
    /**
     * It's used to check if the modal must appear or not.
     *
     * @param integrationName The name of the integration that the action dismiss.
     * @param actionName The name of the action that had been dismissed.
     * @return If it's true, modal will not appear and the dismiss will be sent immediately.
     * If it's false, the modal will appear and the dismiss will not be sent immediately.
     */
    fun shouldDismissWithoutConfirmation(integrationName: String?, actionName: String?): Boolean {
        // Defaults to true, so dismissals are sent at once and no modal is shown unless an
        // implementation overrides this.
        return true
    }

    /**
     * The default implementation returns a [MessagingIntegrationDismissConfirmationDialogFragment].
     * If you want to replace to using your own Custom DialogFragment, you can override this method and return your own dialog.
     *
     * @param integrationName The name of the integration that the action dismiss.
     * @param actionName The name of the action that had been dismissed.
     * @return a DialogFragment instance.
     */
    fun confirmationDialogFragment(integrationName: String?, actionName: String?): DialogFragment {
        // The default ignores both names and returns a new dialog instance on every call.
        return MessagingIntegrationDismissConfirmationDialogFragment()
    }
}
