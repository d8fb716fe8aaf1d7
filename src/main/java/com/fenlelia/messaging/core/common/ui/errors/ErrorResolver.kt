/*
 * Resolves errors for a UI of type UI by logging each throwable, normalizing it to a
 * MessagingException and passing it to a subclass's displayError. getStringResource is a helper
 * subclasses can use to pick a message string, via the cause-chain checks in ErrorResolverKt.
 */
package com.fenlelia.messaging.core.common.ui.errors

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.MissingPermissionException
import com.fenlelia.messaging.core.common.data.MessagingException
import logging.Logger2

/**
 * This class abstracts the logic needed to map exceptions to SDK specific errors and how each one
 * of them is to be displayed.
 */
abstract class ErrorResolver<UI> {

    /**
     * Logs with a fixed tag before anything is shown, so every error is recorded even if display
     * fails.
     */
    fun displayError(throwable: Throwable, ui: UI) {
        val forest = Logger2.forest
        forest.setTag("MESSAGING_TAG")
        forest.logThrowable(throwable)
        if (throwable is MessagingException) {
            // The smart cast to MessagingException makes this call pick the abstract overload, not
            // recurse into this method.
            displayError(throwable, ui)
        } else {
            val resolvedException = MessagingException(throwable)
            displayError(resolvedException, ui)
        }
    }

    fun getStringResource(messagingException: MessagingException): Int {
        // The first matching branch wins. For example, a chain holding both BlockUserException and
        // ServerException yields the blocking message, so reordering changes the text users see.
        return when {
            messagingException.isBlockingError() -> R.string.mc_error_blocking_user
            messagingException.isUnblockingError() -> R.string.mc_error_unblocking_user
            messagingException.isClassOf(MissingPermissionException::class.java) -> R.string.mc_missing_write_permissions
            messagingException.isDeletingError() -> R.string.mc_error_removing_conversation
            messagingException.isConnectivityError() -> R.string.mc_connectivity_error_message
            else -> R.string.mc_generic_error_message
        }
    }

    abstract fun displayError(exception: MessagingException, ui: UI)
}
