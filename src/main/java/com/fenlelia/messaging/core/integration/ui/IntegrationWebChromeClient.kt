package com.fenlelia.messaging.core.integration.ui

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

internal open class IntegrationWebChromeClient : WebChromeClient() {

  /**
   * Handles window opening by launching the hit-test URL with a view intent
   */
  override fun onCreateWindow(
      view: WebView?,
      isDialog: Boolean,
      isUserGesture: Boolean,
      resultMsg: Message?
  ): Boolean {
    view?.hitTestResult?.extra?.let { url ->
      view.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
    // Returning false means no child window is created. The link opens only through the view
    // intent above, and only when the hit test yields a URL.
    return false
  }
}
