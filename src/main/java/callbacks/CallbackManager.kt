package callbacks

import android.net.Uri
import app.integration.CallbackData

/**
 * Hands a web flow the url it must come back to, and recognises that url when the flow loads it.
 */
class CallbackManager(private val callbackData: CallbackData) {

    /**
     * True when [url] is the callback url, whatever query it carries.
     */
    fun isCallbackUrl(url: String): Boolean = url.startsWith(callbackData.url)

    /**
     * [url] with the callback url added under the callback parameter name.
     */
    fun buildUrl(url: String): String = Uri.parse(url)
        .buildUpon()
        .appendQueryParameter(callbackData.parameterName, callbackData.url)
        .build()
        .toString()
}
