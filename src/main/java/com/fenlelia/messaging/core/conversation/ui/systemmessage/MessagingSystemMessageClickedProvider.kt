package com.fenlelia.messaging.core.conversation.ui.systemmessage

import android.content.Context

/**
 * Receives only links the authorizer returned as non-null. Links whose presentation style is
 * "modal" go to SystemMessageClickUi instead.
 */
interface MessagingSystemMessageClickedProvider {

    /**
     * Called if an authorized system message link is clicked and its presentation style is not *modal*.
     *
     * @param context a Context
     * @param link the authorized link, built from [SYSTEM_MESSAGE_LINK_URL] with a callback url.
     */
    fun onSystemMessageLinkClicked(context: Context, link: String)
}
