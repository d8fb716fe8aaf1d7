/*
 * Binds a boolean toggle row of the listing form. It fills the widget's title, optional subtitle
 * and checked state from the toggle state, and reports each flip back through the listener.
 */
package quasaren.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ad.schema.ListingFieldId
import app.renbeto.widgetstate.FormWidgetState
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetBoolean

internal class BooleanWidgetViewHolder(
    private val widget: FormWidgetBoolean,
) : RecyclerView.ViewHolder(widget) {

    fun bind(
        formWidgetStateModel: FormWidgetState.ToggleState,
        listener: ModelChangeListener,
    ) {
        // Only the item-shippable field gets an explanatory subtitle; every other toggle is bound
        // with an empty subtitle string.
        val bodyText = if (formWidgetStateModel.formItemConfig.id == ListingFieldId.ITEM_SHIPPABLE.id) {
            widget.resources.getString(R.string.ad_flow_boolean_shippable)
        } else {
            ""
        }
        // The lambda captures the state passed to this bind call, so a flip reports that model
        // together with the new on/off value.
        widget.bind(
            title = formWidgetStateModel.formItemConfig.label,
            subTitle = bodyText,
            isChecked = formWidgetStateModel.currentValue,
            callback = { isOn ->
                listener.onModelValueChanged(
                    model = formWidgetStateModel,
                    value = isOn,
                )
            },
        )
    }
}
