/*
 * Hosts the PayPal payout form: it renders the view state, runs the PayPal login in an embedded
 * web view, and reacts to one-shot effects from the injected model by showing snackbars, popping
 * the navigation back stack or writing the chosen account into earlier back-stack entries. User
 * actions reach the model as view intents through the MVI delegate, and MviBinder in onViewCreated
 * ties the model to the two observers. The web view's redirect interception is the only place here
 * that sends the login result back, as a PayPalLoginFinished intent carrying the whole redirect
 * URL.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import app.event.OneShotValue
import app.ui3.dismissLoadingDialog
import app.ui3.showLoadingDialog
import injection.FragmentInjector
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.databinding.FragmentPaypalFormBinding
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import it.subito.common.ui.viewBinding

internal class PayPalFormFragment :
    Fragment(R.layout.fragment_paypal_form),
    MviView2<PayPalFormViewState, PayPalFormEffect, PayPalFormViewIntent>,
    MviView<PayPalFormViewState, PayPalFormEffect, PayPalFormViewIntent> {

    /**
     * Set by FragmentInjector in onAttach, so it exists before onViewCreated binds it.
     */
    @Inject
    internal lateinit var payPalFormModel: PayPalFormModelImpl

    @Inject
    lateinit var snackBarProxy: SnackbarProxy

    /**
     * Backs both dispatchViewIntent and viewIntentLiveData, so intents sent from clicks and from
     * the web view client travel the same way.
     */
    private val mviDelegate = MviViewModel2<PayPalFormViewState, PayPalFormEffect, PayPalFormViewIntent>()

    private val binding: FragmentPaypalFormBinding by viewBinding(FragmentPaypalFormBinding::bind)

    /**
     * Applies each state: editMode picks the edit or add texts for title, subtitle and footer
     * together, and the loading flag shows or dismisses the loading dialog.
     */
    override val viewStateObserver: Observer<PayPalFormViewState> = Observer { viewState ->
        if (viewState.editMode) {
            binding.titleText.text = getString(R.string.finalize_sale_pay_pal_edit_form_title)
            binding.footerText.text = getString(R.string.finalize_sale_pay_pal_edit_form_footer)
            binding.subtitleText.text = getString(R.string.finalize_sale_pay_pal_edit_form_description)
        } else {
            binding.titleText.text = getString(R.string.finalize_sale_pay_pal_add_form_title)
            binding.footerText.text = getString(R.string.finalize_sale_pay_pal_add_form_footer)
            binding.subtitleText.text = getString(R.string.finalize_sale_pay_pal_add_form_description)
        }

        when {
            // A new LoadingDialog with a null message is built on every state that has loading
            // set.
            viewState.loading -> showLoadingDialog(
                LoadingDialog().apply { arguments = bundleOf("KEY_MESSAGE" to null) }
            )
            else -> dismissLoadingDialog()
        }
    }

    override val sideEffectObserver: Observer<OneShotValue<PayPalFormEffect>> = Observer {
        // A null content marks an effect already handled, which the null branch ignores, so each
        // effect acts at most once.
        when (val effect = it.getContentIfNotHandled()) {
            is PayPalFormEffect.DisplaySnackBarError -> {
                val snackbar = snackBarProxy.makeSnackbar(
                    binding.root,
                    effect.error,
                    Snackbar.LENGTH_SHORT
                )
                snackbar.show()
            }

            PayPalFormEffect.ReturnToSettings -> {
                // Pops only the top entry, leaving this form.
                findNavController().popBackStack()
            }

            is PayPalFormEffect.NavigateBackToSellerRecap -> {
                // Pops back to the destination the effect names; false keeps that destination on
                // the stack.
                findNavController().popBackStack(effect.destination, false)
            }

            PayPalFormEffect.ReturnToRecap -> {
                // Pops back to the seller recap screen and keeps it on the stack.
                findNavController().popBackStack(R.id.selmeRexRecapFragment, false)
            }

            is PayPalFormEffect.OpenWebView -> {
                val url = effect.url
                with(binding.webView) {
                    isVisible = true
                    // JavaScript is enabled before the page loads; the client below takes over
                    // navigation started after loadUrl.
                    settings.javaScriptEnabled = true
                    loadUrl(url)
                    // Hands the PayPal redirect (success or error) back to the model
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            val urlString = request?.url?.toString()

                            // A URL containing email= or error= ends the login: the web view is
                            // hidden, the whole URL goes to the model for parsing, and returning
                            // true stops the web view from loading it. Any other URL loads as
                            // usual.
                            return if (urlString != null &&
                                (urlString.contains("email=") || urlString.contains("error="))
                            ) {
                                binding.webView.isVisible = false
                                dispatchViewIntent(
                                    PayPalFormViewIntent.PayPalLoginFinished(urlString)
                                )
                                true
                            } else {
                                super.shouldOverrideUrlLoading(view, request)
                            }
                        }
                    }
                }
            }

            is PayPalFormEffect.UpdateTransferMethod -> {
                val paypalValue = effect.transferMethod
                val destinations = listOf(
                    R.id.selmeRexTransferMethodsFragment,
                    R.id.selmeRexRecapFragment
                )
                // Writes the account under selected_transfer_method into the saved state of every
                // back-stack entry for the transfer methods or recap screen, so those screens find
                // it when they come back to the front.
                findNavController().currentBackStack.value.forEach { entry ->
                    if (entry.destination.id in destinations) {
                        entry.savedStateHandle["selected_transfer_method"] =
                            paypalValue
                    }
                }
            }

            null -> Unit
        }
    }

    override fun dispatchViewIntent(viewIntent: PayPalFormViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<PayPalFormViewIntent>>
        get() = mviDelegate.viewIntentLiveData

    /**
     * Injection runs before super.onAttach so the injected fields are ready before any later
     * lifecycle step uses them.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onPause() {
        super.onPause()
        // Keeps the web view paused and resumed together with the fragment.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed rather
        // than the fragment.
        MviBinder.bind(
            view = this,
            model = payPalFormModel,
            lifecycleOwner = viewLifecycleOwner
        )

        // Tapping the content frame starts the login by asking the model for the web view address.
        binding.contentFrame.setOnClickListener {
            dispatchViewIntent(PayPalFormViewIntent.LoginButtonClick)
        }
        binding.toolbar.setNavigationOnClickListener {
            dispatchViewIntent(PayPalFormViewIntent.OnToolbarBackClick)
        }
    }
}
