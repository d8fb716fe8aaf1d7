/*
 * Defines the closed set of user actions the login screen feeds into its ViewIntent pipeline:
 * field edits (email, password, authentication source, modal flag), button presses, a two-factor
 * authentication outcome and a close request. Cases that carry data are plain classes whose
 * equals, hashCode and toString are written by hand to compare and print by field value. Cases
 * without data are singleton objects with constant hash codes. Because the hierarchy is sealed, a
 * when over LoginIntent can be checked for exhaustiveness, so adding a case surfaces every handler
 * that must cover it.
 */
package it.subito.login.impl

import androidx.compose.runtime.internal.StabilityInferred
import it.subito.login.api.AuthenticationSource
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult
import app.mvi.ViewIntent

@StabilityInferred(parameters = 1)
sealed class LoginIntent : ViewIntent {

    @StabilityInferred(parameters = 1)
    class SetEmail(val email: String) : LoginIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SetEmail) return false
            if (email != other.email) return false
            return true
        }

        override fun hashCode(): Int {
            return email.hashCode()
        }

        override fun toString(): String {
            return "SetEmail(email=$email)"
        }
    }

    @StabilityInferred(parameters = 1)
    class SetPassword(val password: String) : LoginIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SetPassword) return false
            if (password != other.password) return false
            return true
        }

        override fun hashCode(): Int {
            return password.hashCode()
        }

        override fun toString(): String {
            return "SetPassword(password=$password)"
        }
    }

    @StabilityInferred(parameters = 1)
    class SetAuthenticationSource(val source: AuthenticationSource) : LoginIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SetAuthenticationSource) return false
            return source == other.source
        }

        override fun hashCode(): Int {
            return source.hashCode()
        }

        override fun toString(): String {
            return "SetAuthenticationSource(source=$source)"
        }
    }

    @StabilityInferred(parameters = 1)
    class SetModal(val modal: Boolean) : LoginIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SetModal) return false
            return modal == other.modal
        }

        override fun hashCode(): Int {
            return modal.hashCode()
        }

        override fun toString(): String {
            return "SetModal(modal=$modal)"
        }
    }

    @StabilityInferred(parameters = 1)
    object Login : LoginIntent() {
        override fun equals(other: Any?): Boolean = this === other || other is Login

        override fun hashCode(): Int = 1638848318

        override fun toString(): String = "Login"
    }

    @StabilityInferred(parameters = 0)
    class TwoFactorAuthResultReceived(
        val result: TwoFactorAuthenticatorResult
    ) : LoginIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TwoFactorAuthResultReceived) return false
            if (result != other.result) return false
            return true
        }

        override fun hashCode(): Int {
            return result.hashCode()
        }

        override fun toString(): String {
            return "TwoFactorAuthResultReceived(result=$result)"
        }
    }

    @StabilityInferred(parameters = 1)
    object RecoverPassword : LoginIntent() {
        override fun equals(other: Any?): Boolean = this === other || other is RecoverPassword

        override fun hashCode(): Int = -649688652

        override fun toString(): String = "RecoverPassword"
    }

    @StabilityInferred(parameters = 1)
    object Register : LoginIntent() {
        override fun equals(other: Any?): Boolean = this === other || other is Register

        override fun hashCode(): Int = -675890514

        override fun toString(): String = "Register"
    }

    @StabilityInferred(parameters = 1)
    object TogglePasswordVisibility : LoginIntent() {
        override fun equals(other: Any?): Boolean = this === other || other is TogglePasswordVisibility

        override fun hashCode(): Int = 1837798540

        override fun toString(): String = "TogglePasswordVisibility"
    }

    @StabilityInferred(parameters = 1)
    object ErrorPageCTAClick : LoginIntent() {
        override fun equals(other: Any?): Boolean = this === other || other is ErrorPageCTAClick

        override fun hashCode(): Int = 94147460

        override fun toString(): String = "ErrorPageCTAClick"
    }

    @StabilityInferred(parameters = 1)
    class Close(
        val navigateUp: Boolean = false,
        val canceled: Boolean = false
    ) : LoginIntent() {
        /**
         * Two Close intents are equal only when both flags match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Close) return false
            if (navigateUp != other.navigateUp) return false
            return canceled == other.canceled
        }

        override fun hashCode(): Int {
            // Combines the flags in declaration order with multiplier 31. For example, navigateUp
            // = true and canceled = false give 31 * 1231 + 1237 = 39398, while the swapped flags
            // give 31 * 1237 + 1231 = 39578, so the two cases hash differently.
            var result = navigateUp.hashCode()
            result = 31 * result + canceled.hashCode()
            return result
        }

        override fun toString(): String {
            return "Close(navigateUp=$navigateUp, canceled=$canceled)"
        }
    }
}
