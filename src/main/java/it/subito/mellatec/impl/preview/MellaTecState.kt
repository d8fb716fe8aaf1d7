/*
 * Describes the two preview states the view renders: images with an optional banner, or only the
 * category.
 */
package it.subito.mellatec.impl.preview

import ads.source.AdView
import ads2.AdImage
import ads2.Category2

sealed class MellaTecState {

    data class Images(
        val images: List<AdImage>,
        val category: Category2,
        val adv: AdView?,
        val adUrn: String,
    ) : MellaTecState()

    data class NoImages(val category: Category2) : MellaTecState()
}
