/*
 * Logs any error it receives through Timber at error level, then returns.
 */
package com.oblera.domain.messaging.ui.presenters

import timber.log.Timber

internal object CheckIfNeedToRequestPreviousMessagesErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
