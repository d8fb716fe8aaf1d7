/*
 * Edit text that moves the cursor to the end of its current text whenever it gains focus.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SubitoEditSearchView : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            // The selection is set before the superclass handles the focus change, so the caret
            // sits after the last character, or at 0 on empty text.
            setSelection(length())
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }
}
