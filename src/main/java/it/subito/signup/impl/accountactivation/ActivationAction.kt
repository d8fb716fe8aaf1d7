package it.subito.signup.impl.accountactivation

import app.auth.AuthIntentFactory
import app.mvi.MviEffect

/**
 * Effects emitted by account activation. Parameterless cases are data objects, giving readable
 * toString and value equality.
 */
sealed class ActivationAction : MviEffect {

    data object OpenHomePage : ActivationAction()

    data object OpenSignUpPage : ActivationAction()

    data object OpenLoginPage : ActivationAction()

    data object OpenSettingsPage : ActivationAction()

    data object OpenPhoneVerificationPage : ActivationAction()

    data object ShowEmailVerifiedAlert : ActivationAction()

    data class OpenSuccessfulPage(
        val source: AuthIntentFactory.SignupMethod,
        val prefix: String
    ) : ActivationAction()

    /**
     * type lets the handler tell connection failures from the already-logged-in case.
     */
    data class ShowAlert(
        val title: String,
        val content: String,
        val type: ActivationErrorType
    ) : ActivationAction()

    data object Back : ActivationAction()

    data object CloseAlert : ActivationAction()

    data object ClosePage : ActivationAction()
}
