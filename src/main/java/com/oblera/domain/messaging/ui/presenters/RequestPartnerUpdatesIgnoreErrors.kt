/*
 * Error callback that discards every throwable it receives, without logging or rethrowing.
 */
package com.oblera.domain.messaging.ui.presenters

internal object RequestPartnerUpdatesIgnoreErrors : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // empty
    }
}
