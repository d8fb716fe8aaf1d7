/*
 * Shows one service point's name, address, carrier, prices and opening hours, and turns three
 * clicks into view intents. Clicks pass through intentDispatcher, whose viewIntentLiveData the MVI
 * contract exposes. bind(model, viewLifecycleOwner) links the injected presenter to the state and
 * side-effect observers this class provides. Each state fully redraws the screen, and effects are
 * handled by SideEffectObserver.
 */
package it.subito.transactions.impl.proximity.servicepointdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import app.event.OneShotValue
import injection.FragmentInjector
import app.mvi.MviScreen
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewDelegate
import app.mvi.bind
import app.pricing.bindPrice
import app.pricing.bindStrikedPrice
import app.servicepoint.ServicePointDetailPresenter
import app.servicepoint.ServicePointViewState
import app.transactions.mapping2.bindImage
import it.subito.common.ui.viewBinding
import app.ui3.hide
import app.ui3.makeInvisible
import cactus.tokens.toSpacings
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentServicePointDetailBinding
import it.subito.transactions.impl.databinding.TransactionsTextPairBinding

class ServicePointDetailFragment : Fragment(R.layout.fragment_service_point_detail),
    MviScreen,
    MviView<ServicePointViewState, ServicePointDetailSideEffect, ServicePointDetailViewIntent> {

    /**
     * Every emitted state redraws the whole screen, including the hours list.
     */
    private val viewStateObserverImpl = Observer<ServicePointViewState> { viewState -> bindViewState(viewState) }
    /**
     * Holds this fragment so it can navigate or finish the host activity.
     */
    private val sideEffectObserverImpl = SideEffectObserver(this)

    override val viewStateObserver: Observer<ServicePointViewState> get() = viewStateObserverImpl
    override val sideEffectObserver: Observer<OneShotValue<ServicePointDetailSideEffect>> get() = sideEffectObserverImpl

    override fun dispatchViewIntent(viewIntent: ServicePointDetailViewIntent) {
        intentDispatcher.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData get() = intentDispatcher.viewIntentLiveData

    /**
     * Declared after the members that use it. This works because dispatchViewIntent and the
     * viewIntentLiveData getter only read it after construction.
     */
    private val intentDispatcher = MviViewDelegate<
            ServicePointViewState, ServicePointDetailSideEffect, ServicePointDetailViewIntent>()

    /**
     * Valid only while the fragment's view exists.
     */
    private val binding by viewBinding(FragmentServicePointDetailBinding::bind)

    /**
     * Set by FragmentInjector.inject in onAttach. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: ServicePointDetailPresenter

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so model is ready when onViewCreated calls bind.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses the included row layout as a detail header: no background, distance and indicator
        // hidden, and the separator inset by edge spacing on both sides.
        binding.includedBinding.apply {
            root.background = null
            distance.makeInvisible(false)
            indicator.hide(false)
            separator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = resources.toSpacings.edgeSpacing
                marginEnd = resources.toSpacings.edgeSpacing
            }
        }

        // The toolbar leads to the Finish effect, which ends the activity. The primary button
        // leads to Back, which pops one entry. The secondary button leads to ReturnToCart.
        binding.toolbar.setNavigationOnClickListener {
            dispatchViewIntent(ServicePointDetailViewIntent.OnToolbarButtonClick)
        }
        binding.primaryButton.setOnClickListener {
            dispatchViewIntent(ServicePointDetailViewIntent.OnBackButtonClick)
        }
        binding.secondaryButton.setOnClickListener {
            dispatchViewIntent(ServicePointDetailViewIntent.OnServicePointSelectedButtonClick)
        }

        // Called after the listeners are set. Using viewLifecycleOwner ties observation to the
        // view, not the fragment.
        bind(model, viewLifecycleOwner)
    }

    private fun bindViewState(viewState: ServicePointViewState) {
        binding.includedBinding.apply {
            // The total view holds the name and the title view holds the address.
            total.text = viewState.servicePoint.name
            title.text = viewState.servicePoint.address
            label.text = viewState.servicePoint.carrierName
            carrierImage.bindImage(viewState.servicePoint)
            carrierImage.contentDescription = viewState.servicePoint.carrierName

            bindStrikedPrice(viewState.servicePoint.strikeThroughPrice)
            bindPrice(viewState.servicePoint.price)
        }
        binding.container.apply {
            // Needed because every state re-adds the rows. Without it, seven hour entries drawn
            // twice would show fourteen rows.
            removeAllViews()
            viewState.servicePoint.hoursOfOperation.forEach { item ->
                TransactionsTextPairBinding.inflate(LayoutInflater.from(context), this, false).apply {
                    title.text = item.label
                    subtitle.text = item.value
                    addView(root)
                }
            }
        }
    }
}
