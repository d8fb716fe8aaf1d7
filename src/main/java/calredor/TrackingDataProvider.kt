/*
 * Supplies the tracking data carried in the current activity's launch intent under the
 * TRACKING_DATA_KEY extra.
 */
package calredor

import android.app.Activity
import android.os.Parcelable
import app.address.FragmentProvider
import app.address.Provider2
import it.subito.calredor.api.FavoriteDeletedRelatedAdsRouter

class TrackingDataProvider(
    private val activityProvider: FragmentProvider<Activity>
) : Provider2<FavoriteDeletedRelatedAdsRouter.TrackingData> {

    /**
     * Throws IllegalStateException if the extra is missing or is some other Parcelable, because
     * the safe cast then gives null.
     */
    override fun get(): FavoriteDeletedRelatedAdsRouter.TrackingData =
        activityProvider.get()
            .intent
            .getParcelableExtra<Parcelable>("TRACKING_DATA_KEY") as? FavoriteDeletedRelatedAdsRouter.TrackingData
            ?: error("FavoriteDeletedActivity was started without TRACKING_DATA")
}
