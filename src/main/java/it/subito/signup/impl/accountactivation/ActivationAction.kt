/*
 * Closed set of one-shot MVI effects for the activation screen: page navigations, alerts and close
 * or back steps, two of which carry data.
 */
package it.subito.signup.impl.accountactivation

import app.auth.AuthIntentFactory
import app.mvi.MviEffect

sealed class ActivationAction : MviEffect {

    data object OpenHomePageAction : ActivationAction()

    data object OpenSignUpPageAction : ActivationAction()

    data object OpenLoginPageAction : ActivationAction()

    data object OpenSettingsPageAction : ActivationAction()

    data object OpenPhoneVerificationPageAction : ActivationAction()

    data object ShowEmailVerifiedAlertAction : ActivationAction()

    /**
     * Navigation to the success page carries the signup method and a prefix string.
     */
    data class OpenSuccessfulPageAction(
        val source: AuthIntentFactory.SignupMethod,
        val prefix: String
    ) : ActivationAction()

    /**
     * Alert with title and content text; type separates connection errors from already-logged
     * ones.
     */
    data class ShowAlertAction(
        val title: String,
        val content: String,
        val type: ActivationErrorType
    ) : ActivationAction()

    data object BackAction : ActivationAction()

    data object CloseAlertAction : ActivationAction()

    data object ClosePageAction : ActivationAction()
}
