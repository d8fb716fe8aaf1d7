/*
 * Carries out the GalroDex model's one-shot effects on the fragment: NavigateBack pops the
 * navigation back stack and Close finishes the host activity.
 */
package it.subito.transactions.impl.actions.galrodex

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue

internal class SideEffectObserver(
    val fragment: GalroDexFragment
) : Observer<OneShotValue<GalroDexEffect>> {

    override fun onChanged(oneShot: OneShotValue<GalroDexEffect>) {
        // A value that was already consumed yields null and is ignored, so each effect runs once.
        val effect = oneShot.consume() ?: return

        when (effect) {
            is GalroDexEffect.NavigateBack ->
                fragment.findNavController().popBackStack()

            is GalroDexEffect.Close ->
                fragment.requireActivity().finish()
        }
    }
}
