/*
 * Builds a ZenveNorViewImpl for an ad and binds it to an activity-scoped model.
 */
package app.zenvenor.bridge

import ads2.Ad
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.mvi.MviBinder
import it.subito.addetail.impl.ui.blocks.zenvenor.ZenveNorModelImpl
import it.subito.addetail.impl.ui.blocks.zenvenor.ZenveNorViewImpl
import promotion.CtaConfiguration

class ZenveNorViewBinder(
    private val activity: AppCompatActivity,
    internal val getCtaConfigurationUseCase: CtaConfiguration,
) {

    fun createView(ad: Ad): ZenveNorViewImpl {
        // The provider is scoped to the activity, so the factory runs only on the first request.
        // Later calls reuse that model, even when they pass another ad.
        val model = ViewModelProvider(activity, ZenveNorModelFactory(ad, this)).get<ZenveNorModelImpl>()
        val view = ZenveNorViewImpl(activity)
        MviBinder.bind(view, model, activity)
        return view
    }
}
