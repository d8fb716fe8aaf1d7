/*
 * Binds a fragment's WebView and its top and bottom views through fragment lifecycle callbacks,
 * sets up the WebView with CustomTabsWebViewClient, and decides whether clicked links go to
 * UrlLauncher. The view references are set when the fragment view is created and cleared when it
 * is destroyed, so they are null outside that span.
 */
package app.campaigns

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import navigation.links.ScreenTrackingCallbacks

class WebViewFragmentDelegate(
    @IdRes private val topViewId: Int,
    @IdRes private val bottomViewId: Int,
    internal val allowsNavigation: Boolean,
    private val customTabsLauncher: UrlLauncher,
    private val openInCustomTabs: Boolean
) : ScreenTrackingCallbacks() {

    private val webViewId = R.id.webview

    internal var webView: WebView? = null
    internal var topView: View? = null
    internal var bottomView: View? = null

    /**
     * When openInCustomTabs is true the link goes to the launcher and true tells the WebView not
     * to load it, whatever the launch result; otherwise false lets the WebView load it.
     */
    fun handleUrl(context: Context, uri: Uri): Boolean {
        if (openInCustomTabs) {
            customTabsLauncher.launchUrl(context, uri)
        }
        return openInCustomTabs
    }


    /**
     * Loads the given url into the bound WebView and does nothing before the view exists.
     */
    override fun trackScreen(url: String) {
        webView?.loadUrl(url)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        webView?.onPause()
        // pauseTimers acts on all WebViews in the process, not only this one.
        webView?.pauseTimers()
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        webView?.onResume()
        webView?.resumeTimers()
    }

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        webView = v.findViewById(webViewId)
        topView = v.findViewById(topViewId)
        bottomView = v.findViewById(bottomViewId)

        webView?.apply {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = CustomTabsWebViewClient(this@WebViewFragmentDelegate)
        }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        webView?.destroy()
        webView = null
        topView = null
        bottomView = null
    }
}
