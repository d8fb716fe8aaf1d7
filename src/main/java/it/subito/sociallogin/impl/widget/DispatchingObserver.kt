/*
 * Routes each LiveData value to one of two targets picked by id: id 0 hands the one-shot value to
 * a SocialLoginModelImpl's event handler, and any other id treats the target as a
 * SellerOfferOnboardingFragment and turns its effect into navigation or closing the activity. The
 * id and the target type must match, or the casts throw.
 */
package it.subito.sociallogin.impl.widget

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import it.subito.transactions.impl.actions.selleroffer.onboarding.SellerOfferOnboardingEffect
import it.subito.transactions.impl.actions.selleroffer.onboarding.SellerOfferOnboardingFragment

class DispatchingObserver(
    val target: Any,
    val id: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> (target as SocialLoginModelImpl).handleOneShotEvent(value as OneShotValue<SocialLoginEvent>)
            else ->  {
                // A null from getValue is skipped, so only a present effect triggers navigation or
                // finishing.
                val event = (value as OneShotValue<SellerOfferOnboardingEffect>).getValue()
                if (event != null) {
                    val f = target as SellerOfferOnboardingFragment
                    when (event) {
                        // navigation action resource id
                        SellerOfferOnboardingEffect.NavigateToOffer -> f.findNavController().navigate(2131364522)
                        // Close finishes the whole host activity, not only the fragment.
                        SellerOfferOnboardingEffect.Close -> f.requireActivity().finish()
                    }
                }
            }
        }
    }
}
