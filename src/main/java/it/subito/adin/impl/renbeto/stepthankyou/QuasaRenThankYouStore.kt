package it.subito.adin.impl.renbeto.stepthankyou

import app.mvi.MviViewModel

/**
 * The thank-you step's model as its fragment sees it: it publishes the ad and shows the outcome.
 */
internal interface QuasaRenThankYouStore : MviViewModel<StepThankYouState, StepThankYouNavigation, QuasaRenThankYouViewIntent>

/** What the thank-you step's view asks of its model. */
sealed class QuasaRenThankYouViewIntent {
    object ContinueClicked : QuasaRenThankYouViewIntent()
}
