package it.subito.adin.impl.renbeto.stepone

import app.mvi.MviViewModel

/**
 * Step one's model as its fragment sees it: it loads the category's form for the flow and moves on to step two.
 */
interface QuasaRenOneModel : MviViewModel<StepOneState, StepOneEffect, QuasaRenOneViewIntent>

/** What step one's view asks of its model. */
sealed class QuasaRenOneViewIntent {
    object ContinueClicked : QuasaRenOneViewIntent()
}
