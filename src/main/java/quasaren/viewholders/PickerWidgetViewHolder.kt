/*
 * Binds a value picker row. Its title, hint and required flag come from the field configuration,
 * while the shown text, error and picker state are passed in separately. focusField opens the
 * picker instead of placing a text cursor.
 */
package quasaren.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.renbeto.widgetstate.FormWidgetState
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemConfiguration
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPicker

internal class PickerWidgetViewHolder(
    private val widget: FormWidgetPicker
) : RecyclerView.ViewHolder(widget), FormWidgetViewHolderContract {

    fun bind(
        content: String,
        formWidgetConfig: FormItemConfiguration,
        formWidgetError: FormWidgetError,
        formWidgetStateModel: FormWidgetState.ValuePickerState,
        callback: ModelChangeListener,
    ) {
        // A missing placeholder becomes an empty hint rather than null.
        widget.bind(
            title = formWidgetConfig.label,
            content = content,
            hint = formWidgetConfig.placeholder.orEmpty(),
            isRequired = formWidgetConfig.isRequired,
            callback = callback,
            formWidgetError = formWidgetError,
            formWidgetStateModel = formWidgetStateModel,
        )
    }

    /**
     * Instead of focusing an input, this simulates a click on the view with that resource id, so
     * the picker opens as if the user had tapped it; the !! throws if the view is absent.
     */
    override fun focusField() {
        itemView.findViewById<View>(R.id.res_0x7f0a04c9)!!.performClick()
    }
}
