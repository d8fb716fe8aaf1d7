/*
 * Hosts the picker's snackbars in a full-width slot at the bottom and leaves each snackbar's look
 * to a shared lambda.
 */
package app.imagepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Displays [SnackbarHost] full width, aligned to the bottom.
 */
@Composable
fun ImagePickerSnackbar(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier
) {
    // With unbounded set to false, the host is only as tall as its snackbar within the allowed
    // maximum height, and it sits at the bottom of any larger space.
    SnackbarHost(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(align = Alignment.Bottom, unbounded = false),
        hostState = snackbarHostState,
        snackbar = ImagePickerComposables.snackbarLambda
    )
}
