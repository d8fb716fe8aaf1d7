package it.subito.transactions.impl.actions.buyersalerefuse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import app.event.OneShotValue
import injection.FragmentInjector
import app.clicks2.StableMarker
import app.mvi.MviBinder
import app.mvi.MviViewModel2
import app.transactions.model.BottomSheetDialogProvider
import app.mvi.MviScreen
import app.mvi.MviView
import app.ui.theme.CorporateTheme

class BuyerSaleRefuseFragment :
    Fragment(),
    MviScreen,
    MviView<BuyerSaleRefuseViewState, BuyerSaleRefuseEffect, BuyerSaleRefuseViewIntent> {

    /**
     * Assigned by FragmentInjector in onAttach. Reading it before then throws.
     */
    lateinit var model: BuyerSaleRefuseContract

    lateinit var factory: StableMarker

    private val presenter:
            MviViewModel2<BuyerSaleRefuseViewState, BuyerSaleRefuseEffect, BuyerSaleRefuseViewIntent> =
        MviViewModel2()

    /**
     * System back is sent as OnToolbarButtonClick, so it ends the flow the same way as the toolbar
     * button. The callback is enabled from creation.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchViewIntent(BuyerSaleRefuseViewIntent.OnToolbarButtonClick)
        }
    }

    /** An error shows in the transactions' bottom sheet under the error title; Close finishes the flow. */
    override val sideEffectObserver: Observer<OneShotValue<BuyerSaleRefuseEffect>> = Observer { oneShot ->
        when (val effect = oneShot.consume()) {
            is BuyerSaleRefuseEffect.ShowErrorBottomSheet ->
                BottomSheetDialogProvider.Factory.newInstance(factory, getString(2132019071), effect.message).show(childFragmentManager)
            BuyerSaleRefuseEffect.Close -> activity?.finish()
            null -> Unit
        }
    }

    override val viewStateObserver: Observer<BuyerSaleRefuseViewState>
        get() = presenter.viewStateObserver

    override val viewIntentLiveData
        get() = presenter.viewIntentLiveData

    /**
     * Injection runs before super.onAttach, so model is set before any later callback reads it.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = content {
        CorporateTheme {
            BuyerSaleRefuseContent(this@BuyerSaleRefuseFragment)()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so observers go away with the view and are bound again when
        // the view is recreated.
        MviBinder.bind(this, model, viewLifecycleOwner)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun dispatchViewIntent(viewIntent: BuyerSaleRefuseViewIntent) {
        presenter.dispatchViewIntent(viewIntent)
    }
}
