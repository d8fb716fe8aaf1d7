/*
 * Focuses the view, waits 50 ms, then shows the keyboard. It returns early if focusing fails or
 * throws, or if the sheet has no context.
 */
package it.subito.townbottomsheet.impl

import android.view.View
import app.ui3.showKeyboard
import kotlinx.coroutines.delay

suspend fun showSoftKeyboard(sheet: AutocompleteTownBottomSheet, view: View) {
    val requestFocus = runCatching { view.requestFocus() }.getOrDefault(false)
    if (!requestFocus) {
        return
    }
    delay(50)

    val context = sheet.context ?: return
    context.showKeyboard(view)
}
