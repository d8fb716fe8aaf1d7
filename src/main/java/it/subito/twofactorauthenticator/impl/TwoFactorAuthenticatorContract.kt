/*
 * Activity result contract that builds the launch intent through the injected factory from the
 * input's token and source. It reads the outcome back from a parcelable extra.
 */
package it.subito.twofactorauthenticator.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import app.auth3.InputTwoFactorAuth
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult

class TwoFactorAuthenticatorContract(
    private val twoFactorAuthenticatorRouter: ExternalIntentFactory,
) : ActivityResultContract<InputTwoFactorAuth, TwoFactorAuthenticatorResult>() {

    override fun createIntent(
        context: Context,
        input: InputTwoFactorAuth,
    ): Intent = twoFactorAuthenticatorRouter.createIntent(input.token, input.source)

    /**
     * The extra is read and cast first, then kept only for RESULT_OK. A cancelled result, a
     * missing extra or a wrong type therefore all give Generic.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): TwoFactorAuthenticatorResult =
        intent
            ?.getParcelableExtra<Parcelable>("TwoFactorAuthResult")
            ?.let { it as? TwoFactorAuthenticatorResult }
            ?.takeIf { resultCode == Activity.RESULT_OK }
            ?: TwoFactorAuthenticatorResult.Error.Generic
}
