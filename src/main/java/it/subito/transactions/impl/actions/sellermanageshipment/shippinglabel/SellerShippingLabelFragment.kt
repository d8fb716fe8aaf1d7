/*
 * Hosts the seller's shipping-label step. The injected presenter is bound to this view, view
 * intents leave through the delegate's LiveData, and state and one-shot effects come back through
 * the two observers. Rendering only switches the Compose error layout and the proceed button;
 * navigation happens in SellerShippingLabelSideEffectObserver.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import injection.FragmentInjector
import app.campaigns.UrlLauncher
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviScreen
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewDelegate
import it.subito.common.ui.viewBinding
import app.ui3.setVisibleOrGone
import app.ui.theme.CorporateTheme
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentSellerShippingLabelBinding
import javax.inject.Inject

class SellerShippingLabelFragment :
    Fragment(R.layout.fragment_seller_shipping_label),
    MviScreen,
    MviView<SellerShippingLabelViewState, SellerShippingLabelEffect, SellerShippingLabelViewIntent> {

    @Inject
    lateinit var model: SellerShippingLabelPresenter

    @Inject
    lateinit var tabsLauncher: UrlLauncher

    private val mviDelegate =
        MviViewDelegate<SellerShippingLabelViewState, SellerShippingLabelEffect, SellerShippingLabelViewIntent>()

    private val binding: FragmentSellerShippingLabelBinding by viewBinding(FragmentSellerShippingLabelBinding::bind)

    /**
     * Enabled from creation, so while it is registered every system back press becomes
     * OnSystemBackIntent instead of the default pop. SellerShippingLabelModelImpl maps that intent
     * to NavigateBack, which finishes the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = dispatchViewIntent(SellerShippingLabelViewIntent.OnSystemBackIntent)
    }

    override val viewStateObserver = Observer<SellerShippingLabelViewState>(::renderViewState)

    override val sideEffectObserver: Observer<OneShotValue<SellerShippingLabelEffect>> =
        SellerShippingLabelSideEffectObserver(this)

    override fun dispatchViewIntent(viewIntent: SellerShippingLabelViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData get() = mviDelegate.viewIntentLiveData

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so that the lateinit model and tabsLauncher are set before
        // any later callback reads them. Reading either one while unset throws
        // UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is passed as owner, so the callback is active only while the fragment is
        // started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(SellerShippingLabelToolbarClickListener(this))
        binding.button.setOnClickListener(SellerShippingLabelProceedClickListener(this))
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

    /**
     * With both flags false, the error layout is gone and the button is disabled. With isError
     * true, the error screen shows, and the button still follows shippingLabelAvailable alone.
     */
    private fun renderViewState(viewState: SellerShippingLabelViewState) = viewState.let {
        binding.errorLayout.setVisibleOrGone(it.isError, true)
        if (it.isError) binding.errorLayout.setContent { CorporateTheme(false) { ShippingLabelErrorScreen(this) } }
        binding.button.isEnabled = it.shippingLabelAvailable
    }
}
