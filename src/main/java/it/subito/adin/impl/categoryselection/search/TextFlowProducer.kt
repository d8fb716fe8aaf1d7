/*
 * Bridges an EditText's text changes into a channel producer scope, such as a callbackFlow block.
 * produce registers a TextWatcher that sends the full text after every change. It then suspends in
 * awaitClose until the scope closes, and at that point the watcher is removed.
 */
package it.subito.adin.impl.categoryselection.search

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

class TextFlowProducer(private val editText: EditText) {
    suspend fun ProducerScope<String>.produce() {
        val listener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val string = editable.toString()
                // A full buffer makes this block the thread running the watcher, and the failure
                // result for a closed channel is discarded.
                trySendBlocking(string)
            }
        }

        editText.addTextChangedListener(listener)
        // Without awaitClose the producer would return at once and the listener would never be
        // removed.
        awaitClose { editText.removeTextChangedListener(listener) }
    }
}
