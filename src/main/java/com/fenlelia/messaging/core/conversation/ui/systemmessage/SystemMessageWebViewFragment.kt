/*
 * Shows a system message link in a web view: create puts the label, link, subtype and close
 * callback URL into the arguments bundle, onCreate reads them into fields, and initWebView sets
 * the title and loads the URL.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.fenlelia.messaging.core.conversation.ui.views.MessagingWebViewFragment

/**
 * Fragment that displays a system message link in a web view.
 */
open class SystemMessageWebViewFragment : MessagingWebViewFragment() {

    /**
     * Both fields stay null when the arguments lack their keys; a null label clears the title and
     * a null URL loads nothing.
     */
    protected var systemMessageLinkLabel: String? = null
    protected var systemMessageLinkUrl: String? = null

    override fun initWebView(view: View) {
        super.initWebView(view)
        webViewTitle.text = systemMessageLinkLabel
        systemMessageLinkUrl?.let {
            webView.loadUrl(it)
        }
    }

    /**
     * initWebView reads these fields, so they have to be set before it runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        systemMessageLinkLabel = arguments?.getString(LABEL_KEY)
        systemMessageLinkUrl = arguments?.getString(LINK_KEY)
        setCallbackUrlToClose(arguments?.getString(SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE))
    }

    companion object {
        val TAG: String = SystemMessageWebViewFragment::class.java.name

        const val LABEL_KEY = "label"
        const val SUBTYPE_KEY = "subType"
        const val LINK_KEY = "link"

        const val SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE = "SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE"

        /**
         * The values go into the arguments bundle so that they survive when the framework
         * recreates the fragment.
         */
        fun create(label: String?, link: String?, subtype: String, callbackUrlToClose: String): SystemMessageWebViewFragment {
            return SystemMessageWebViewFragment().apply {
                arguments = bundleOf(LABEL_KEY to label, LINK_KEY to link, SUBTYPE_KEY to subtype, SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE to callbackUrlToClose)
            }
        }
    }
}
