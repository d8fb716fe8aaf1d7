/*
 * Turns any fragment result into an alert-button intent for the error type fixed at construction,
 * ignoring the request key and bundle.
 */
package it.subito.signup.impl.accountactivation

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class AlertButtonResultListener(
    private val activity: AccountActivationActivity,
    private val type: ActivationErrorType
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.dispatchViewIntent(AccountActivationViewIntent.OnAlertButtonClick(type))
        // Clears any stored result under this key, so it is not delivered again.
        activity.supportFragmentManager.clearFragmentResult("positive_button_request")
    }
}
