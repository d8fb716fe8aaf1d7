/*
 * Hosts the buy-now buyer onboarding screen as Compose content inside the binding root. It renders
 * state from the injected view model and reacts to the model's one-shot actions through
 * SideEffectObserver. The model is passed to bind with the view lifecycle owner before the content
 * is set.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import onboarding.NewBuyNowBuyerOnboardingViewState
import onboarding.NewBuyNowBuyerViewModel
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentNewBuynowBuyerOnboardingBinding
import javax.inject.Inject
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.bind
import it.subito.common.ui.viewBinding
import app.ui.theme.CorporateTheme

class NewBuyNowBuyerOnboardingFragment:
    Fragment(R.layout.fragment_new_buynow_buyer_onboarding),
    MviView2<NewBuyNowBuyerOnboardingViewState, BuyNowBuyerAction, NewBuyNowBuyerOnboardingViewIntent> by MviViewModel2(),
    MviView<NewBuyNowBuyerOnboardingViewState, BuyNowBuyerAction, NewBuyNowBuyerOnboardingViewIntent>
{
    @Inject
    lateinit var model: NewBuyNowBuyerViewModel

    /**
     * This is created once per fragment instance, so sideEffectObserver always returns this same
     * observer.
     */
    private val oneShotObserver = SideEffectObserver(this)

    private val binding: FragmentNewBuynowBuyerOnboardingBinding by viewBinding(FragmentNewBuynowBuyerOnboardingBinding::bind)

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this@NewBuyNowBuyerOnboardingFragment)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(model, viewLifecycleOwner)
        binding.root.setContent {
            // Until the model's state source emits, the content renders with a null ctaLabel.
            val state = model.viewStateSource.observeAsState(
                NewBuyNowBuyerOnboardingViewState(ctaLabel = null)
            )

            CorporateTheme {
                // The content object receives this fragment and the observed state, and is then
                // invoked inside the theme to emit the UI.
                NewBuyNowBuyerOnboardingContent(this@NewBuyNowBuyerOnboardingFragment, state)()
            }
        }
    }

    override val sideEffectObserver: Observer<OneShotValue<BuyNowBuyerAction>> get() = oneShotObserver
}
