package ui.dialogs

import android.view.View
import it.subito.common.ui.snackbar.NotificationSnackbar

/**
 * A click listener that in addition to invoking the given callback, also dismisses the snackbar where the view is
 * placed.
 * @param dialog Snackbar where the view to listen to is placed.
 * @param onClick An optional callback to invoke on click.
 */
class DismissOnClickListener(
    private val dialog: NotificationSnackbar,
    private val onClick: ((View) -> Unit)?
) :
    (View) -> Unit {

    override fun invoke(v: View) {
        // Dismisses before the callback runs, so the snackbar closes even if the callback throws.
        dialog.dismiss()

        // With a null callback, a click only dismisses the snackbar.
        onClick?.invoke(v)
    }
}
