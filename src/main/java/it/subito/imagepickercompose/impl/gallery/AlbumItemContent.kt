/*
 * Draws one album row of a lazy list: the item at the given index is shown as a folder button with
 * the folder's name, its image count and its first image's URI as cover, set between two small
 * spacers, and a click passes the folder to onAlbumClick.
 */
package it.subito.imagepickercompose.impl.gallery

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gallery.ImageFolder
import app.imagepicker.ImagePickerFolderButton
import app.ui.theme.Dimensions

internal class AlbumItemContent(
    private val items: List<Any>,
    private val onAlbumClick: (ImageFolder) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The item at this index must be an ImageFolder, and the folder needs at least one image
        // for first() to return a cover.
        val album = items[index] as ImageFolder
        Spacer(modifier = Modifier.size(Dimensions.spacingXs))
        ImagePickerFolderButton(
            album.name,
            album.images.size,
            album.images.first().uri.toString(),
            onClick = GalleryItemClickAction(onAlbumClick, album),
        )
        Spacer(modifier = Modifier.size(Dimensions.spacingXs))
    }

}
