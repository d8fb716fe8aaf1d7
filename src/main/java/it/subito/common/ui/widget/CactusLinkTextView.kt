package it.subito.common.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet

/**
 * A Cactus text shown as a link: its text is underlined. Screens set the text, colour and click
 * listener.
 */
open class CactusLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CactusTextView(context, attrs, defStyleAttr) {

    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
