/*
 * Binds a two-option segmented control for one of two form fields, choosing the option labels by
 * field id. The company-ad field always uses fixed private and business labels and is always
 * enabled. The ad-type field takes its labels from configuration when it can and follows the
 * state's enabled flag.
 */
package quasaren.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ad.schema.ListingFieldId
import app.renbeto.widgetstate.FormWidgetState
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetSegmentedControl
import it.subito.common.ui.widget.CactusSegmentedControl

internal class SegmentedControlWidgetViewHolder(
    private val widget: FormWidgetSegmentedControl,
) : RecyclerView.ViewHolder(widget) {

    fun bind(
        formWidgetStateModel: FormWidgetState.SegmentedControlState,
        callback: (CactusSegmentedControl.Item) -> Unit,
    ) {
        // The when has no else branch, so a state with any other field id leaves the widget as it
        // was last bound.
        when (formWidgetStateModel.formItemConfig.id) {
            ListingFieldId.COMPANY_AD.id -> {
                widget.bind(
                    title = formWidgetStateModel.formItemConfig.label,
                    firstItemText = widget.resources.getString(R.string.ad_flow_ad_company_private),
                    secondItemText = widget.resources.getString(R.string.ad_flow_ad_company_business),
                    selectedItem = formWidgetStateModel.currentItem,
                    callback = callback,
                    isEnabled = true,
                )
            }

            ListingFieldId.AD_TYPE.id -> {
                val valueList = formWidgetStateModel.formItemConfig.valueList

                // Fall back to the default labels unless the configuration provides exactly two values
                val items = if (valueList.count() == 2) {
                    valueList.map { it.label }
                } else {
                    listOf(
                        widget.resources.getString(R.string.ad_flow_ad_condition_used),
                        widget.resources.getString(R.string.ad_flow_ad_condition_new),
                    )
                }

                // Both branches give items exactly two labels, so indexes 0 and 1 exist. A
                // configuration with, say, three values uses the used/new resource strings and
                // ignores all three configured labels.
                widget.bind(
                    title = formWidgetStateModel.formItemConfig.label,
                    firstItemText = items[0],
                    secondItemText = items[1],
                    selectedItem = formWidgetStateModel.currentItem,
                    callback = callback,
                    isEnabled = formWidgetStateModel.isEnabled,
                )
            }
        }
    }
}
