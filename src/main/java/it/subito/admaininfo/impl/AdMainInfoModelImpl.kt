/*
 * Holds the ad main-info view state, which is filled once at construction by mapping the given ad
 * into items through the label mapper; the MVI plumbing comes from the delegated MviModelImpl.
 */
package it.subito.admaininfo.impl

import app.mvi.viewState
import app.mvi.setViewState
import adinfo.labels.AdInfoLabelMapper
import ads2.Ad
import androidx.lifecycle.ViewModel
import app.maininfo.AdMainInfoViewState
import app.mvi.MviModelImpl
import app.mvi.MviViewModel

internal class AdMainInfoModelImpl(
    ad: Ad,
    adMainInfoUseCase: AdInfoLabelMapper,
) : ViewModel(),
    MviViewModel<AdMainInfoViewState, Any, AdMainInfoViewIntent> by MviModelImpl<AdMainInfoViewState, Any, AdMainInfoViewIntent>(
        AdMainInfoViewState(),
        false,
    ) {

    init {
        val items = adMainInfoUseCase.toItems(ad)
        // Copies the current state so that its other fields keep their initial values.
        setViewState(viewState.copy(adMainInfo = items))
    }

}
