/*
 * Supplies the current session through a suspending call, so it must run inside a coroutine.
 */
package com.fenlelia.messaging.core.common.data.base.session

interface SessionProvider {
    suspend fun provideSession(): SessionMessaging
}
