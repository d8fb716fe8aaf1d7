/*
 * Draws the picker screen body and routes the screen-level composable to a compiled lambda. The
 * class first shows the inflated view-binding layout, padded only at the bottom, then overlays a
 * full-size box padded on all sides. That box holds the picker snackbar pinned to the bottom
 * centre. Because the box comes after the binding, the snackbar is drawn above the layout. The
 * snackbar host state comes from the caller, so whoever owns it decides when messages appear.
 */
package it.subito.imagepickercompose.impl

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.imagepicker.ImagePickerSnackbar

internal class ImagePickerContent(private val snackbarHostState: SnackbarHostState) {

    companion object {
        /**
         * One shared inflater object serves every instance, so the factory passed to
         * AndroidViewBinding stays the same across recompositions.
         */
        private val bindingInflater = InflateMainActivityBinding
    }

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Only the bottom inset is applied here, so the layout can reach under the top bar area.
        AndroidViewBinding(
            factory = bindingInflater,
            modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding())
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Alignment.BottomCenter works only inside the Box scope, which is why the snackbar
            // sits in this Box.
            ImagePickerSnackbar(
                snackbarHostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * The picker's screen: the scaffold with the album title, the selection counter and the done action,
 * its body [ImagePickerContent] (the compiled body is [ImagePickerContentLambda]).
 */
@Composable
internal fun ImagePickerContent(
    activity: ImagePickerActivity,
    selectedAlbum: String,
    counter: Int,
    scaffoldState: ScaffoldState,
    selectedImages: Map<String, Int>,
    snackbarHostState: SnackbarHostState,
) {
    // The lambda is cast to a composable function with no parameters and called at once; the cast
    // fails if the lambda has a different shape.
    @Suppress("UNCHECKED_CAST")
    (ImagePickerContentLambda(activity, selectedAlbum, counter, scaffoldState, selectedImages, snackbarHostState)
        as @Composable () -> Unit)()
}
