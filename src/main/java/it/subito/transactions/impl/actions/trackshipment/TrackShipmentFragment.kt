/*
 * Shows a web page in a WebView, driven by view states from TrackShipmentPresenter through the MVI
 * binding. onViewCreated wires the toolbar, WebView and retry button, binds the model to the view
 * lifecycle and calls retry to start the first load. Each state leaves at most one of the progress
 * bar, WebView or error group visible. Back presses walk the WebView history first, and that
 * history is saved and restored with the instance state.
 */
package it.subito.transactions.impl.actions.trackshipment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.navigation2.AppNavigation
import it.subito.common.ui.viewBinding
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentTrackShipmentBinding
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui3.makeInvisible
import app.ui3.setVisibleOrGone
import app.ui3.show

/**
 * Members of MviView2 that are not overridden here are delegated to a new MviViewModel2 instance.
 */
class TrackShipmentFragment :
    Fragment(R.layout.webview_with_retry),
    MviView2<TrackShipmentViewState, Any, TrackShipmentViewIntent> by MviViewModel2() {

    private val binding: FragmentTrackShipmentBinding by viewBinding(FragmentTrackShipmentBinding::bind)

    /**
     * Read in onViewCreated, so it must be assigned before then; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: TrackShipmentPresenter

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // Pages visited inside the WebView are popped one at a time; only when no history is
            // left does the screen navigate up.
            override fun handleOnBackPressed() = with(binding.webView) {
                when {
                    canGoBack() -> goBack()
                    else -> AppNavigation.navigateUp(requireActivity())
                }
            }
        }

    // region Fragment lifecycle
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)

        // Passing the fragment as lifecycle owner ties the callback to its lifecycle, so the
        // callback is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(
            TrackShipmentClickListener(this)
        )

        with(binding.webView) {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }

        binding.buttonRetry.setOnClickListener(
            RetryClickListener(this)
        )

        // Binding to viewLifecycleOwner keeps the state observer from outliving the view.
        MviBinder.bind(this, model, viewLifecycleOwner)
        // The page's first load (the model loads only on retry).
        model.retry()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            // Restores the history written by saveState in onSaveInstanceState; this is skipped on
            // a fresh start with no bundle.
            binding.webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        binding.webView.saveState(outState)
    }
    // endregion

    override val viewStateObserver: Observer<TrackShipmentViewState> =
        Observer { state ->
            when (state) {
                // Nothing to show yet, so all three areas are hidden.
                TrackShipmentViewState.InitialState -> {
                    binding.loadingProgressBar.makeInvisible(false)
                    binding.webView.makeInvisible(false)
                    binding.errorGroup.makeInvisible(false)
                }

                TrackShipmentViewState.LoadingState -> {
                    binding.errorGroup.makeInvisible(false)
                    binding.webView.makeInvisible(false)
                    binding.loadingProgressBar.show(false)
                }

                is TrackShipmentViewState.LoadedState -> {
                    // The WebView becomes the only visible area before the URL is loaded into it.
                    val url = state.url

                    binding.loadingProgressBar.makeInvisible(false)
                    binding.errorGroup.makeInvisible(false)
                    binding.webView.show(false).also {
                        binding.webView.loadUrl(url)
                    }
                }

                is TrackShipmentViewState.ErrorState -> {
                    val message = state.message
                    val showRetry = state.showRetry

                    binding.loadingProgressBar.makeInvisible(false)
                    binding.webView.makeInvisible(false)

                    binding.titleText.setText(message)
                    binding.errorGroup.show(false)
                    // The retry button appears only when the error state allows it; the rest of
                    // the error group stays visible.
                    binding.buttonRetry.setVisibleOrGone(showRetry, false)
                }
            }
        }
}
