/*
 * Each call builds a new presenter for the given ad and a new view on the held activity. It then
 * binds the two through MviBinder with that activity and returns the view, so no presenter is
 * shared between views.
 */
package app.adparams

import ads2.Ad
import androidx.appcompat.app.AppCompatActivity
import app.mvi.MviBinder
import it.subito.addetailadparams.impl.paramdetails.AdParamDetailsViewImpl

internal class AdParamDetailsViewFactory(
    private val activity: AppCompatActivity,
    private val adParamDetailsRepository: AdAdvertiserPrivateBottomDependencies
) {

    fun createView(ad: Ad): AdParamDetailsViewImpl {
        val viewModel = AdParamDetailsPresenter(ad, adParamDetailsRepository)
        return AdParamDetailsViewImpl(activity).also {
            MviBinder.bind(it, viewModel, activity)
        }
    }
}
