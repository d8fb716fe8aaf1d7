/*
 * Immutable snapshot of the picker's selection count, limit flag, selected images and album.
 */
package it.subito.imagepickercompose.impl

internal data class SelectionState(
    val counter: Int,
    val limitReached: Boolean,
    val selectedImages: Map<String, Int>,
    val selectedAlbum: String,
)
