/*
 * Hosts the consistent-buyer onboarding screen, a Compose scaffold whose main button and toolbar
 * close button become view intents for the model. Intents dispatched here go into an internal
 * MviViewModel2, whose live data is exposed as viewIntentLiveData. Side effects from the model are
 * handled by ConsistentBuyerSideEffectObserver. The model must be injected in onAttach before
 * onViewCreated hands the fragment, model and view lifecycle owner to MviBinder.bind.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.compose.actions.rememberInputAction
import app.event.OneShotValue
import injection.FragmentInjector
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import it.subito.common.ui.viewBinding
import app.ui.theme.CorporateTheme
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentConsistentBuyerOnboardingBinding
import observers3.ConsistentBuyerOnboardingModel
import observers3.ConsistentBuyerOnboardingViewState
import onboarding.buyer.compose.ConsistentBuyerOnboardingScaffold

internal class ConsistentBuyerOnboardingFragment : Fragment(R.layout.fragment_consistent_buyer_onboarding),
    MviView2<ConsistentBuyerOnboardingViewState, ConsistentBuyerAction, ConsistentBuyerOnboardingViewIntent>
{

    /**
     * Must be assigned before onViewCreated reads it, because reading an unassigned lateinit
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var model: ConsistentBuyerOnboardingModel

    /**
     * Holds the intent live data this view exposes, and dispatchViewIntent forwards into it
     * instead of calling the model directly.
     */
    private val intentDispatcher = MviViewModel2<ConsistentBuyerOnboardingViewState, ConsistentBuyerAction, ConsistentBuyerOnboardingViewIntent>()

    override val viewIntentLiveData: MutableLiveData<OneShotValue<ConsistentBuyerOnboardingViewIntent>>
        get() = intentDispatcher.viewIntentLiveData

    private val binding by viewBinding(FragmentConsistentBuyerOnboardingBinding::bind)
    override val sideEffectObserver: Observer<OneShotValue<ConsistentBuyerAction>> =
        ConsistentBuyerSideEffectObserver(this)

    // The screen content does not depend on the view state values
    override val viewStateObserver = Observer<ConsistentBuyerOnboardingViewState> {
        // Each emitted state calls setContent again and replaces the content, and the state value
        // itself is never read.
        binding.root.setContent {
            CorporateTheme {
                val onButtonClick = rememberInputAction(
                    viewModel = model,
                    intent = ConsistentBuyerOnboardingViewIntent.OnButtonClick
                )
                val onCloseClick = rememberInputAction(
                    viewModel = model,
                    intent = ConsistentBuyerOnboardingViewIntent.OnCloseClick
                )
                ConsistentBuyerOnboardingScaffold(
                    onButtonClick = onButtonClick,
                    onToolbarButtonClick = onCloseClick
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected members are in place before any later
        // lifecycle step uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes viewLifecycleOwner rather than the fragment, which ties the binding to the view's
        // lifecycle, and that lifecycle ends before the fragment's.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

    override fun dispatchViewIntent(viewIntent: ConsistentBuyerOnboardingViewIntent) {
        intentDispatcher.dispatchViewIntent(viewIntent)
    }

}
