/*
 * Builds the Intent that opens the favorite-deleted activity, addressing it by class name. The ad
 * title, category id, related ad ids and tracking data go in as extras, and uri becomes the intent
 * data.
 */
package it.subito.calredor.impl

import ads2.Category2
import android.content.Context
import android.content.Intent
import android.net.Uri
import it.subito.calredor.api.FavoriteDeletedRelatedAdsRouter

class FavoriteDeletedRelatedAdsRouterImpl(
    private val context: Context
) : FavoriteDeletedRelatedAdsRouter {

    override fun createIntent(
        adTitle: String,
        adCategory: Category2,
        relatedAdsListIds: List<String>,
        trackingData: FavoriteDeletedRelatedAdsRouter.TrackingData,
        uri: Uri?,
        referrer: Uri?
    ): Intent {
        return Intent().setClassName(context, FAVORITE_DELETED_ACTIVITY).apply {
            data = uri
            // The referrer extra is added only when a referrer is given.
            referrer?.let { putExtra(Intent.EXTRA_REFERRER, referrer) }
            putExtra("AD_TITLE_KEY", adTitle)
            // Only the category id travels in the Intent, not the Category2 object.
            putExtra("AD_CATEGORY_ID_KEY", adCategory.id)
            // The list is converted to a String array so that it fits the array putExtra overload.
            putExtra("RELATED_ADS_LIST_IDS_KEY", relatedAdsListIds.toTypedArray())
            putExtra("TRACKING_DATA_KEY", trackingData)
        }
    }
}

// FavoriteDeletedActivity is named by class while it is out of the build.
private const val FAVORITE_DELETED_ACTIVITY = "it.subito.calredor.impl.FavoriteDeletedActivity"
