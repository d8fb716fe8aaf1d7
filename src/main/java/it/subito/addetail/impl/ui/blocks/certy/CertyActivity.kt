/*
 * Hosts a WebView that loads the Certy page given in byte extras and watches for the callback
 * address. JavaScript is on, and a CertyWebViewClient receives the callback URL and this activity.
 * The toolbar shows an empty title with a back arrow. The WebView is paused and resumed together
 * with the activity.
 */
package it.subito.addetail.impl.ui.blocks.certy

import addetail.viewbinding.WebViewBinding
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import app.ui3.lazyRequiredByteExtra
import it.subito.addetail.impl.R

public class CertyActivity : AppCompatActivity() {

    /**
     * LazyThreadSafetyMode.NONE is used with no locking, so the binding must only be touched from
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { WebViewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navbar_back_dark)

        // Both extras are read lazily through the required-extra delegate, at their first use
        // below.
        val url: String by lazyRequiredByteExtra("certy_url", null)
        val callbackUrl: String by lazyRequiredByteExtra("certy_callback_url", null)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = CertyWebViewClient(callbackUrl, this)
        binding.webView.loadUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow behaves like the back button. The call still falls through
            // to super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Forwards the activity pause to the WebView.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
