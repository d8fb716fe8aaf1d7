/*
 * Clickable text span whose click runs the phone number item's action, ignoring the clicked view.
 */
package it.subito.common.ui.widget

import android.text.style.ClickableSpan
import android.view.View
import app.ui3.TextItem

class ActionClickableSpan internal constructor(private val item: TextItem.PhoneNumberText) : ClickableSpan() {
    override fun onClick(view: View) {
        item.action.invoke()
    }
}
