package it.subito.mellatec.impl.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "3/12" position label of the fullscreen gallery; a null label hides it.
 */
class GalleryCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setLabel(label: String?) {
        text = label
        visibility = if (label == null) View.GONE else View.VISIBLE
    }
}
