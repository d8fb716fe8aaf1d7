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
import sessionstatus.SessionStatusProvider
import app.home.widgets.SharedInstance
import it.subito.home.impl.widgets.carousel.CarouselTrackingKey
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchTrackingKey
import it.subito.home.impl.widgets.lastsearch.LastSearchTrackingKey
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselTrackingKey
import it.subito.home.impl.widgets.tuttosubito.TuttoSubitoDefaults

public class HomeItemsFactoryImpl(
    private val sessionStatusProvider: SessionStatusProvider,
    private val homeItemsToggle: HomeItemsToggle,
    private val carouselToggle: CarouselToggle,
    private val houstomizelyStatusProvider: EventSource
) : HomeViewStateProvider {

    /**
     * Items keep the order in which the toggle lists their types for the current login state.
     * Unmapped types are dropped rather than kept as nulls, and so is the carousel when its own
     * toggle is off. An empty type list gives an empty list.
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
                        DefaultTracker
                    }

                    HomeItemType.SELLER -> {
                        AppProviderImpl
                    }

                    HomeItemType.VERTICALS -> {
                        SharedInstance
                    }

                    HomeItemType.TUTTO_SUBITO -> {
                        TuttoSubitoDefaults
                    }

                    HomeItemType.LAST_SAVED_SEARCH -> {
                        LastSavedSearchTrackingKey
                    }

                    HomeItemType.LAST_SEEN_ADS -> {
                        LastSeenAdsItem(
                            6,
                            2132018528
                        )
                    }

                    HomeItemType.LAST_SEARCH -> {
                        LastSearchTrackingKey
                    }

                    // The carousel appears only if its type is listed and its separate toggle is
                    // enabled.
                    HomeItemType.CAROUSEL -> {
                        val isCarouselEnabled = carouselToggle.evaluate().isEnabled
                        if (isCarouselEnabled) {
                            CarouselTrackingKey
                        } else {
                            null
                        }
                    }

                    HomeItemType.ADV_BOTTOM -> {
                        DefaultHandler
                    }

                    HomeItemType.ADV_TOP -> {
                        WellaNixDefault
                    }

                    HomeItemType.FENLELIA_RECOMMENDER -> {
                        DefaultEventSink
                    }

                    HomeItemType.PROMOTE_CAROUSEL -> {
                        PromoteCarouselTrackingKey
                    }

                    else -> null
                }
            if (item != null){
                adapterItems.add(item)
            }
        }
        return adapterItems
    }

    /**
     * The result emits when either session state or initialization events change.
     */
    override fun provide(): HomeItemsFlow {
        val userStatusFlow = sessionStatusProvider.observeState()
        val initializationStateFlow = houstomizelyStatusProvider.events

        // combine waits until both flows have emitted once. distinctUntilChanged then skips a pair
        // equal to the previous one, so a repeated pair does not rebuild the list.
        val combined = userStatusFlow.combine(initializationStateFlow) { userStatus, initializationState ->
            Pair(userStatus, initializationState)
        }.distinctUntilChanged()
        return HomeItemsFlow(combined, this)
    }
}
