/*
 * Shows the quality seal title beside an accomplishment icon in a fixed text colour, with the text
 * vertically centred. Everything is set once at construction, so the view needs no binding.
 */
package it.subito.ad.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui3.setDrawablesWithDefaults

class AdCellFenveTorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.style.adCellFenveTorStyle,
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        text = context.getString(R.string.ad_cell_quality_seal_title)
        setTextColor(ContextCompat.getColor(context, R.color.colorOnPrimaryContainer))
        setDrawablesWithDefaults(ContextCompat.getDrawable(context, R.drawable.ic_accomplishment_24px))

        // The start-padding dimension sets the gap between the compound drawable and the text, not
        // the view's own padding.
        val paddingStart = context.resources.getDimensionPixelSize(R.dimen.ad_cell_quality_seal_padding_start)
        compoundDrawablePadding = paddingStart
    }
}
