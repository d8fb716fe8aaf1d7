/*
 * Shows a labelled two-option segmented control. bind sets the title, the item texts, the
 * selection and the enabled state, and only then installs the caller's selection callback.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import renbeto.binding.FormWidgetSegmentedControlBinding
import it.subito.common.ui.widget.CactusSegmentedControl

class FormWidgetSegmentedControl : ConstraintLayout {

    private val binding = FormWidgetSegmentedControlBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun bind(
        title: String,
        firstItemText: String,
        secondItemText: String,
        selectedItem: CactusSegmentedControl.Item,
        callback: (value: CactusSegmentedControl.Item) -> Unit,
        isEnabled: Boolean
    ) {
        // The callback is cleared first, so setting selectedItem below cannot invoke a callback
        // left from an earlier bind. The new callback is attached only after all the state is in
        // place.
        binding.segmentedControl.onSelectionChanged = null
        binding.fieldLayout.labelView.text = title
        with(binding.segmentedControl) {
            setEnabledState(isEnabled)
            this.selectedItem = selectedItem
            this.firstItemText = firstItemText
            this.secondItemText = secondItemText
            onSelectionChanged = callback
        }
    }
}
