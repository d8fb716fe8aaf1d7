/*
 * Turns a failed network call into a view state: an HTTP error whose message is
 * "PWD:missing-password" becomes Loading, and every other error becomes Empty.
 */
package it.subito.passwordstrength.impl

import app.network.errorMessage
import compose.ViewState2
import network.HttpError
import network.NetworkError as NetworkError2
class CallErrorMapper : PasswordStrengthEvaluator {

    override fun evaluate(callError: NetworkError2): ViewState2 {
        return when (callError) {
            is HttpError -> when (callError.errorMessage()) {
                "PWD:missing-password" -> ViewState2.Loading.instance
                else -> ViewState2.Empty.instance
            }
            else -> ViewState2.Empty.instance
        }
    }
}
