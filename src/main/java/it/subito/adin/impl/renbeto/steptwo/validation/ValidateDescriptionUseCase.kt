/*
 * Synchronous contract that maps a form widget state, with its category and any forbidden words or
 * server message, to an updated state.
 */
package it.subito.adin.impl.renbeto.steptwo.validation

import app.event.Transformer
import app.renbeto.widgetstate.FormWidgetState

interface ValidateDescriptionUseCase :
    Transformer<ValidateDescriptionUseCase.Input, ValidateDescriptionUseCase.Output> {

    data class Input(
        val state: FormWidgetState,
        val categoryId: String,
        val forbiddenWords: List<String> = emptyList(),
        val remoteMessage: String? = null
    )

    data class Output(
        val state: FormWidgetState
    )
}
