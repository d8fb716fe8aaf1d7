/*
 * Picture-tile click handler that passes the file path and selected flag on to the main view
 * model.
 */
package it.subito.imagepickercompose.impl.album

import android.net.Uri

internal class SelectImageCallback(private val fragment: ImagePickerAlbumFragment) : (String, Boolean) -> Unit {
    override fun invoke(filePath: String, isSelected: Boolean) {
        // The path is parsed as a Uri and turned back into a string before it reaches the view
        // model.
        fragment.mainViewModel.setItemChecked(Uri.parse(filePath).toString(), isSelected)
    }
}
