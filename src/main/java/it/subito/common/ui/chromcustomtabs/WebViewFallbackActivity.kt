/*
 * Shows the URL from the launching intent's data in a WebView with JavaScript enabled, a plain
 * WebChromeClient and a FallbackWebViewClient. With no data it finishes at once. The action bar
 * shows a back arrow and an empty title, and the home item triggers back navigation. getBindingOf
 * exposes the binding of a given instance.
 */
package it.subito.common.ui.chromcustomtabs

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import it.subito.R
import uibinding.FallbackViewBinding

class WebViewFallbackActivity : AppCompatActivity() {

    private val bindingLazy: Lazy<FallbackViewBinding> =
        lazy(mode = LazyThreadSafetyMode.NONE) {
            FallbackViewBinding.inflate(layoutInflater)
        }

    private val binding: FallbackViewBinding
        get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)

        // finish runs only when data is null, because the let block returns Unit from loadUrl, not
        // null.
        intent.data?.let {
            with(binding.webView) {
                settings.javaScriptEnabled = true
                webChromeClient = WebChromeClient()
                webViewClient = FallbackWebViewClient(this@WebViewFallbackActivity)
                loadUrl(it.toString())
            }
        } ?: finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // The super call also runs after home is handled, so its result is returned for every
        // item.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        fun getBindingOf(
            activity: WebViewFallbackActivity
        ): FallbackViewBinding = activity.binding
    }
}
