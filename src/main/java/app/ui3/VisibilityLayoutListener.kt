/*
 * Watches a view group's layout passes and, when it becomes visible with height after having none,
 * hands the callback a cleanup object bundling the root, this listener and the shared
 * scroll-listener reference.
 */
package app.ui3

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * Hands a cleanup block to [callback] once [target] is visible and gets a non-zero height
 * after having had none.
 */
class VisibilityLayoutListener internal constructor(
    private val target: ViewGroup,
    private val callback: (() -> Unit) -> Unit,
    private val scrollObservers: Ref.ObjectRef<ViewTreeObserver.OnScrollChangedListener?>,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        with(target) {
            // updateMinimumHeight() is only called while the target is visible, and its true
            // result is required before any height check.
            if (visibility == View.VISIBLE && updateMinimumHeight()) {
                val hadHeightBefore = oldBottom - oldTop != 0
                val hasHeightNow = bottom - top > 0

                // Fires only on the zero-to-positive transition: old 0..0 to new 0..120 fires,
                // while a later 120 to 200 pass does not.
                if (!hadHeightBefore && hasHeightNow) {
                    callback(
                        LayoutListenerCleanup(
                            root = target,
                            listener = this@VisibilityLayoutListener,
                            scrollListenerRef = scrollObservers,
                        ),
                    )
                }
            }
        }
    }
}
