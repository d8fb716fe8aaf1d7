/*
 * Runs the given callback each time the view is attached to a window, and does nothing on detach.
 */
package it.subito.addetail.impl.ui

import android.view.View

import app.gallery.adapter.DispatchingFunction0

internal class AttachCallbackListener(
    private val onAttached: DispatchingFunction0
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        onAttached.invoke()
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
