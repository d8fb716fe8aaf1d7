/*
 * Copies the HTTP client's cookies for the base URL into the WebView cookie store the first time a
 * matching marketplace or checkout address is selected. On cancel, it forgets which domains were
 * synced and removes all WebView cookies.
 */
package net.melbetec

import android.webkit.CookieManager
import app.storage.Listener
import errors2.Environment2
import java.util.regex.Pattern
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class WebCookieSynchronizer(
        private val cookieJar: CookieJar,
        private val cookieManager: CookieManager,
        private val environment: Environment2
) : Listener {

    /**
     * Domains already synced, so each domain is copied only once until onCancel clears this list.
     */
    private val domains = ArrayList<String>()

    override fun onSelected(url: String) {

        val m = Pattern.compile("^http[s]*://[a-zA-Z0-9\\.\\-]*(marketplace|checkout)\\.(i(n)?t|pre)\\.example(:[0-9]{0,5})?(/.*)?\$").matcher(url)

        val selectedDomain = if (m.matches()) {
            when {
                url.contains("marketplace.it.example") -> ".marketplace.it.example"
                url.contains("checkout.it.example") -> ".checkout.it.example"
                else -> null
            }
        } else {
            null
        }

        // The domain is recorded even when the base URL fails to parse, so a later selection does
        // not retry the copy.
        if (selectedDomain != null && !domains.contains(selectedDomain)) {
            val httpUrl = environment.baseUrl().toHttpUrlOrNull()
            if (httpUrl != null) for (cookie in cookieJar.loadForRequest(httpUrl)) {
                cookieManager.setCookie(url, cookie.toString())
            }
            domains.add(selectedDomain)
        }
    }

    override fun onCancel() {
        domains.clear()
        cookieManager.removeAllCookies(null)
    }
}
