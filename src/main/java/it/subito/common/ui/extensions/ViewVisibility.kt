/*
 * @file:JvmName exposes these to Java as static ViewVisibility methods. Each one only forwards to
 * app.ui3, so show and visible behave alike, as do hide and gone.
 */
@file:JvmName("ViewVisibility")

package it.subito.common.ui.extensions

import android.view.View
import app.ui3.hide as hideView
import app.ui3.setVisibleOrGone
import app.ui3.show as showView

/** Shows or hides (GONE) the view, without animation unless asked. */
fun View.setVisible(visible: Boolean, animated: Boolean = false) = setVisibleOrGone(visible, animated)

fun View.show(animated: Boolean = false) = showView(animated)

fun View.hide(animated: Boolean = false) = hideView(animated)

fun View.visible(animated: Boolean = false) = showView(animated)

fun View.gone(animated: Boolean = false) = hideView(animated)
