/*
 * Sets up the dialog's web view once its view exists and lets the loaded page close the dialog.
 * onCreateView inflates the layout, and onViewCreated hands the view to initWebView, which binds
 * the fields, turns on JavaScript and installs a client that dismisses the dialog on a navigation
 * to the callback url. onStart widens the dialog window to fill the screen. The close button and
 * the callback both end in dismissDialog, which subclasses can override.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.fenlelia.messaging.core.common.ui.base.BaseDialogFragment
import com.fenlelia.messaging.core.databinding.McWebViewFragmentBinding

/**
 * A full-width dialog with a title, a close button and a web view (mc_web_view_fragment). Subclasses
 * set the title and load their page in initWebView.
 */
open class MessagingWebViewFragment : BaseDialogFragment() {

    /**
     * These are assigned only in initWebView, so reading them before onViewCreated, or in a
     * subclass whose initWebView skips super, throws UninitializedPropertyAccessException.
     */
    protected lateinit var webView: WebView
    protected lateinit var webViewTitle: TextView
    protected lateinit var webViewClose: ImageView
    protected lateinit var progressBar: ProgressBar
    private var callbackUrlToClose: String? = null

    /**
     * The page closes the dialog by navigating to this url (the flow's callback); null keeps it open.
     */
    fun setCallbackUrlToClose(url: String?) {
        callbackUrlToClose = url
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        McWebViewFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView(view)
    }

    override fun onStart() {
        super.onStart()
        // This is done here, rather than in onCreateView, because the dialog's window exists by
        // onStart.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    open fun initWebView(view: View) {
        val binding = McWebViewFragmentBinding.bind(view)
        webView = binding.mcWebView
        webViewTitle = binding.mcWebViewTextViewDisplayName
        webViewClose = binding.mcWebViewImageViewClose
        progressBar = binding.mcWebViewProgress
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val closeUrl = callbackUrlToClose ?: return false
                // The match is by prefix, so a callback of /done also closes the dialog on
                // /done?ok=1. Any other url returns false and loads normally inside the web view.
                if (!request.url.toString().startsWith(closeUrl)) return false
                dismissDialog()
                return true
            }
        }
        webViewClose.setOnClickListener { dismissDialog() }
    }

    open fun dismissDialog() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }
}
