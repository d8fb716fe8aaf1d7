/*
 * Shows a reviews page, from a URL passed as an intent extra, in a WebView under a toolbar. Back
 * presses from the system and from the toolbar icon go through one callback, which steps back
 * through the WebView history before leaving the screen. The WebView is paused and resumed along
 * with the activity.
 */
package it.subito.reviews.impl

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import logging2.AndroidInjection
import app.ui.navigation2.AppNavigation
import app.ui3.intentExtraProperty
import ui.webview.ToolbarWebViewBinding

class ReviewsActivity : AppCompatActivity() {

    /**
     * NONE skips locking, since the binding is only touched from activity lifecycle calls on the
     * main thread.
     */
    private val binding: ToolbarWebViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ToolbarWebViewBinding.inflate(layoutInflater)
    }
    private val reviewsUrl: String? by intentExtraProperty("REVIEWS_URL", null)

    /**
     * Enabled from the start, so it takes every back press while the activity is registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                AppNavigation.navigateUp(this@ReviewsActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are set before any restored
        // state uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        with(binding) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            // The toolbar icon is routed through the dispatcher so it follows the same
            // web-history-first path as the system back button.
            toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            webView.apply {
                settings.javaScriptEnabled = true
                // Throws NullPointerException if the activity was started without a REVIEWS_URL
                // extra.
                loadUrl(reviewsUrl!!)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause so the WebView halts its own processing while the activity is in the
        // background.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
