/*
 * Builds the general-info view for an ad detail screen. It gets a model from the activity's
 * ViewModelProvider through a factory that reads its dependencies from this object's internal
 * fields. It then creates the view and binds it to that model with MviBinder, passing the
 * activity.
 */
package it.subito.addetailgeneralinfo.impl

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ads2.Ad
import app.mvi.MviBinder
import app.status.ItemStatusSource
import app.tracking.event.Tracker2
import it.subito.addetail.api.router.TrackingData
import it.subito.thread.api.DispatcherProvider
import toggles.listing.AdAvailabilityToggle

class AdGeneralInfoViewFactory(
    private val activity: AppCompatActivity,
    internal val getOldPriceUseCase: OldPriceUseCase,
    internal val coroutineContextProvider: DispatcherProvider,
    internal val favoritesStatsRepository: ItemStatusSource,
    internal val tracker: Tracker2,
    internal val adAvailabilityEnabled: AdAvailabilityToggle,
    internal val context: Context
) {

    fun createView(ad: Ad, trackingData: TrackingData): AdGeneralInfoViewImpl {
        val view = AdGeneralInfoViewModelFactory(ad, trackingData, this)
            .let {
                // A ViewModelProvider scoped to the activity returns the model already stored for
                // this class if there is one. So the factory, with this ad and tracking data, only
                // runs the first time.
                ViewModelProvider(activity, it)
                    .get(AdGeneralInfoModelImpl::class.java)
            }.let {
                AdGeneralInfoViewImpl(activity)
                    .also { view -> MviBinder.bind(view, it, activity) }
            }
        return view
    }
}
