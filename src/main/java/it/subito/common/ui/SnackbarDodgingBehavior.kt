package it.subito.common.ui

import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A [CoordinatorLayout.Behavior] that makes its view dodge bottom inset edges, the way a FloatingActionButton
 * dodges Snackbars.
 *
 * Unless the layout params already define some dodge inset edges, the bottom edge is set, so the view moves
 * when a Snackbar shows.
 */
class SnackbarDodgingBehavior<V : View> : CoordinatorLayout.Behavior<V>() {

    override fun onAttachedToLayoutParams(lp: CoordinatorLayout.LayoutParams) {
        // NO_GRAVITY means no dodge edges were chosen. Any explicit value is kept as is and is not
        // replaced by BOTTOM.
        if (lp.dodgeInsetEdges == Gravity.NO_GRAVITY) {
            lp.dodgeInsetEdges = Gravity.BOTTOM
        }
    }
}
