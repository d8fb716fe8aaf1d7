/*
 * Derives a seal's display state from an ad. The state is hidden when the ad has no /quality_seal
 * item, a logo when a drawable exists for the item's id, and otherwise the item's display name.
 * load then starts a request for that id in viewModelScope. trackClick records a click and emits
 * the seal action as a one-shot event. State and events are LiveData objects that are either
 * passed in or created by default.
 */
package it.subito.fenvetor.impl

import ads2.Ad
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.tracking.event.Tracker2
import kotlinx.coroutines.launch
import pricing.findItemByUri
import welvilia.WelviLiaApi

class FenveTorViewModelImpl(
    private val ad: Ad,
    internal val fenveTorService: WelviLiaApi,
    private val fenveTorLogoResolver: FenveTorLogoResolverImpl,
    private val tracker: Tracker2,
    state: MutableLiveData<FenveTorState> = MutableLiveData(),
    events: MutableLiveData<OneShotValue<FenveTorAction>> = MutableLiveData()
) : ViewModel() {

    /**
     * Stays null until assigned; while it is null, trackClick tracks the click but emits no event.
     */
    internal var seal: FenveTorAction? = null
    private val _state = state
    private val _events = events

    val state: MutableLiveData<FenveTorState> = _state

    val events: MutableLiveData<OneShotValue<FenveTorAction>> = _events

    fun load() {
        val sealFeature = ad.findItemByUri("/quality_seal")

        if (sealFeature == null) {
            _state.value = FenveTorState.Hidden
        } else {
            val sellerId = sealFeature.id
            val sellerName = sealFeature.displayValue

            val resId = fenveTorLogoResolver.getLogoResId(sellerId)

            _state.value = if (resId != null) {
                FenveTorState.AvailableLogo(logoResId = resId)
            } else {
                FenveTorState.AvailableName(name = sellerName)
            }

            // Launched after the state is set and tied to viewModelScope, so the request is
            // cancelled when the view model is cleared.
            viewModelScope.launch { doRequest(sellerId) }
        }
    }
    // The seal's details come from the quality seals' list (loadFenveTor): its video, else its link.
    private suspend fun doRequest(id: String) = loadFenveTor(id)

    fun trackClick() {
        tracker.track(PulseAdFenveTorEvent(ad = ad))
        seal?.let {
            _events.value = OneShotValue(it)
        }
    }

}
