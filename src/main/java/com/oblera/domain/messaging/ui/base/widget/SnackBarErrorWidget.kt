/*
 * Shows messages as long-duration Snackbars anchored on the fragment's view. Both showSnackBar
 * overloads turn their input into a string and pass it to internalShowSnackBar, which does nothing
 * if the fragment is detached, has no activity or has no view. In undo mode the bar gets an action
 * button that runs the given UndoAction, plus background and action colors from the activity.
 * showError sends a UiError's message id through the resource overload with no undo.
 */
package com.oblera.domain.messaging.ui.base.widget

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.error.ErrorWidget
import com.oblera.domain.messaging.ui.base.error.UiError
import com.oblera.domain.messaging.ui.conversation.renderers.ColorProviderWrapper
import com.oblera.domain.messaging.ui.presenters.InboxPresenter

class SnackBarErrorWidget(private val fragment: Fragment) : ErrorWidget {

    private val colorProviderWrapper = ColorProviderWrapper()

    @JvmOverloads
    fun showSnackBar(
        resourceMessage: Int,
        undo: Boolean = false,
        undoAction: InboxPresenter.UndoAction? = null
    ) {
        internalShowSnackBar(fragment.getString(resourceMessage), undo, undoAction)
    }

    fun showSnackBar(
        resourceMessage: String,
        undo: Boolean,
        undoAction: InboxPresenter.UndoAction? = null
    ) {
        internalShowSnackBar(resourceMessage, undo, undoAction)
    }

    private fun internalShowSnackBar(
        resourceMessage: String,
        undo: Boolean,
        undoAction: InboxPresenter.UndoAction?
    ) {
        // Both guards run before any Snackbar is built, so a fragment that has lost its host shows
        // nothing; a null view below is skipped the same way.
        if (fragment.isDetached || fragment.activity == null) {
            return
        }
        fragment.view?.let { fragmentView ->
            val snackBar = Snackbar.make(fragmentView, resourceMessage, Snackbar.LENGTH_LONG)
            if (undo) {
                // The button is added even when undoAction is null; tapping it then only dismisses
                // the bar.
                snackBar.setAction(R.string.mc_undo_action) { undoAction?.execute() }
                fragment.activity?.let { activity ->
                    snackBar.view.setBackgroundColor(
                        colorProviderWrapper.getColor(activity, R.color.mc_steel_grey)
                    )
                    snackBar.setActionTextColor(
                        colorProviderWrapper.getColor(activity, R.color.mc_undo_color)
                    )
                }
            }
            snackBar.show()
        }
    }

    override fun showError(uiError: UiError) =
        showSnackBar(
            resourceMessage = uiError.errorMessageId
        )
}
