package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A short text label laid over a picture, such as a photo carousel's "2/5" counter. */
class RoundedLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setLabel(label: String) {
        text = label
    }
}
