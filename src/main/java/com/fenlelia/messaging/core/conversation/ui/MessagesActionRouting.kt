package com.fenlelia.messaging.core.conversation.ui

import android.net.Uri

/**
 * Declares two Boolean actions, one on a URI and one on a phone string; the nested null
 * implementation returns false for both.
 */
interface MessagesActionRouting {
    fun openUrl(uri: Uri): Boolean
    fun openPhone(phone: String): Boolean

    open class NullMessagesActionRouting : MessagesActionRouting {

        override fun openUrl(uri: Uri): Boolean = false
        override fun openPhone(phone: String): Boolean = false
    }
}
