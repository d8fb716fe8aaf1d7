/*
 * Shows a value text and a label text in a vertical LinearLayout. The initial strings come from
 * XML styled attributes, falling back to "-" for the value and an empty label. The two fields
 * cache the current strings so the setters touch the binding only when the text actually changes.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom

import addetail.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import addetail.viewbinding.AdvertiserValueLabelBinding
import androidx.core.content.withStyledAttributes

class AdvertiserValueLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = AdvertiserValueLabelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Current texts; the setters compare against these, so passing an unchanged string never
     * rewrites the view.
     */
    private var value = "-"
    private var label = ""

    init {
        orientation = VERTICAL
        if (attrs != null) {
            context.withStyledAttributes(attrs, R.styleable.AdvertiserValueLabelView, defStyleAttr, 0) {
                // Styleable index 1 holds the value, index 0 the label
                setValue(getString(1) ?: value)
                setLabel(getString(0) ?: label)
            }
        }
        // Needed because the setters skip equal strings and are not called at all without attrs,
        // so the defaults would otherwise never reach the views.
        binding.value.text = value
        binding.label.text = label
    }

    fun setLabel(label: String) {
        if (label != this.label) {
            this.label = label
            binding.label.text = label
        }
    }

    fun setValue(value: String) {
        if (value != this.value) {
            this.value = value
            binding.value.text = value
        }
    }
}
