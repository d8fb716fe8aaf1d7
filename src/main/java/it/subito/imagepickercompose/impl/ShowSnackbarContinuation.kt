/*
 * Shows the maximum images message with the activity's pick counter and waits for it to end. When
 * the snackbar is dismissed, the view model's loading state is reset.
 */
package it.subito.imagepickercompose.impl

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult

internal class ShowSnackbarContinuation(
    private val snackbarHostState: SnackbarHostState,
    private val activity: ImagePickerActivity,
) {
    suspend fun showSnackbar() {
        // showSnackbar suspends until the message is dismissed or its action is used, so this
        // method returns only after that.
        val result = snackbarHostState.showSnackbar(
            message = activity.getString(
                R.string.image_picker_snackbar_max_images,
                activity.imagesToPickCounter,
            ),
        )
        when (result) {
            SnackbarResult.Dismissed -> activity.viewModel.resetLoading()
            // The message has no action, so this branch does nothing.
            SnackbarResult.ActionPerformed -> Unit
        }
    }
}
