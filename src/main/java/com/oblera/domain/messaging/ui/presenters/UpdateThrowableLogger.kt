/*
 * Logs each throwable it receives through Timber at error level, with a short fixed message.
 */
package com.oblera.domain.messaging.ui.presenters

import timber.log.Timber

/**
 * Error handler
 */
internal object UpdateThrowableLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, " Error")
    }
}
