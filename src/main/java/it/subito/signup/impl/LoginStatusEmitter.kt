/*
 * Collects session states and, for each logged-in state, asks the presenter's view, when one is
 * attached, to finish successfully.
 */
package it.subito.signup.impl

import kotlinx.coroutines.flow.FlowCollector
import session.SessionState

/** The class responsible for observing login status */
internal class LoginStatusEmitter(
    private val presenter: SignUpPresenter
) : FlowCollector<SessionState> {
    override suspend fun emit(value: SessionState) {
        if (value is SessionState.LoggedIn) {
            presenter.view?.finishWithSuccess()
        }
    }
}
