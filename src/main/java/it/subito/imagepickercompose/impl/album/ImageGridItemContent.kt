package it.subito.imagepickercompose.impl.album

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.imagepicker.ImagePickerPictureButton
import it.subito.imagepickercompose.impl.gallery.model.Image
import selection.rememberSelectionCallback
import app.ui.theme.ThemeProvider

private class ImageGridItemContent(
    private val items: List<Image>,
    private val selectedImagesMap: Map<String, Int>,
    private val fragment: ImagePickerAlbumFragment
) :
    @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be within items.
        val image = items[index]
        val modifier = Modifier.padding(ThemeProvider.Dimensions.spacingXs3)

        // selectedImagesMap is keyed by the image Uri string, and presence in it marks the image
        // selected.
        val isSelected = selectedImagesMap.containsKey(image.uri.toString())
        ImagePickerPictureButton(
            image = image.uri.toString(),
            modifier = modifier,
            nThAppear = selectedImagesMap[image.uri.toString()] ?: 0,
            isSelected = isSelected,
            onImageClick = rememberSelectionCallback(fragment.model, SelectImageCallback(fragment))
        )
    }
}
