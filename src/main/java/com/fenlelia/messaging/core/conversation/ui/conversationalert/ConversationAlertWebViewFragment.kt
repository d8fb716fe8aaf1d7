/*
 * Web view screen for an alert action. create packs a display name and URL into the fragment
 * arguments, onCreate reads them back, and initWebView shows the name as the title and loads the
 * URL. This relies on fragment lifecycle order: onCreate runs before the view exists, so both
 * fields are set by the time initWebView reads them.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenlelia.messaging.core.conversation.ui.views.MessagingWebViewFragment

internal open class ConversationAlertWebViewFragment : MessagingWebViewFragment() {
    /**
     * Stays null when there are no arguments or the key is absent; the title is then set to null.
     */
    protected var conversationAlertDisplayName: String? = null
    protected var conversationAlertActionUrl: String? = null

    override fun initWebView(view: View) {
        super.initWebView(view)
        webViewTitle.text = conversationAlertDisplayName
        // With no URL, nothing is loaded and the web view stays as the base class left it.
        conversationAlertActionUrl?.let { webView.loadUrl(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match the ones written in generateConversationAlertIntent.
            conversationAlertDisplayName = it.getString("CONVERSATION_ALERT_DISPLAY_NAME")
            conversationAlertActionUrl = it.getString("CONVERSATION_ALERT_ACTION_URL")
        }
    }

    companion object {
        private fun generateConversationAlertIntent(
            conversationAlertDisplayName: String?,
            conversationAlertActionUrl: String?
        ) = Intent().apply {
            putExtra("CONVERSATION_ALERT_DISPLAY_NAME", conversationAlertDisplayName)
            putExtra("CONVERSATION_ALERT_ACTION_URL", conversationAlertActionUrl)
        }

        fun create(
            conversationAlertDisplayName: String,
            conversationAlertActionUrl: String
        ): ConversationAlertWebViewFragment {
            val fragment = ConversationAlertWebViewFragment()
            val bundle = generateConversationAlertIntent(
                conversationAlertDisplayName,
                conversationAlertActionUrl
            ).extras
            fragment.arguments = bundle
            return fragment
        }
        val TAG: String = ConversationAlertWebViewFragment::class.java.name
    }
}
