package it.subito.adin.impl.renbeto.steptwo

import cactus.tokens.toSpacings
import kotlin.math.abs

class ListFlingListener(private val fragment: QuasaRenTwoFragment) : (Float) -> Unit {

    // A fast fling drops the current focus, unless the state asks to scroll to the first error
    override fun invoke(velocityY: Float) {
        val flingValue = fragment.requireActivity().resources.toSpacings.flingThreshold
        // abs counts upward and downward flings alike against the threshold.
        if (abs(velocityY) > flingValue &&
            fragment.model.viewStateSource.value?.scrollToFirstOnError != true
        ) {
            // Nothing may hold focus; then only the intent is dispatched.
            fragment.requireActivity().window.currentFocus?.clearFocus()
            fragment.dispatchIntent(QuasaRenTwoViewIntent.OnListFlinged)
        }
    }
}
