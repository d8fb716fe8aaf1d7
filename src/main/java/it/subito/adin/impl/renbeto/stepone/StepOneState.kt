package it.subito.adin.impl.renbeto.stepone

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import mvi.MviState

/**
 * Idle until the initial load succeeds, then WithData.
 */
sealed class StepOneState : MviState {
    data object Idle : StepOneState()
    data class WithData(
        val categoryName: String,
        val images: List<AdInImage>,
        val maxImages: Int
    ) : StepOneState()
}
