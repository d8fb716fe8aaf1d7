/*
 * Hosts the seller offer onboarding screen as a Compose fragment in an MVI loop. The UI and the
 * back button send view intents, the injected model turns them into state and one-shot effects,
 * and the fragment turns those effects into navigation. Injection happens in onAttach, so the
 * model exists by the time onViewCreated binds it to the view lifecycle. A Close effect pops the
 * back stack, and NavigateToOffer opens the offer fragment.
 */
package it.subito.transactions.impl.actions.selleroffer.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import injection.FragmentInjector
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import it.subito.transactions.impl.R

class SellerOfferOnboardingFragment : Fragment(), MviView2<SellerOfferOnboardingViewState, SellerOfferOnboardingEffect,
        SellerOfferOnboardingViewIntent> {

    private val mvi = MviViewModel2<SellerOfferOnboardingViewState, SellerOfferOnboardingEffect, SellerOfferOnboardingViewIntent>()
    /**
     * Enabled from creation, so it takes every back press while it is registered. It sends the
     * same intent as the toolbar button, so both paths end in the model's Close effect.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchViewIntent(SellerOfferOnboardingViewIntent.OnToolbarButtonClick)
        }
    }

    /**
     * A null from consume() is skipped, so only a value the wrapper still holds reaches
     * onSideEffect.
     */
    override val sideEffectObserver = Observer<OneShotValue<SellerOfferOnboardingEffect>> { oneShot ->
        oneShot.consume()?.let { onSideEffect(it) }
    }
    override val viewStateObserver get() = mvi.viewStateObserver
    override val viewIntentLiveData get() = mvi.viewIntentLiveData

    @Inject
    lateinit var model: SellerOfferOnboardingModel

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, and so before any view exists. The lateinit model would
        // throw if it were read before this point.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        CorporateTheme {
            SellerOfferOnboardingContent(this@SellerOfferOnboardingFragment)()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MviBinder.bind(this, model, viewLifecycleOwner)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun dispatchViewIntent(viewIntent: SellerOfferOnboardingViewIntent) = mvi.dispatchViewIntent(viewIntent)

    private fun onSideEffect(sideEffect: SellerOfferOnboardingEffect) {
        when (sideEffect) {
            // Effects are matched by equality with their shared instances.
            SellerOfferOnboardingEffect.Close.instance -> findNavController().popBackStack()
            SellerOfferOnboardingEffect.NavigateToOffer.instance -> findNavController().navigate(R.id.sellerOfferFragment)
        }
    }
}
