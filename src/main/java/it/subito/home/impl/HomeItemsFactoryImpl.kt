/*
 * Builds the ordered list of home adapter items from the item types in a toggle, picking the
 * logged-in or not-logged-in list, and exposes a flow that rebuilds that list when session state
 * or the EventSource's initialization events change. provideState pairs the two upstream flows,
 * drops consecutive equal pairs, and wraps them in HomeItemsFlow, which calls toHomeItems for each
 * pair it collects. The toggles are read again on each rebuild, so a changed toggle value shows on
 * the next upstream emission.
 */
package it.subito.home.impl

import app.ads.adapter.AdapterItem
import app.home.advbottom.DefaultHandler
import app.wellanix.WellaNixDefault
import events3.EventSource
import toggles.home.CarouselToggle
import toggles.home.HomeItemType
import toggles.home.HomeItemsToggle
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import app.lastseen.LastSeenAdsItem
import login.presentation.DefaultTracker
import app.tracking.DefaultEventSink
import app.provider3.AppProviderImpl
import app.home.widgets.SharedInstance
import it.subito.home.impl.widgets.carousel.CarouselTrackingKey
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchTrackingKey
import it.subito.home.impl.widgets.lastsearch.LastSearchTrackingKey
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselTrackingKey
import it.subito.home.impl.widgets.tuttosubito.TuttoSubitoDefaults

public class HomeItemsFactoryImpl(
    private val sessionStatusProvider: session.credentials.SessionState,
    private val homeItemsToggle: HomeItemsToggle,
    private val carouselToggle: CarouselToggle,
    private val houstomizelyStatusProvider: EventSource
) : HomeViewStateProvider {

    /**
     * The result keeps the toggle list's order, adds one item per mapped type, and skips unmapped
     * types and CAROUSEL when its toggle is off, so it may be empty; a type listed twice is added
     * twice. Example: logged list [LOGIN, CAROUSEL, PROMOTE_CAROUSEL] with the carousel disabled
     * gives two items, LOGIN's then PROMOTE_CAROUSEL's.
     */
    internal fun toHomeItems(loggedIn: Boolean): ArrayList<AdapterItem> {
        val homeItemsTypes: Iterable<HomeItemType> =
            if (loggedIn) {
                homeItemsToggle.evaluate().logged
            } else {
                homeItemsToggle.evaluate().notLogged
            }

        val adapterItems = ArrayList<AdapterItem>()
        homeItemsTypes.forEach { itemType ->
            val item =
                when (itemType) {
                    HomeItemType.LOGIN -> {
                        DefaultTracker.instance
                    }

                    HomeItemType.SELLER -> {
                        AppProviderImpl.INSTANCE
                    }

                    HomeItemType.VERTICALS -> {
                        SharedInstance.INSTANCE
                    }

                    HomeItemType.TUTTO_SUBITO -> {
                        TuttoSubitoDefaults.INSTANCE
                    }

                    HomeItemType.LAST_SAVED_SEARCH -> {
                        LastSavedSearchTrackingKey.INSTANCE
                    }

                    HomeItemType.LAST_SEEN_ADS -> {
                        LastSeenAdsItem(title = 2132018528)
                    }

                    HomeItemType.LAST_SEARCH -> {
                        LastSearchTrackingKey.INSTANCE
                    }

                    HomeItemType.CAROUSEL -> {
                        // Read during each rebuild, so turning the carousel toggle off drops this
                        // item at the next emission without any change to the home items toggle.
                        val isCarouselEnabled = carouselToggle.evaluate().isEnabled
                        if (isCarouselEnabled) {
                            CarouselTrackingKey.INSTANCE
                        } else {
                            null
                        }
                    }

                    HomeItemType.ADV_BOTTOM -> {
                        DefaultHandler.instance
                    }

                    HomeItemType.ADV_TOP -> {
                        WellaNixDefault.instance
                    }

                    HomeItemType.FENLELIA_RECOMMENDER -> {
                        DefaultEventSink.instance
                    }

                    HomeItemType.PROMOTE_CAROUSEL -> {
                        PromoteCarouselTrackingKey.INSTANCE
                    }

                    else -> null
                }
            // Null stands for a type that yields no item here, either an unmapped type or a
            // disabled carousel.
            if (item != null){
                adapterItems.add(item)
            }
        }
        return adapterItems
    }

    override fun provideState(): HomeItemsFlow {
        val userStatusFlow = sessionStatusProvider.observeState()
        val initializationStateFlow = houstomizelyStatusProvider.events

        // combine emits nothing until both flows have emitted once, then a pair on each later
        // emission of either; distinctUntilChanged compares pairs by equals, so a repeated
        // identical pair does not rebuild the list.
        val combined = userStatusFlow.combine(initializationStateFlow) { userStatus, initializationState ->
            Pair(userStatus, initializationState)
        }.distinctUntilChanged()
        // Passes this factory so the flow can call the internal toHomeItems.
        return HomeItemsFlow(combined, this)
    }
}
