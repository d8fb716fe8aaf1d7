/*
 * Extension helpers that wrap Android view callbacks in cold flows and set list-item layout
 * params. Each flow registers its listener only when collection starts and leaves it in place
 * until the collector cancels, when the awaitClose block runs, so every collection gets its own
 * listener.
 */
package it.subito.adin.impl.renbeto.steptwo.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits the whole text after each edit, never the text already present when collection starts.
 */
internal fun EditText.textFlow(): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            trySendBlocking(editable.toString())
        }
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

internal fun FragmentActivity.isKeyBoardOpen(): Flow<Boolean> = callbackFlow {
    val rootView = findViewById<View>(android.R.id.content) as ViewGroup
    // Without a child view there is nothing to observe; just wait until the flow is closed
    val activityRootView = rootView.getChildAt(0)
        ?: run {
            // Such a flow never emits and ends only on cancellation.
            awaitClose {}
            return@callbackFlow
        }

    val observer = activityRootView.viewTreeObserver

    val listener = GlobalLayoutKeyboardListener(rootView, this)

    observer.addOnGlobalLayoutListener(listener)

    awaitClose(
        RemoveLayoutListenerAction(observer, listener)
    )
}

/**
 * Replaces any existing params, margins included, with full width and wrapping height.
 */
internal fun ViewGroup.matchParentWidth() {
    layoutParams = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT
    )
}
