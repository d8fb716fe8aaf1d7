/*
 * Turns a system back-press callback into an OnBackButtonClicked intent on the fragment, leaving
 * the callback untouched.
 */
package it.subito.adin.impl.renbeto.steptwo

import androidx.activity.OnBackPressedCallback

class BackPressedListener(private val fragment: QuasaRenTwoFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.dispatchIntent(QuasaRenTwoViewIntent.OnBackButtonClicked)
    }
}
