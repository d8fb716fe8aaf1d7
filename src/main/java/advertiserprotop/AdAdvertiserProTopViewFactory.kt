/*
 * Wires the header's MVI pieces. A ViewModelProvider over the activity supplies the model, and
 * MviBinder then joins it to a newly built view, with the activity passed along.
 */
package advertiserprotop

import ads2.Ad
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.mvi.MviBinder
import router.UserProfileRouter
import app.tracking.event.Tracker2
import it.subito.addetail.impl.ui.blocks.advertiser.top.promvi.AdAdvertiserProTopModelImpl
import it.subito.addetail.impl.ui.blocks.advertiser.top.promvi.AdAdvertiserProTopViewImpl

/** Builds the pro advertiser's header block: a new view bound to the header's model, kept by the activity. */
class AdAdvertiserProTopViewFactory(
    private val activity: AppCompatActivity,
    private val userProfileRouter: UserProfileRouter,
    private val tracker: Tracker2,
) {
    fun createView(ad: Ad): AdAdvertiserProTopViewImpl {
        // The provider is keyed by the model class, so it returns the activity's existing model
        // when there is one. The initializer, and the ad it captures, run only on the first call
        // in each activity.
        val model = ViewModelProvider(
            activity,
            viewModelFactory { initializer { AdAdvertiserProTopModelImpl(ad, userProfileRouter, tracker) } },
        )[AdAdvertiserProTopModelImpl::class.java]
        // Each call builds a new view, but that view may share its model with earlier views of the
        // same activity.
        return AdAdvertiserProTopViewImpl(activity).also { MviBinder.bind(it, model, activity) }
    }
}
