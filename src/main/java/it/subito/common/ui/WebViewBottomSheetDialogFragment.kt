/*
 * Fills the base bottom sheet with a WebView that loads the URL read from the arguments. The
 * layout is attached to the host container, and a layout without the webview id throws
 * NullPointerException.
 */
package it.subito.common.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import app.ui3.argumentLazy

private const val BOTTOM_SHEET_URL = "BOTTOM_SHEET_URL"
class WebViewBottomSheetDialogFragment : BaseCactusBottomSheetDialogFragment() {

    private val url by argumentLazy<String>(BOTTOM_SHEET_URL)

    override fun populateContent(viewGroup: ViewGroup) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_bottom_sheet_webview, viewGroup, true)
            .findViewById<WebView>(R.id.webview)!!
            .loadUrl(url)
    }

}
