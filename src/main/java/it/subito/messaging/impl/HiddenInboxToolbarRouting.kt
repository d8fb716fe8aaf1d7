/*
 * Keeps the library's inbox toolbar setup but hides the toolbar, and replaces the icon used to
 * leave bulk selection.
 */
package it.subito.messaging.impl

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.fenlelia.messaging.core.inbox.ui.MessagingInboxToolbarRouting
import com.fenlelia.messaging.core.inbox.ui.ToolbarListener

internal class HiddenInboxToolbarRouting : MessagingInboxToolbarRouting() {

    override fun configureToolbar(
        toolbar: Toolbar,
        toolbarListener: ToolbarListener,
        activity: Activity,
    ): Toolbar {
        // Whatever setup the superclass performs still runs first; only the visibility of the
        // toolbar it returns is changed, and GONE removes it from layout instead of leaving empty
        // space.
        return super.configureToolbar(toolbar, toolbarListener, activity).apply {
            visibility = View.GONE
        }
    }

    @DrawableRes
    override fun provideDeactivateBulkSelectionIcon() = R.drawable.ic_corpose_menu_close_24px
}
