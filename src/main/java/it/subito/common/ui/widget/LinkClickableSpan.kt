package it.subito.common.ui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui3.TextItem

/**
 * A click runs the item's callback. The clicked view is ignored.
 */
class LinkClickableSpan internal constructor(private val item: TextItem.LinkText) : ClickableSpan() {
    override fun onClick(view: View) {
        item.linkAction.invoke()
    }

    // The default link styling is applied only when the item asks for it
    override fun updateDrawState(ds: TextPaint) {
        if (item.isTextUnderlined) {
            // Skipping super leaves the paint untouched, so there is no link color and no
            // underline.
            super.updateDrawState(ds)
        }
    }
}
