/*
 * Forwards every session status from sessionStatusProvider to onLoginStatusChanged; an upstream
 * error is logged and ends collection without rethrowing.
 */
package it.subito.survey.impl.medallia

import kotlinx.coroutines.flow.catch
import app.logging.Logs

internal suspend fun MedalliaInitializer.observeLoginStatus() {
    sessionStatusProvider.observeSessionStatus()
        .catch { throwable ->
            Logs.forest.log(
                "Medallia stopped observing login status",
                throwable,
            )
        }
        .collect { user ->
            onLoginStatusChanged(user)
        }
}
