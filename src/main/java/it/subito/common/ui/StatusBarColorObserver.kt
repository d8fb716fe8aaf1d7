/*
 * Applies a fixed status bar colour while its owner is started and restores the theme's colour
 * when it stops. The window comes from the Activity, or from the Fragment's host activity, given
 * at construction; any other owner throws.
 */
package it.subito.common.ui

import android.app.Activity
import android.view.Window
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class StatusBarColorObserver(
    private val owner: LifecycleOwner,
    @ColorInt private val color: Int,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Uses the owner passed to the constructor, not the callback's parameter, to find the
        // window.
        val window = when (val lifecycleOwner = this.owner) {
            is Activity -> lifecycleOwner.window
            is Fragment -> lifecycleOwner.requireActivity().window
            else -> throw IllegalStateException()
        }
        setStatusBarColor(window, color)
    }

    override fun onStop(owner: LifecycleOwner) {
        val window = when (val lifecycleOwner = this.owner) {
            is Activity -> lifecycleOwner.window
            is Fragment -> lifecycleOwner.requireActivity().window
            else -> throw IllegalStateException()
        }
        resetStatusBarColor(window)
        super.onStop(owner)
    }
}

private fun setStatusBarColor(window: Window, @ColorInt color: Int) {
    window.statusBarColor = color
}

/** Puts back the status bar colour that the window's theme gives. */
private fun resetStatusBarColor(window: Window) {
    val attrs = window.context.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
    // Index 0 is the only attribute requested; if the theme sets none, the fallback 0 is written.
    window.statusBarColor = attrs.getColor(0, 0)
    attrs.recycle()
}
