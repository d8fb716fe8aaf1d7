package it.subito.adin.impl.renbeto.steptwo.widget.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import renbeto.binding.FormWidgetBooleanBinding
import callbacks.CheckedChangeCallback
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.setVisibleOrGone

/**
 * A custom view representing a boolean item
 *
 */
class FormWidgetBoolean @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: FormWidgetBooleanBinding = FormWidgetBooleanBinding.inflate(LayoutInflater.from(context), this)

    /**
     * bind switch value and text.
     *
     * @param title switch title.
     * @param subTitle switch subtitle.
     * @param isChecked switch checked value.
     * @param callback click listener.
     */
    fun bind(title: String, subTitle: String, isChecked: Boolean, callback: CheckedChangeCallback) {
        // The listener is detached while isChecked is set, so restoring a bound value never
        // reaches the callback. It is attached again only after the value is in place.
        binding.switchControl.setOnCheckedChangeListener(null)
        with(binding.fieldLayout) {
            this.labelView.text = title
        }
        with(binding.title) {
            text = subTitle
            setVisibleOrGone(subTitle.isNotEmpty(), animated = false)
        }
        // With no subtitle, the subtitle view is gone and the label floats. With a subtitle, the
        // label does not float.
        binding.fieldLayout.setLabelFloating(subTitle.isEmpty())
        with(binding.switchControl) {
            this.isChecked = isChecked
            this.setOnCheckedChangeListener(FormWidgetBooleanCheckListener(callback))
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
