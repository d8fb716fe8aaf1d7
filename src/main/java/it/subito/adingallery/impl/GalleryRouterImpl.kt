/*
 * Builds the Intent that opens GalleryActivity with a photo limit and the current photos, and
 * reads the picked images back from a result Intent.
 */
package it.subito.adingallery.impl

import android.content.Context
import android.content.Intent
import it.subito.adingallery.api.GalleryImage
import javax.inject.Inject
import gallery3.GalleryNavigator

class GalleryRouterImpl @Inject constructor(
    private val appContext: Context,
) : GalleryNavigator {
    override fun extractImages(intent: Intent?): List<GalleryImage> {
        // A null intent or a missing extra gives an empty list.
        return intent?.getParcelableArrayListExtra<GalleryImage>("arg.photo.result")
            ?: emptyList()
    }

    override fun createIntent(limit: Int, photos: ArrayList<GalleryImage>): Intent {
        val intent = Intent(appContext, GalleryActivity::class.java)
        intent.putExtra("arg.photo.limit", limit)
        // Stores a copy, so later changes to the caller's list do not reach the extras.
        intent.putParcelableArrayListExtra("arg.photo", ArrayList(photos))
        return intent
    }
}
