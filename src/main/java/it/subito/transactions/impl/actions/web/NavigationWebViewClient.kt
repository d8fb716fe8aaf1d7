package it.subito.transactions.impl.actions.web

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

internal class NavigationWebViewClient(private val fragment: WebNavigationFragment) :
    WebViewClient() {

    /**
     * Reports the title after every finished page; pages without a title send nothing.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.title?.let {
            fragment.presenter.onTitleReceived(title = it)
        }
    }

    /**
     * WebView calls this off the main thread. A null request is reported as the text "null".
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Every requested URL is reported to the presenter; loading itself is left to the default handling.
        fragment.presenter.shouldOverrideUrl(url = request?.url.toString())
        return super.shouldInterceptRequest(view, request)
    }
}
