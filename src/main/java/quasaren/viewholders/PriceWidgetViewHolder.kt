/*
 * Holds the price row: on bind it forwards the price state and change listener to the widget, and
 * it passes errors through showError, keeping no state of its own.
 */
package quasaren.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.renbeto.widgetstate.FormWidgetState
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPrice

internal class PriceWidgetViewHolder(
    private val widget: FormWidgetPrice,
) : RecyclerView.ViewHolder(widget) {

    fun bind(
        formWidgetStateModel: FormWidgetState.PriceState,
        callback: ModelChangeListener,
    ) {
        widget.bind(formWidgetStateModel, callback)
    }

    fun showError(error: FormWidgetError) {
        widget.showError(error)
    }
}
