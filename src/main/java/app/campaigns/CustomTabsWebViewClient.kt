package app.campaigns

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.lazy.Serializable2
import app.ui3.hide
import app.ui3.makeInvisible
import app.ui3.setVisibleOrGone
import app.ui3.setVisibleOrInvisible
import app.ui3.show

/**
 * Routes WebView link loads to the fragment delegate and switches its top, web and bottom views
 * around each page load, depending on whether the load reported an error.
 */
class CustomTabsWebViewClient(private val owner: WebViewFragmentDelegate) : WebViewClient() {

    /**
     * Set by any resource, HTTP or SSL error and reset when the next page starts, so it covers
     * only the current load.
     */
    private var hasError = false

    @Serializable2
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        // Returning true keeps the WebView from loading the URL itself.
        return owner.handleUrl(view.context, uri)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With no view or context the WebView loads the URL itself, and a missing request URL is
        // passed on as Uri.EMPTY.
        val context = (view ?: return false).context ?: return false
        val uri = request?.url ?: Uri.EMPTY
        return owner.handleUrl(context, uri)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        owner.topView?.hide(true)
        // Example: after an error with allowsNavigation false, the web view stays invisible and
        // the bottom view is shown; with no error the web view shows and the bottom view is gone.
        owner.webView?.setVisibleOrInvisible(!hasError || owner.allowsNavigation, true)
        owner.bottomView?.setVisibleOrGone(hasError && !owner.allowsNavigation, true)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        hasError = false
        owner.topView?.show(true)
        owner.bottomView?.hide(true)
        owner.webView?.makeInvisible(true)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        hasError = true
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        hasError = true
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        super.onReceivedSslError(view, handler, error)
        hasError = true
    }
}
