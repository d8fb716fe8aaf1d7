/*
 * Renders the camera tile of the album grid as a padded camera button whose clicks go straight to
 * the supplied callback.
 */
package it.subito.imagepickercompose.impl.album

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.imagepicker.ImagePickerCameraButton
import app.ui.theme.Dimensions

internal class CameraItemContent(
    private val onCameraClick: () -> Unit,
    private val fragment: ImagePickerAlbumFragment
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        ImagePickerCameraButton(
            modifier = Modifier.padding(
                horizontal = Dimensions.spacingXs3,
                vertical = Dimensions.spacingXs3
            ),
            onClick = onCameraClick
        )
    }
}
