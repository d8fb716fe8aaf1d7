package app.ui3

import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/** Removes [listener] from [root] and, if one is held by [scrollListenerRef], the scroll-changed listener too. */
class LayoutListenerCleanup(
    val root: ViewGroup,
    val listener: VisibilityLayoutListener,
    val scrollListenerRef: Ref.ObjectRef<ViewTreeObserver.OnScrollChangedListener?>
) : () -> Unit {
    override fun invoke() {
        root.removeOnLayoutChangeListener(listener)
        // The scroll listener is read at invoke time, so one set after construction is still
        // removed. Null means none was added.
        scrollListenerRef.element?.let { root.viewTreeObserver.removeOnScrollChangedListener(it) }
    }
}
