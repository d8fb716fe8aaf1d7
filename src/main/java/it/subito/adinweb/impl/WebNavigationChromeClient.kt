package it.subito.adinweb.impl

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The web insertion page's chrome client: a file input on the page opens the dialog's image chooser
 * through its presenter.
 */
internal class WebNavigationChromeClient(private val dialog: WebNavigationDialogFragment) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        dialog.presenter.openFileChooser(filePathCallback)
        return true
    }
}
