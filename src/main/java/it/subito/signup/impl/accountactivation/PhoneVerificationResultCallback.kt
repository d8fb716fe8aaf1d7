/*
 * Bridges the activity result API to the MVI flow: the phone verification outcome, success or
 * Left, is wrapped unchanged in PhoneVerificationResultReceived and dispatched through the
 * activity.
 */
package it.subito.signup.impl.accountactivation

import androidx.activity.result.ActivityResultCallback
import app.core.Either
import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult

class PhoneVerificationResultCallback(
    private val activity: AccountActivationActivity
) : ActivityResultCallback<Either<Unit, PhoneVerificationWidgetResult>> {

    override fun onActivityResult(result: Either<Unit, PhoneVerificationWidgetResult>) {
        activity.dispatchViewIntent(AccountActivationViewIntent.PhoneVerificationResultReceived(result))
    }
}
