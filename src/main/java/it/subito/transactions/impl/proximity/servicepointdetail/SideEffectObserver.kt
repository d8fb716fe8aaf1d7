/*
 * Carries out the detail screen's one-shot effects through the fragment's navigation controller or
 * its host activity.
 */
package it.subito.transactions.impl.proximity.servicepointdetail

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.event.OneShotValue
import it.subito.transactions.impl.R

class SideEffectObserver(private val fragment: ServicePointDetailFragment) : Observer<OneShotValue<ServicePointDetailSideEffect>> {
    override fun onChanged(value: OneShotValue<ServicePointDetailSideEffect>) {
        when (val sideEffect = value.consume()) {
            ServicePointDetailSideEffect.Back -> fragment.findNavController().popBackStack()
            // Does nothing if the fragment has no activity.
            ServicePointDetailSideEffect.Finish -> fragment.activity?.finish()
            is ServicePointDetailSideEffect.ReturnToCart -> {
                // Stores the point in the cart entry's saved state under KEY_UPDATED_SERVICE_POINT
                // before popping, so the cart can read it on return. getBackStackEntry throws if
                // cartFragment is not on the back stack.
                fragment.findNavController().getBackStackEntry(R.id.cartFragment)
                    .savedStateHandle.set(
                        "KEY_UPDATED_SERVICE_POINT",
                        sideEffect.servicePoint
                    )

                // Passing false keeps the cart destination itself on the stack.
                fragment.findNavController().popBackStack(R.id.cartFragment, false)
            }
            null -> Unit
        }
    }
}
