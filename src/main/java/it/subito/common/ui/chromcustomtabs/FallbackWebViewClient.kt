package it.subito.common.ui.chromcustomtabs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The fallback browser's client: web pages load in the web view, any other scheme (mailto:, tel:,
 * an app's own) goes to the app that handles it.
 */
class FallbackWebViewClient(private val activity: Activity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ex: ActivityNotFoundException) {
            // Nothing handles it: the page stays where it is.
        }
        return true
    }
}
