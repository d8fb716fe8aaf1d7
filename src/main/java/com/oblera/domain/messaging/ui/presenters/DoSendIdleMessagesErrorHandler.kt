package com.oblera.domain.messaging.ui.presenters

import e.a.a_2

internal object DoSendIdleMessagesErrorHandler : (Throwable) -> Unit {
    /**
     * Every error is handed to a_2.b; it is not rethrown from here.
     */
    override fun invoke(it: Throwable) {
        a_2.b(it)
    }
}
