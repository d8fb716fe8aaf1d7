/*
 * Fragment extensions that show a long Snackbar with an undo-labelled action. The resource-id
 * overload resolves the string and delegates to the string overload. That overload shows the bar
 * only while the fragment's view lifecycle is at least RESUMED.
 */
package com.fenlelia.messaging.core.common.ui.base.widget

import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.fenlelia.messaging.core.R
import com.google.android.material.snackbar.Snackbar

fun Fragment.showSnackBar(
    @StringRes messageId: Int,
    runnable: Runnable? = null
) {
    // A detached fragment has no context, so nothing is shown.
    context?.let {
        showSnackBar(it.getString(messageId), runnable)
    }
}

fun Fragment.showSnackBar(
    message: String,
    runnable: Runnable? = null
) {
    // With no view lifecycle yet, or one below RESUMED, nothing is shown, and requireView below
    // cannot throw.
    viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.run {
        if (this.isAtLeast(Lifecycle.State.RESUMED)) {
            val snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
            // A null runnable yields a null click listener for the action.
            val clickListener = runnable?.let {
                View.OnClickListener { _ -> it.run() }
            }
            snackbar.setAction(R.string.mc_undo_action, clickListener).setActionTextColor(
                    ContextCompat.getColor(requireContext(), R.color.mc_undo_color))
            snackbar.show()
        }
    }
}
