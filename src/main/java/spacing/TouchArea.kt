package spacing

import android.view.View
import app.ui.navigation2.TouchAreaExpander

/**
 * Grows the view's touch area by the given pixels on each side, through its parent's touch
 * delegate, once the parent has laid it out.
 */
fun View.applyPadding(top: Int, left: Int, bottom: Int, right: Int) {
    val parent = parent as? View ?: return
    parent.post(TouchAreaExpander(this, top, left, bottom, right, parent))
}
