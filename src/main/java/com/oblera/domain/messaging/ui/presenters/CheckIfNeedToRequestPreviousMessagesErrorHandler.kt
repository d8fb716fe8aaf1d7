package com.oblera.domain.messaging.ui.presenters

import e.a.a

internal object CheckIfNeedToRequestPreviousMessagesErrorHandler : Function1<Throwable, Unit> {
    /**
     * Error path of the previous-messages check; the throwable is passed on unchanged.
     */
    override fun invoke(error: Throwable) {
        a.b(error)
    }
}
