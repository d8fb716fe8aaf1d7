/*
 * Shows a web page, taken from the "argUrl" extra, inside a WebView and acts as the passive view
 * for DetailPresenter. Page start and finish events go to the presenter, which calls back the show
 * and hide methods for the progress bar, the WebView and the options menu. Menu items follow the
 * showOptions flag and the browser name, and each change re-runs onPrepareOptionsMenu through
 * invalidateOptionsMenu. The WebView's history is saved into the instance state and restored when
 * the activity is recreated.
 */
package it.subito.adv.impl.detail

import advviews.ActivityBinding
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import browsing.create
import copying.ClipboardHelper
import logging2.AndroidInjection
import it.subito.adv.impl.R
import it.subito.common.ui.extensions.hide
import it.subito.common.ui.extensions.show
import javax.inject.Inject
import toolbarviews.ToolbarBinding

class AdvDetailActivity : AppCompatActivity(), AdvDetailView {

    @Inject lateinit var presenter: DetailPresenter
    @Inject lateinit var clipboard: ClipboardHelper

    /**
     * Built on first use; toolbarBinding binds into this binding's app bar, so both work on the
     * same inflated views.
     */
    private val binding: ActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBinding.inflate(layoutInflater)
    }

    private val toolbarBinding: ToolbarBinding by lazy {
        ToolbarBinding.bind(binding.appBar.root)
    }

    /**
     * Stays null until prepareBrowserIntent runs; until then openBrowser does nothing.
     */
    private var browserIntent: Intent? = null
    /**
     * Before setSupportedBrowserName is called, this is null and the open-with title shows the
     * text "null".
     */
    private var supportedBrowserName: String? = null
    /**
     * Starts false, so all three menu items stay hidden until showBrowserMenu is called.
     */
    private var showOptions: Boolean = false

    /**
     * Back first steps through the WebView's page history and leaves the activity only when there
     * is none left.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that presenter and clipboard are set before any
        // other code uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        with(toolbarBinding.toolbar) {
            setNavigationIcon(R.drawable.ic_toolbar_back)
            setSupportActionBar(this)
            setNavigationOnClickListener { onBackPressed() }
        }

        // The presenter starts before the WebView client is attached and the first page loads, so
        // page callbacks only ever reach a started presenter.
        presenter.start()

        binding.webView.webViewClient = WebPageListener()
        binding.webView.setDownloadListener(DownloadListener(this))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true

        // On first creation a missing "argUrl" extra throws at the !!; on recreation the history
        // saved in onSaveInstanceState is restored instead.
        if (savedInstanceState == null) {
            val url = intent.getStringExtra("argUrl")
            binding.webView.loadUrl(url!!)
        } else {
            binding.webView.restoreState(savedInstanceState)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_webview, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Each known item is handed to the presenter and reported as handled; all others fall through
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reload -> presenter.onReload()
            R.id.action_copy_link -> presenter.onShare()
            R.id.action_open_with -> presenter.onOpenInBrowser()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    /**
     * Runs again after every invalidateOptionsMenu call, so it always reflects the current
     * showOptions and browser name.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_reload).setVisible(showOptions)
        menu.findItem(R.id.action_copy_link).setVisible(showOptions)
        menu.findItem(R.id.action_open_with)
            .setVisible(showOptions)
            .setTitle(String.format(getString(R.string.browser_with_var), supportedBrowserName))
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This bundle is what the restoreState branch in onCreate reads back.
        binding.webView.saveState(outState)
    }

    override fun hideProgress() {
        binding.progressBar.hide(false)
    }

    override fun hideBrowserMenu() {
        showOptions = false
        invalidateOptionsMenu()
    }

    override fun hideWebView() {
        binding.webView.hide(false)
    }

    override fun openBrowser() {
        browserIntent?.let { startActivity(it) }
    }

    override fun copyLink() {
        clipboard.copy(binding.root, R.string.link_copied)
    }

    override fun showProgress() {
        binding.progressBar.show(false)
    }

    override fun showBrowserMenu() {
        showOptions = true
        invalidateOptionsMenu()
    }

    override fun showWebView() {
        binding.webView.show(false)
    }

    override fun setSupportedBrowserName(supportedBrowserName: String) {
        this.supportedBrowserName = supportedBrowserName
        invalidateOptionsMenu()
    }

    /**
     * The intent is built ahead of time; openBrowser only starts it.
     */
    override fun prepareBrowserIntent(url: String) {
        browserIntent = create(url)
    }

    private inner class WebPageListener : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            presenter.onPageLoaded(view.title, url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            presenter.onPageStarted()
        }
    }
}
