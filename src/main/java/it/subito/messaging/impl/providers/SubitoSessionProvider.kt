/*
 * Gives the messaging library a session built from the current session secret, which is read anew
 * on every provideSession call.
 */
package it.subito.messaging.impl.providers

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import session.credentials.SessionState

class SubitoSessionProvider(
    private val sessionStatusProvider: SessionState,
) : SessionProvider {
    override suspend fun provideSession(): SessionMessaging =
        MessagingSession(sessionStatusProvider.sessionSecret)
}
