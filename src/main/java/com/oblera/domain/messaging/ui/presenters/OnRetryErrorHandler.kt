/*
 * Logs every Throwable passed to it through Timber's error level.
 */
package com.oblera.domain.messaging.ui.presenters

import timber.log.Timber

internal object OnRetryErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
