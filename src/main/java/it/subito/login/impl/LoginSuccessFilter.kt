package it.subito.login.impl

import kotlinx.coroutines.flow.FlowCollector
import session.SessionState

/**
 * Forwards to [upstream] only the [SessionState.LoggedIn] values it receives.
 */
public class LoginSuccessFilter(
    private val upstream: FlowCollector<SessionState>
) : FlowCollector<SessionState> {
    /**
     * Every other state is dropped without emitting, so upstream receives only logins.
     */
    override suspend fun emit(value: SessionState) {
        if (value is SessionState.LoggedIn) {
            upstream.emit(value)
        }
    }
}
