/*
 * Holds the phone number row: bind hands the phone state and the change listener straight to the
 * widget, and showError forwards a validation error with no logic of its own.
 */
package quasaren.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.renbeto.widgetstate.FormWidgetState
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPhone

internal class PhoneWidgetViewHolder(
    private val widget: FormWidgetPhone,
) : RecyclerView.ViewHolder(widget) {

    fun bind(
        configuration: FormWidgetState.PhoneNumberState,
        callback: ModelChangeListener,
    ) {
        widget.bind(
            configuration = configuration,
            callback = callback,
        )
    }

    fun showError(error: FormWidgetError) {
        widget.showError(error)
    }
}
