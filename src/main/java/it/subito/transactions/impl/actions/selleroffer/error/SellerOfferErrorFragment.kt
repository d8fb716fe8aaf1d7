/*
 * Hosts a Compose error screen and links it to an injected model through an MVI delegate. Screen
 * clicks reach the model through rememberInputAction, while a system back press is sent through
 * the delegate as the toolbar intent. bind connects model and fragment for the view's lifecycle,
 * and the model's effect then finishes the activity. Injection happens in onAttach, before any of
 * this can run.
 */
package it.subito.transactions.impl.actions.selleroffer.error

import app.compose.actions.rememberInputAction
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
import javax.inject.Inject
import app.mvi.MviScreen
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.bind
import elrevik.SellerOfferErrorContract
import elrevik.SellerOfferErrorNoop
import elrevik.SellerOfferErrorScreen
import app.ui.theme.CorporateTheme

internal class SellerOfferErrorFragment :
    Fragment(),
    MviScreen,
    MviView<SellerOfferErrorNoop, SellerOfferErrorEffect, SellerOfferErrorViewIntent> {
    @Inject lateinit var model: SellerOfferErrorContract

    /**
     * Holds the view-side LiveData and observer this fragment exposes; dispatchViewIntent passes
     * through it.
     */
    private val mviDelegate = MviViewModel2<SellerOfferErrorNoop, SellerOfferErrorEffect, SellerOfferErrorViewIntent>()

    override val viewStateObserver: Observer<SellerOfferErrorNoop>
        get() = mviDelegate.viewStateObserver

    override val viewIntentLiveData
        get() = mviDelegate.viewIntentLiveData

    /**
     * The model's one effect closes the flow: it finishes the hosting activity, not just the fragment.
     */
    override val sideEffectObserver: Observer<OneShotValue<SellerOfferErrorEffect>> = Observer { oneShot ->
        if (oneShot.consume() != null) requireActivity().finish()
    }

    /**
     * Enabled from creation, so back never pops the fragment and instead acts like the toolbar
     * button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchViewIntent(SellerOfferErrorViewIntent.OnToolbarButtonClick)
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the model exists before any other lifecycle
        // work.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        CorporateTheme {
            SellerOfferErrorScreen(
                onButtonClick = rememberInputAction(model, SellerOfferErrorViewIntent.OnButtonClick),
                onToolbarButtonClick = rememberInputAction(model, SellerOfferErrorViewIntent.OnToolbarButtonClick)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so observers stop when the view is destroyed even if the
        // fragment lives on.
        bind(model, viewLifecycleOwner)

        // Tied to the view lifecycle, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun dispatchViewIntent(viewIntent: SellerOfferErrorViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }
}
