/*
 * One-off effects the step-one screen emits, kept separate from StepOneState; startCalvoVia emits
 * Error for initial-load failures, and the other variants carry navigation, intents, positions or
 * messages.
 */
package it.subito.adin.impl.renbeto.stepone

import android.content.Intent
import it.subito.adin.impl.renbeto.error.AdInErrorType
import app.mvi.MviEffect

sealed class StepOneEffect : MviEffect {
    data object NavigateToNextStep : StepOneEffect()
    data object ShowDismissDialog : StepOneEffect()
    data class StartImagePickingFlow(val intent: Intent) : StepOneEffect()
    data class ScrollToPositionOnCarousel(val position: Int) : StepOneEffect()
    data object BecomePro : StepOneEffect()
    data class ShowGallery(val gallery: Intent) : StepOneEffect()
    data class ShowError(val message: String) : StepOneEffect()
    data class Error(val type: AdInErrorType) : StepOneEffect()
}
