package com.fenlelia.trust.common.util

import android.view.View
import androidx.annotation.IdRes
import com.fenlelia.trust.feedback.input.ui.ThemedFragment

/**
 * Unsynchronized lazy, so access must stay on one thread.
 */
internal fun <T : View> View.lazyFindView(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(id)!!
}

/** The same lookup on [view], as the views' own property delegates call it. */
internal fun <T : View> lazyFindView(@IdRes id: Int, view: View): Lazy<T> = view.lazyFindView(id)

internal fun <T : View> ThemedFragment.bindView(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Throws if first read while the fragment has no view.
    view!!.findViewById<T>(id)!!
}
