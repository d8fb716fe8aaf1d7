/*
 * Builds a Material transient bottom bar whose content is a CactusNotificationView, so it is shown
 * and dismissed like a Snackbar but drawn as a notification card. The companion make() finds a
 * host layout above the given view, inflates the notification, wires the title, the link and a
 * tap-to-dismiss, then sets the duration. The setters only forward values to the notification view
 * the bar wraps. The notification view is passed to the base class both as content and as the
 * content-view callback, so it must implement that callback.
 */
package it.subito.common.ui.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import ui.binding3.NotificationRootBinding
import ui.dialogs.DismissOnClickListener
import com.google.android.material.snackbar.BaseTransientBottomBar

class NotificationSnackbar(
    parent: ViewGroup,
    private val notificationView: CactusNotificationView
): BaseTransientBottomBar<NotificationSnackbar>(parent, notificationView, notificationView) {

    /**
     * Clears the wrapper's background and pads it by the gutter on every side, so only the
     * notification itself is drawn, inset from the screen edges.
     */
    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.apply {
            val padding = resources.getDimensionPixelOffset(R.dimen.gutter)
            setPadding(padding, padding, padding, padding)
        }
    }

    fun setAlignment(alignment: CactusNotificationView.Alignment) {
        notificationView.alignment = alignment
    }

    fun showCloseIcon() {
        notificationView.cancellable = true
    }

    fun setIcon(@DrawableRes resource: Int) {
        notificationView.iconReference = resource
    }

    fun setSize(size: CactusNotificationView.Size) {
        notificationView.size = size
    }

    fun setType(type: CactusNotificationView.Type) {
        notificationView.type = type
    }

    companion object SnackbarBuilder {
        fun make(
            view: View,
            notificationTitle: String,
            linkText: String?,
            duration: Int,
            linkAction: ((NotificationSnackbar) -> Unit)?
        ): NotificationSnackbar {
            // Walks up from the view: a CoordinatorLayout wins at once, the decor content
            // FrameLayout stops the search, and any other FrameLayout is kept as a fallback. For
            // example, view → FrameLayout → CoordinatorLayout ends on the CoordinatorLayout.
            var parent: View? = view
            var sParentView: ViewGroup? = null
            do {
                if (parent is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    sParentView = parent
                    break
                } else if (parent is FrameLayout) {
                    if (parent.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a CoL in the
                        // hierarchy, so use it.
                        sParentView = parent
                        break
                    }
                     else {
                        // It's not the content view but we'll use it as our fallback
                        sParentView = parent
                    }
                }
                if (parent != null) {
                    parent = parent.parent as? View
                }
            } while (parent != null)
            val notificationBinding = NotificationRootBinding.inflate(LayoutInflater.from(view.context))
            // The view must sit inside a CoordinatorLayout or FrameLayout; otherwise sParentView
            // is still null and the !! throws.
            val snackbar = NotificationSnackbar(sParentView!!, notificationBinding.root)
            notificationBinding.root.setTitle(notificationTitle)
            // The link callback receives the snackbar, so a caller's action can act on the bar it
            // came from.
            notificationBinding.root.setLink(linkText, DismissOnClickListener(snackbar) {
                linkAction?.invoke(snackbar)
            })
            notificationBinding.root.cardElevation = view.resources.getDimension(R.dimen.notification_view_elevation)
            notificationBinding.root.useCompatPadding = true
            // Tapping anywhere on the notification dismisses the bar.
            notificationBinding.root.setOnClickListener {
                snackbar.dismiss()
            }
            snackbar.duration = duration
            return snackbar
        }
    }
}
