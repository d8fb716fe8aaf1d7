package com.fenlelia.messaging.core.conversation.data.usecase

import android.net.Uri

/**
 * Use case to update the webview [url] to add [callbackUrl] into mc_callback_url query key
 */
class GenerateWebViewUrlWithCallback {
    /**
     * Updates the webview [url] to add [callbackUrl] into mc_callback_url query key
     */
    operator fun invoke(url: String?, callbackUrl: String?): String {
        // A value already under mc_callback_url is kept, and a second one is appended. The
        // callback value is percent-encoded by the builder.
        return Uri.parse(url).buildUpon()
            .appendQueryParameter(CALLBACK_URL_KEY, callbackUrl)
            .build()
            .toString()
    }

    companion object {
        private const val CALLBACK_URL_KEY = "mc_callback_url"
    }
}
