/*
 * Shows web pages in a WebView under the control of an injected presenter. onAttach injects the
 * presenter and registers the back callback; onViewCreated wires the toolbar, installs
 * NavigationWebViewClient, enables JavaScript and DOM storage, then asks the presenter to load.
 * loadUrl and setTitle push a page or a title into the view, while the client reports requested
 * URLs and finished page titles to the presenter. WebView state travels through the instance state
 * bundle, and cookies are cleared through the presenter when the view is destroyed.
 */
package it.subito.transactions.impl.actions.web

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.ui.navigation2.AppNavigation
import it.subito.common.ui.viewBinding
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentWebNavigationBinding
import transactions.web.WebNavigationPresenter
import transactions.web.WebNavigationView

@StabilityInferred(parameters = 0)
class WebNavigationFragment : Fragment(R.layout.fragment_web_navigation), WebNavigationView {

    /**
     * Must be set by FragmentInjector in onAttach before onViewCreated or the web view client
     * touch it.
     */
    lateinit var presenter: WebNavigationPresenter

    private val binding by viewBinding(BindingFunction.instance)

    private val backPressedCallback = object : OnBackPressedCallback(/* enabled = */ true) {
        override fun handleOnBackPressed() {
            // System back first steps through the WebView history and only navigates up once no
            // earlier page remains; the toolbar icon skips this history.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                AppNavigation.navigateUp(requireActivity())
            }
        }
    }

    fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(fragment = this)
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        presenter.clearCookies()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only saves WebView state while a view exists, as the binding is built from that view.
        if (view != null) binding.webView.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        binding.webView.webViewClient = NavigationWebViewClient(this)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        presenter.loadUrl()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { binding.webView.restoreState(it) }
    }

    private class BindingFunction private constructor() : (View) -> FragmentWebNavigationBinding {
        override fun invoke(view: View) = FragmentWebNavigationBinding.bind(view)

        companion object {
            val instance = BindingFunction()
        }
    }
}
