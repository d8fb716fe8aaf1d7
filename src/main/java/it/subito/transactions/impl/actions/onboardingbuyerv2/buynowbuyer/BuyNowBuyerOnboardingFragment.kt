/*
 * Shows the buyer protection onboarding as Compose content inside a view-bound layout, and turns
 * one-shot BrameLinState events into navigation or into closing the activity. FragmentWatcher
 * injects the model in onAttach. onViewCreated then passes the fragment, the injected model and
 * the view lifecycle owner to bindView. Intents are forwarded unchanged to the MviDelegate store,
 * and state changes go through this fragment's own stateObserver rather than the store's.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.buynowbuyer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import di.FragmentWatcher
import event.ConsumableEvent
import app.ui.theme.ThemeWrapper
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentBuynowBuyerOnboardingBinding
import javax.inject.Inject
import mvi.MviBinding
import mvi.MviDelegate
import app.mvi.MviView
import com.fenlelia.trust.common.util.bindView
import it.subito.common.ui.viewBinding

/**
 * Buyer protection onboarding screen. Its MVI state only triggers a redraw, and the one-shot
 * BrameLinState values drive navigation or closing.
 */
class BuyNowBuyerOnboardingFragment :
    Fragment(R.layout.fragment_buynow_buyer_onboarding),
    MviView,
    MviBinding<BuyNowBuyerOnboardingState, BrameLinState, BuyNowBuyerOnboardingIntent> {

    /**
     * Set by FragmentWatcher.inject in onAttach; because it is lateinit, reading it before then
     * throws.
     */
    @Inject
    lateinit var model: BuyNowBuyerOnboardingModel

    private val store = MviDelegate<BuyNowBuyerOnboardingState, BrameLinState, BuyNowBuyerOnboardingIntent>(false)

    private val bindingDelegate by viewBinding(FragmentBuynowBuyerOnboardingBinding::bind)

    private val oneShotObserver =
        Observer<ConsumableEvent<BrameLinState>> { oneShot ->
            val state = oneShot.getContentIfNotHandled() ?: return@Observer
            when (state) {
                BrameLinState.Finish -> {
                    // Finishes the whole hosting activity, not just this fragment, so every
                    // destination in its back stack is closed too.
                    requireActivity().finish()
                }
                BrameLinState.OpenPayment -> {
                    findNavController().navigate(OpenPaymentAction(null))
                }
                BrameLinState.OpenAddress -> {
                    findNavController().navigate(OpenAddressAction(null))
                }
                BrameLinState.Back -> {
                    // Goes through navigate with this id instead of popBackStack, so the
                    // navigation graph decides what happens to the back stack.
                    findNavController().navigate(R.id.buyNowOnboardingFragment)
                }
            }
        }

    // The rendered content does not depend on the state value, it is just redrawn
    private val stateObserver =
        Observer<BuyNowBuyerOnboardingState> { _ ->
            bindingDelegate.root.setContent {
                ThemeWrapper {
                    BrameLinViewModel(
                        fragment = this@BuyNowBuyerOnboardingFragment
                    )
                }
            }
        }

    override fun getStateLiveData(): MutableLiveData<BuyNowBuyerOnboardingState> = store.getStateLiveData()

    override fun getStateObserver(): Observer<BuyNowBuyerOnboardingState> = stateObserver

    override fun getOneShotObserver(): Observer<ConsumableEvent<BrameLinState>> = oneShotObserver

    override fun dispatchIntent(viewIntent: BuyNowBuyerOnboardingIntent) {
        store.dispatchIntent(viewIntent)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that model is set before any later lifecycle
        // callback, including onViewCreated, reads it.
        FragmentWatcher.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(
        viewToBind: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(viewToBind, bundle)
        // Passing viewLifecycleOwner ties the binding to the view's lifetime, which can end and
        // restart while the fragment itself lives on.
        bindView(this, model, viewLifecycleOwner)
    }
}
