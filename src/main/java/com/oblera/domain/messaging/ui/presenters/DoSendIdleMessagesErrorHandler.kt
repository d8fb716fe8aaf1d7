/*
 * Logs any Throwable it receives through Timber at error level.
 */
package com.oblera.domain.messaging.ui.presenters

import timber.log.Timber

internal object DoSendIdleMessagesErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
