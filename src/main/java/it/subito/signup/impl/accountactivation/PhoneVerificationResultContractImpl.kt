/*
 * Activity result contract that launches the phone verification widget from an
 * AccountActivationInput and reads its outcome back. createIntent maps the signup method to a
 * social network and hands everything to the widget router. parseResult unpacks the returned extra
 * into an Either, with Left for any failure.
 */
package it.subito.signup.impl.accountactivation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.auth.AuthIntentFactory
import app.core.Either
import app.login.social.SocialNetwork
import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetRouterImpl

data class PhoneVerificationResultContractImpl(
    private val phoneVerificationWidgetRouter: PhoneVerificationWidgetRouterImpl
) : PhoneVerificationContract() {

    override fun createIntent(
        context: Context,
        input: AccountActivationInput
    ): Intent {
        val userId = input.userId
        val activationKey = input.token
        // This when is used as a value with no else branch, so any new SignupMethod value must be
        // mapped here or this stops compiling.
        val socialNetwork = when (input.source) {
            AuthIntentFactory.SignupMethod.Email -> SocialNetwork.Email
            AuthIntentFactory.SignupMethod.GoogleSignup -> SocialNetwork.Google
            AuthIntentFactory.SignupMethod.FacebookSignup -> SocialNetwork.Facebook
        }
        val authenticationSource = input.authenticationSource
        return phoneVerificationWidgetRouter.createIntent(
            userId,
            activationKey,
            socialNetwork,
            authenticationSource,
            null
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Either<Unit, PhoneVerificationWidgetResult> {
        // A null intent or a missing extra both give null here.
        val data = intent?.getParcelableExtra<Parcelable>("PhoneVerificationResult")
        val result = data as? PhoneVerificationWidgetResult
        // Left(Unit) unless the result code is RESULT_OK and the extra is a
        // PhoneVerificationWidgetResult; for example, a cancelled result with valid data still
        // gives Left.
        return if (resultCode != Activity.RESULT_OK || result == null) Either.Left(Unit) else Either.Right(result)
    }
}
