/*
 * Builds the general-info view state for one ad: title, relative date, location, list id, price
 * with an optional old price, badges and favorites count. The static fields are computed once in
 * init and pushed with setViewState. After that, a flow from the item status source updates only
 * the favorites fields, for as long as viewModelScope is active. Favorites-count click intents
 * from the view are turned into tracking events.
 */
package it.subito.addetailgeneralinfo.impl

import app.mvi.viewState
import app.mvi.setViewState
import ads2.Ad
import android.content.res.Resources
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import toggles.listing.AdAvailabilityToggle
import adinfo.getTypeCode
import app.classifieds.formatPrice
import app.classifieds.isDetailBlank
import app.classifieds.isShippable
import app.format.PriceFormatter
import app.text.DateFormatter
import app.config2.AdDisplay
import app.event.OneShotValue
import it.subito.addetail.api.router.TrackingData
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import pricing.findPriceValue
import app.status.ItemStatusSource
import app.tracking.event.Tracker2

internal class AdGeneralInfoModelImpl(
    private val ad: Ad,
    trackingData: TrackingData,
    getOldPriceUseCase: OldPriceUseCase,
    private val favoritesStatsRepository: ItemStatusSource,
    private val contextProvider: DispatcherProvider,
    private val tracker: Tracker2,
    adAvailabilityEnabled: AdAvailabilityToggle,
    resources: Resources,
) : ViewModel(),
    MviViewModel<AdGeneralInfoViewState, Any, AdGeneralInfoViewIntent> by MviModelImpl(AdGeneralInfoViewState(), false) {

    init {
        val price = ad.findPriceValue()
        val formattedPrice = ad.formatPrice.orEmpty()
        val loadedOldPrice = getOldPriceUseCase.transform(trackingData)
        // The old price is shown only when both prices exist and the old one is higher. A current
        // price of 100 with an old price of 120 shows it; an old price of 90, or a missing current
        // price, hides it. The old price text is still formatted whenever one was loaded.
        val showOldPrice = price != null
            && loadedOldPrice != null
            && loadedOldPrice > price

        var state = viewState

        val (addedCity, addedRegion) = AdDisplay.format(resources, ad, AdDisplay.AdDisplayMode.LOCATION)

        // Overrides fields of the current, default state. The two badge rules are complementary,
        // so at most one badge is visible: availability needs the toggle on and a non-blank
        // detail, and shipping needs a shippable ad where that condition fails. City and region
        // are joined with a single space.
        state = state.copy(
            title = ad.title,
            date = DateFormatter.formatRelativeDate(ad.publicationDate, resources),
            location = "$addedCity $addedRegion",
            listId = "ID: " + ad.getTypeCode(),
            priceText = formattedPrice,
            priceVisible = formattedPrice.isNotEmpty(),
            oldPrice = loadedOldPrice?.let { PriceFormatter.formatPrice(it) }.orEmpty(),
            oldPriceVisible = showOldPrice,
            adAvailabilityBadgeVisible = adAvailabilityEnabled.evaluate() && !ad.isDetailBlank,
            shippingBadgeVisible = ad.isShippable && (!adAvailabilityEnabled.evaluate() || ad.isDetailBlank),
        )

        setViewState(state)

        // The first flowOn moves the observation onto the IO dispatcher. The second flowOn runs
        // the state updates in onEach on the main dispatcher.
        favoritesStatsRepository.observe(ad)
            .flowOn(contextProvider.ioDispatcher)
            .onEach { favorites ->
                val favoritesCount = favorites.getOrNull() ?: 0
                setViewState(
                    viewState.copy(
                        favoritesCount = favoritesCount,
                        favoritesCountVisible = favoritesCount > 0,
                    )
                )
            }
            .flowOn(contextProvider.mainDispatcher)
            .launchIn(viewModelScope)
    }

    override val viewIntentObserver: Observer<OneShotValue<AdGeneralInfoViewIntent>> = Observer {
        it.consume()?.let { intent ->
            when (intent) {
                is AdGeneralInfoViewIntent.FavoritesCountClick -> tracker.track(FavoritesCountClickPulseEvent(ad))
            }
        }
    }
}
