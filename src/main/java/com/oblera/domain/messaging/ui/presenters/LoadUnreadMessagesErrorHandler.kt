/*
 * Accepts any Throwable and does nothing with it, not even logging.
 */
package com.oblera.domain.messaging.ui.presenters

internal object LoadUnreadMessagesErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) { }
}
