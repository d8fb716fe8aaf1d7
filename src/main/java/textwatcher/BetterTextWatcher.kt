package textwatcher

import android.text.Editable
import android.text.TextWatcher

/**
 * A text watcher that hands each change of a field's text to the callbacks added to it.
 */
interface BetterTextWatcher {

    /**
     * The platform watcher to attach to the field: the same one on every call, so that it can be removed again.
     */
    fun createTextWatcher(): TextWatcher

    fun addCallback(callback: (Editable) -> Unit)
}
