/*
 * Creates the main-info view for an ad and binds it through MviBinder to a model that lives in the
 * activity's ViewModel store.
 */
package app.maininfo

import adinfo.labels.AdInfoLabelMapper
import ads2.Ad
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.mvi.MviBinder
import it.subito.admaininfo.impl.AdMainInfoModelImpl
import it.subito.admaininfo.impl.AdMainInfoViewImpl

class AdMainInfoViewFactory(
    private val activity: AppCompatActivity,
    private val adMainInfoUseCase: AdInfoLabelMapper
) {

    fun createAdMainInfoView(ad: Ad): AdMainInfoViewImpl {
        // The initializer runs only when the activity's store has no AdMainInfoModelImpl yet;
        // otherwise get returns the existing model, which keeps the ad it was created with.
        return AdMainInfoViewImpl(activity).also { it ->
            MviBinder.bind(
                it,
                ViewModelProvider(activity, viewModelFactory { initializer { AdMainInfoModelImpl(ad, adMainInfoUseCase) } }).get(
                    AdMainInfoModelImpl::class.java
                ),
                activity
            )
        }
    }
}
