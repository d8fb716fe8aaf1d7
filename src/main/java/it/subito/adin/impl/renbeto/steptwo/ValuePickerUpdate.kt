/*
 * Updates the value picker widgets in a single pass over the model's widget list and then hands
 * the new list back to the model. Widgets that are not value pickers are never touched.
 */
package it.subito.adin.impl.renbeto.steptwo

import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import app.renbeto.widgetstate.FormWidgetState.ValuePickerState

/**
 * Clears the [ValuePickerState] widgets listed in [excludeFromUpdate] and sets the
 * picked value on the one matching [data].
 */
class ValuePickerUpdate(
    private val model: QuasaRenTwoModelImpl,
    private val excludeFromUpdate: Array<String>,
    private val data: QuasaRenTwoViewIntent.OnValuePickerResult
) : () -> Unit {

    override fun invoke() {
        val updatedWidgets = model.viewState.widgets.map { widget ->
            if (widget is ValuePickerState) {
                val id = widget.formItemConfig.id
                // The exclusion check comes first. If a widget's id is in excludeFromUpdate and
                // also equals data.widgetId, it gets cleared rather than given the picked value.
                when {
                    // Clearing sets the value to an empty pair and resets the error, so any
                    // earlier validation message goes away too.
                    excludeFromUpdate.contains(id) -> widget.copy(
                        value = "" to "",
                        error = FormWidgetError()
                    )
                    id == data.widgetId -> widget.copy(
                        value = data.result,
                        error = FormWidgetError()
                    )
                    else -> widget
                }
            } else {
                widget
            }
        }
        // The whole list is replaced in one call, so the view receives all the cleared and set
        // pickers together.
        model.updateWidgets(updatedWidgets)
    }
}
