/*
 * View state for step one: Idle, or WithData holding the category name, the current images and
 * their maximum count.
 */
package it.subito.adin.impl.renbeto.stepone

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import app.mvi.ViewState2

sealed class StepOneState : ViewState2 {
    data object Idle : StepOneState()
    data class WithData(
        val categoryName: String,
        val images: List<AdInImage>,
        val maxImages: Int
    ) : StepOneState()
}
