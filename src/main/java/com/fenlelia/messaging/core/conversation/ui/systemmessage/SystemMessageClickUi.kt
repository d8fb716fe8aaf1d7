/*
 * Shows a system message link in a web view, given its callback URL.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

interface SystemMessageClickUi {
    fun showSystemMessageWebView(
        label: String?,
        url: String?,
        subType: String,
        callbackUrl: String
    )
}
