package it.subito.addetail.impl.ui.blocks.zenvenor

import app.mvi.viewState
import app.mvi.setViewState
import ads2.Ad
import androidx.lifecycle.ViewModel
import app.zenvenor.bridge.ZenveNorViewState
import app.mvi.MviViewModel
import app.mvi.MviModelImpl as MviViewModelImpl
import promotion.CtaConfiguration

/**
 * Starts with a null ctaType, which hides the button in ZenveNorViewImpl, then sets it once from
 * the ad's configuration.
 */
class ZenveNorModelImpl(
    ad: Ad,
    getCtaConfigurationUseCase: CtaConfiguration
) : ViewModel(), MviViewModel<ZenveNorViewState, Any, ZenveNorViewIntent> by MviViewModelImpl(
    ZenveNorViewState(null),
    false
) {

    init {
        // Shows the call to action configured for the ad
        val ctaType = getCtaConfigurationUseCase.apply(ad).contactMethod
        setViewState(ZenveNorViewState(ctaType))
    }
}
