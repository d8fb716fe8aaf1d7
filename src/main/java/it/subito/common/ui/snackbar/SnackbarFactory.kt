/*
 * Supplies the app's SnackbarProvider with NotificationSnackbar instances instead of plain
 * Snackbars. Every bar it builds goes through NotificationSnackbar.make(), so each one looks for a
 * host layout the same way.
 */
package it.subito.common.ui.snackbar

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import it.subito.common.ui.widget.SnackbarProvider

class SnackbarFactory : SnackbarProvider {

    override fun createSnackbar(
        duration: Int,
        text: String,
        view: View
    ): BaseTransientBottomBar<*> {
        // A plain message with no link and no link action.
        return NotificationSnackbar.SnackbarBuilder.make(
            view = view,
            notificationTitle = text,
            linkText = null,
            duration = duration,
            linkAction = null
        )
    }

    override fun makeSnackbar(
        view: View,
        @StringRes resId: Int,
        duration: Int
    ): BaseTransientBottomBar<*> {
        // Resolves the string before building, so an unknown resId throws before any layout work
        // is done.
        return NotificationSnackbar.SnackbarBuilder.make(
            view = view,
            notificationTitle = view.resources.getString(resId),
            linkText = null,
            duration = duration,
            linkAction = null
        )
    }

    /** An error notification with [actionResId]'s link, which runs [action] on the [view]; it stays until closed. */
    fun buildErrorSnackBar(view: View, @StringRes textResId: Int, @StringRes actionResId: Int, action: (View) -> Unit): NotificationSnackbar =
        NotificationSnackbar.SnackbarBuilder.make(
            view, view.resources.getString(textResId), view.resources.getString(actionResId), Snackbar.LENGTH_INDEFINITE,
        ) { action(view) }
}
