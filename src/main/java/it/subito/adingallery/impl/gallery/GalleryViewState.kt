/*
 * Immutable snapshot of the gallery grid: its items, a limit, and flags for adding and the empty
 * display.
 */
package it.subito.adingallery.impl.gallery

import gallery.MellaTecItem
import app.mvi.ViewState2

data class GalleryViewState(
    val limit: Int,
    val gridElements: List<MellaTecItem>,
    val isAddEnabled: Boolean,
    val isEmptyState: Boolean,
) : ViewState2
