package textwatcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Calls every added callback, in the order they were added, with the text after each change.
 */
class BetterTextWatcherImpl : BetterTextWatcher {

    private val callbacks = mutableListOf<(Editable) -> Unit>()

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            callbacks.forEach { it(s) }
        }
    }

    override fun createTextWatcher(): TextWatcher = textWatcher

    override fun addCallback(callback: (Editable) -> Unit) {
        callbacks += callback
    }
}
