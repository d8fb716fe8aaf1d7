/*
 * Renders one picture tile of the album grid by looking up the image at the given index and
 * drawing it selected, with the number stored for it in the selection map. Clicks reach the
 * fragment's view model through SelectImageCallback.
 */
package it.subito.imagepickercompose.impl.album

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.imagepicker.ImagePickerPictureButton
import it.subito.imagepickercompose.impl.gallery.model.Image
import androidx.compose.runtime.remember
import app.ui.theme.Dimensions

internal class ImageGridItemContent(
    private val items: List<Image>,
    private val selectedImagesMap: Map<String, Int>,
    private val fragment: ImagePickerAlbumFragment
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val image = items[index]
        val modifier = Modifier.padding(Dimensions.spacingXs3)

        // The map is keyed by URI string, so an image absent from it is unselected and shows
        // number 0.
        val isSelected = selectedImagesMap.containsKey(image.uri.toString())
        ImagePickerPictureButton(
            filePath = image.uri.toString(),
            modifier = modifier,
            number = selectedImagesMap[image.uri.toString()] ?: 0,
            selected = isSelected,
            onClick = remember(fragment) { SelectImageCallback(fragment) }
        )
    }
}
