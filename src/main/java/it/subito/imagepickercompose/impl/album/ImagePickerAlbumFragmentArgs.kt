/*
 * Builds the album fragment's navigation arguments from a Bundle as an optional array of images.
 */
package it.subito.imagepickercompose.impl.album

import android.os.Bundle
import androidx.navigation.NavArgs
import it.subito.imagepickercompose.impl.gallery.model.Image

/**
 * Navigation arguments of ImagePickerAlbumFragment.
 */
data class ImagePickerAlbumFragmentArgs(val `private`: Array<Image>? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePickerAlbumFragmentArgs {
            // The class loader is set first so the Image parcelables can be unmarshalled.
            bundle.setClassLoader(ImagePickerAlbumFragmentArgs::class.java.classLoader)
            // A missing "private" key, or a null array under it, gives null images.
            val images: Array<Image>? = if (bundle.containsKey("private")) {
                // A non-Image element fails the cast with ClassCastException.
                bundle.getParcelableArray("private")?.map { it as Image }?.toTypedArray()
            } else {
                null
            }
            return ImagePickerAlbumFragmentArgs(images)
        }
    }
}
