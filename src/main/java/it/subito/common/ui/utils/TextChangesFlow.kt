/*
 * Turns an EditText's text edits into a cold Flow of the current text. Each collection adds its
 * own watcher, and the watcher is removed when collection ends.
 */
package it.subito.common.ui.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow

fun EditText.textChanges() = callbackFlow {
    val listener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // If the flow's buffer is full, this waits on the UI thread rather than dropping the
            // text.
            trySendBlocking(s)
        }
    }

    addTextChangedListener(listener)
    // Keeps the producer alive until the collector cancels, then detaches the watcher.
    awaitClose { removeTextChangedListener(listener) }
}
