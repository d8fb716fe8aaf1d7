/*
 * Drives a web page view: loads the URL built by the callback manager, closes the host activity on
 * a callback URL and otherwise reports the URL to cookieRepository.
 */
package transactions.web

import app.storage.Listener
import callbacks.CallbackManager
import it.subito.transactions.impl.actions.web.WebNavigationFragment

/**
 * view must be a WebNavigationFragment, since the casts below fail for any other view.
 */
class WebNavigationPresenter(
    private val url: String,
    private val callbackManager: CallbackManager,
    private val cookieRepository: Listener,
    private val view: WebNavigationView,
) {

    private var cookiesCleared = false

    fun shouldOverrideUrl(url: String) {
        if (callbackManager.isCallbackUrl(url)) {
            (view as WebNavigationFragment).activity?.finish()
        } else {
            cookieRepository.onSelected(url)
        }
    }

    fun loadUrl() {
        val u = callbackManager.buildUrl(url)
        (view as WebNavigationFragment).loadUrl(u)
    }

    fun clearCookies() {
        cookieRepository.onCancel()
        cookiesCleared = true
    }

    fun onTitleReceived(title: String) {
        // The flag is never reset, so after clearCookies no title is set again.
        if (!cookiesCleared) {
            (view as WebNavigationFragment).setTitle(title)
        }
    }
}
