package it.subito.adin.impl.renbeto.flowstate

import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import it.subito.adin.impl.core.imageuploader.AdInMultiImageInteractor
import renbeto.shipping.ShippingParamsMapper

/** Makes the insertion flow's state over the saved state handle that the flow's store gives it. */
class AdInViewFlowStateFactory(
    private val imageUploader: AdInMultiImageInteractor,
    private val buildFeatureUseCase: ShippingParamsMapper,
    private val preferences: SharedPreferences,
) {

    fun create(handle: SavedStateHandle) = AdInViewFlowState(handle, imageUploader, buildFeatureUseCase, preferences)
}
