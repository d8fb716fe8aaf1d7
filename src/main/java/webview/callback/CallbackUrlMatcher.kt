package webview.callback

import android.net.Uri
import callback.query.CallbackQueryParams

/**
 * Matcher capable of check if an url matches the url param in case the callback exists
 */
class CallbackUrlMatcher(
        private val callbackData: CallbackQueryParams
) {

    /**
     * @param url url to verify
     * @return true if the url is the same as the url param
     */
    fun matchesUrl(url: String): Boolean {
        // Exact string comparison, so a trailing slash, a different query order or different
        // encoding makes it false.
        return callbackData.url == url
    }

    /**
     * @param url url to verify
     * @return the url with callback params url and after the change is done
     */
    fun appendCallbackParams(url: String): String {
        // Adds the parameter even if it is already present, so calling this twice adds it twice.
        // Uri.Builder encodes the value. A flow opened without a callback keeps its url as it is.
        if (callbackData.parameterName.isEmpty()) return url
        return Uri.parse(url)
                .buildUpon()
                .appendQueryParameter(callbackData.parameterName, callbackData.url)
                .build().toString()
    }
}
