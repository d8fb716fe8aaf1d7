/*
 * Drives an integration web view. A progress bar replaces the view only while the first page
 * loads. Navigating to the callback URL closes the flow instead of loading that page.
 */
package com.fenlelia.messaging.core.integration.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.fenlelia.messaging.core.common.ui.MessagingUI

internal open class IntegrationWebViewClient(
    private val integrationWebViewFragment: IntegrationWebViewFragment,
    private val progressBar: ProgressBar,
    private val integrationCallbackUrl: String?
) : WebViewClient() {

  private val integrationListenerManager =
      MessagingUI.objectLocator.provideIntegrationListenerManager()

  /**
   * Cleared on the first page start, so later navigations keep the web view visible while they
   * load, and onPageFinished hides the bar again each time.
   */
  private var firstLoad = true

  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

    // Exact string match. The fragment is told and the listener manager runs, then returning true
    // stops the web view from loading the callback URL.
    if (url == integrationCallbackUrl) {
      integrationWebViewFragment.onClosedFromWebViewCallback(url)
      integrationListenerManager.execute()
      return true
    }
    return false
  }

  override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
    if (firstLoad) {
      view.visibility = View.GONE
      progressBar.visibility = View.VISIBLE
      firstLoad = false
    }
    super.onPageStarted(view, url, favicon)
  }

  override fun onPageFinished(view: WebView, url: String) {
    view.visibility = View.VISIBLE
    progressBar.visibility = View.GONE
    super.onPageFinished(view, url)
  }
}
