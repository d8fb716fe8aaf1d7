/*
 * Decides whether the Certy action is offered for a listing ad and handles taps on it. onCreate
 * runs one check in viewModelScope. The check reads the feature configuration and stops at the
 * first failed condition: the flag is disabled, the buyer URL is blank, or the category or region
 * is not listed. Only then does it ask the repository. Only a true answer switches the state from
 * CertyViewState(false) to true. A ButtonClick sends unauthenticated users to login. Otherwise it
 * emits OpenCerty with a buyer URL built from the current configuration and then tracks the click.
 */
package it.subito.addetail.impl.ui.blocks.certy

import ad.toggles.CertyConfigToggle
import ad.toggles.CertyConfiguration
import ads2.ListingAd
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import adinfo.getTypeCode
import app.event.OneShotValue
import android.net.Uri
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import feature.toggles.FeatureFlags
import it.subito.addetail.impl.networking.CertyRepositoryImpl
import it.subito.addetail.impl.tracking.PulseCalendarAvailabilityBuyerClick
import kotlinx.coroutines.launch
import search3.toGeo
import session.credentials.SessionState

public class CertyModelImpl(
    private val certyConfigToggle: CertyConfigToggle,
    private val certyRepository: CertyRepositoryImpl,
    public val ad: ListingAd,
    private val tracker: Tracker2,
    private val sessionStatusProvider: SessionState,
) : ViewModel(), MviViewModel<CertyViewState, CertyViewEffect, CertyViewIntent> {
    /**
     * The getter reads viewModelState on each access, so declaring viewModelState further down is
     * harmless.
     */
    public val viewState: CertyViewState
        get() = viewModelState.viewState

    private val viewModelState =
        MviModelImpl<CertyViewState, CertyViewEffect, CertyViewIntent>(CertyViewState(false), false)

    public fun updateViewState(viewState: CertyViewState) {
        viewModelState.setViewState(viewState)
    }

    override fun onCreate() {
        viewModelScope.launch {
            val certyConfig: CertyConfiguration =
                FeatureFlags.getValue(certyConfigToggle)
            if (!certyConfig.enabled) return@launch

            // Certy is offered only with a buyer url and for the ad's configured categories and regions
            val isCertyUrlConfigured = certyConfig.buyerUrl.isNotBlank()
            // The category check converts the ad's category id with toInt(). For example, id 5
            // passes only if 5 is in categoryIds.
            val isEnabledForAdCategory = certyConfig.categoryIds.contains(ad.category.id.toInt())
            // If the ad has no region, null is looked up in regionIds.
            val isEnabledForAdRegion =
                certyConfig.regionIds.contains(ad.location.toGeo().region?.key?.toInt())
            if (!isCertyUrlConfigured || !isEnabledForAdCategory || !isEnabledForAdRegion) return@launch

            // When the repository answers false, the state stays at its initial false.
            if (certyRepository.availableForAd(ad)) {
                updateViewState(CertyViewState(true))
            }
        }
    }

    override val viewStateSource = viewModelState.viewStateSource

    override val sideEffectLiveData = viewModelState.sideEffectLiveData

    override val viewIntentObserver: Observer<OneShotValue<CertyViewIntent>> =
        Observer { intentValue ->
            val intent = intentValue.consume() ?: return@Observer
            when (intent) {
                CertyViewIntent.ButtonClick -> {
                    // Login is checked first. An unauthenticated tap emits only OpenLogin, with no
                    // tracking.
                    if (!sessionStatusProvider.isAuthenticated) {
                        viewModelState.emitSideEffect(CertyViewEffect.OpenLogin)
                    } else {
                        // The configuration is read again at tap time, so the URL and callback
                        // reflect the flag's current value rather than the value seen in onCreate.
                        val certyConfig: CertyConfiguration =
                            FeatureFlags.getValue(certyConfigToggle)
                        // appendQueryParameter adds list_id with the type code. For example,
                        // buyerUrl "base" and code "123" give "base?list_id=123". A null code
                        // gives an empty value, as in "base?list_id=".
                        val buyerUrl =
                            Uri.parse(certyConfig.buyerUrl).buildUpon()
                                .appendQueryParameter("list_id", ad.getTypeCode().orEmpty()).build().toString()

                        viewModelState.emitSideEffect(
                            CertyViewEffect.OpenCerty(
                                ad = ad,
                                url = buyerUrl,
                                callbackUrl = certyConfig.callbackUrl
                            )
                        )

                        // Tracking runs after the effect is emitted and sends the same list id, or
                        // an empty one, together with the ad's mobile URL.
                        tracker.track(
                            PulseCalendarAvailabilityBuyerClick(
                                adListId = ad.getTypeCode().orEmpty(),
                                adWebUrl = ad.mobileUrl
                            )
                        )
                    }
                }
            }
        }
}
