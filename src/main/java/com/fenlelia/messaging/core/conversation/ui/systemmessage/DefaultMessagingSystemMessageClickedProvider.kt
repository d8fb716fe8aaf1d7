package com.fenlelia.messaging.core.conversation.ui.systemmessage

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an authorized system message link in the app that handles it, usually the browser.
 */
open class DefaultMessagingSystemMessageClickedProvider : MessagingSystemMessageClickedProvider {
    override fun onSystemMessageLinkClicked(context: Context, link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
