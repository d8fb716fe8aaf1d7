/*
 * Reacts to gallery side effects delivered as one-shot values. An album event stores the album
 * title in the shared main view model and then navigates to the album screen with its pictures. A
 * reset event clears that title.
 */
package it.subito.imagepickercompose.impl.gallery

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import it.subito.imagepickercompose.impl.R

internal class ViewEventObserver(
    private val fragment: ImageGalleryFragment
) : Observer<OneShotValue<ImageGallerySideEffect>> {

    override fun onChanged(value: OneShotValue<ImageGallerySideEffect>) {
        // A value already consumed yields null and is ignored, so a replayed value is not handled
        // twice.
        val data = value.consume() ?: return

        when (data) {
            is ImageGallerySideEffect.NavigateToAlbum -> {
                // Pass the album title to the main view model
                fragment.mainViewModel.setSelectedItem(data.albumTitle)

                // Navigation logic:
                val navController = fragment.findNavController()
                val currentDestination = navController.currentDestination
                // The title is stored first, but navigation happens only from the gallery
                // destination. On any other destination, or with none, only the title change
                // remains.
                if (currentDestination?.id == R.id.fragmentGallery) {
                    val action = GalleryToAlbumDirections(data.pictures.toTypedArray())
                    navController.navigate(action)
                }
            }

            // Clears the title stored by an earlier NavigateToAlbum.
            ImageGallerySideEffect.ResetAlbumTitle -> {
                fragment.mainViewModel.clearSelection()
            }
        }
    }
}
