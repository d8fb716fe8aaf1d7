/*
 * Contract for building the Intent that opens the related ads of a deleted favourite, from its
 * title, category, related ad ids, tracking data and the optional uri and referrer.
 */
package it.subito.calredor.api

import ads2.Category2
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the ads related to a deleted favourite. */
interface FavoriteDeletedRelatedAdsRouter {
    fun createIntent(
        adTitle: String,
        adCategory: Category2,
        relatedAdsListIds: List<String>,
        trackingData: TrackingData,
        uri: Uri?,
        referrer: Uri?
    ): Intent

    @Parcelize
    data class TrackingData(
        val transactionId: String,
        val listName: String,
        val itemId: String,
    ) : Parcelable
}
