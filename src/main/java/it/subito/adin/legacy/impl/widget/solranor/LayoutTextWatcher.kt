/*
 * Hides the owning SubitoEditTextLayout's helper text as soon as its field holds non-empty text;
 * the other two callbacks do nothing.
 */
package it.subito.adin.legacy.impl.widget.solranor

import android.text.Editable
import android.text.TextWatcher

class LayoutTextWatcher internal constructor(private val layout: SubitoEditTextLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Clearing the field never hides the helper.
        if (s == null || s.isEmpty()) {
            return
        }

        if (layout.helperVisible) {
            layout.hideHelperText()
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
