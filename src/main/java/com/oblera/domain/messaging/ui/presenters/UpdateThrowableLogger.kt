package com.oblera.domain.messaging.ui.presenters

import e.a.a

/**
 * Error handler
 */
internal object UpdateThrowableLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // The throwable is passed on unchanged; the message text keeps its leading space.
        a.b(throwable, " Error")
    }
}
