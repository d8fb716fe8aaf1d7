/*
 * Drives the promote carousel's state. On creation it loads the ads once in viewModelScope and
 * moves from the initial Hidden state to Shown with a title, or stays Hidden when the list is
 * empty. View intents reach the companion handler through viewIntentObserver. A button click is
 * tracked, turned into a promote intent for the homepage entry point and emitted as a side effect
 * for the view to launch.
 */
package it.subito.home.impl.widgets.promotecarousel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import feature.toggles.HoustonTracker
import it.subito.home.impl.R
import it.subito.promote.api.PromoteEntryPoint
import kotlinx.coroutines.launch
import app.mvi.MviViewModel
import app.mvi.MviModelImpl
import app.mvi.emitSideEffect
import app.mvi.setViewState
import app.mvi.viewState
import promote.api.PromoteIntentFactory
import resources.ResourcesProvider

@StabilityInferred(parameters = 0)
class PromoteCarouselModelImpl(
    private val getPromoteAdsUseCase: PromoteCarouselItemsSource,
    private val promoteRouter: PromoteIntentFactory,
    private val tracker: PromoteCarouselActions,
    private val resourcesProvider: ResourcesProvider,
    private val houstonTracker: HoustonTracker
) : ViewModel(),
    MviViewModel<PromoteCarouselState, PromoteCarouselSideEffect, PromoteCarouselViewIntent>
        by MviModelImpl<PromoteCarouselState, PromoteCarouselSideEffect, PromoteCarouselViewIntent>(
            PromoteCarouselState.Hidden,
            false
        ) {

    init {
        viewModelScope.launch {
            val promoteAds = getPromoteAdsUseCase.process(Unit)

            // An empty list keeps the widget hidden, and the title is read only when there are ads
            // to show.
            if (promoteAds.isEmpty()) {
                setViewState(PromoteCarouselState.Hidden)
            } else {
                val title = resourcesProvider.getString(R.string.home_promote_carousel_title)
                setViewState(PromoteCarouselState.Shown(title, promoteAds))
            }
        }
    }

    /**
     * Each value posted by the view is handed to the companion handler together with this model.
     */
    override val viewIntentObserver: Observer<OneShotValue<PromoteCarouselViewIntent>> =
        Observer { viewIntent -> handleViewIntent(this, viewIntent) }

    override fun onResume() {
        // Only a shown carousel is reported on resume, so a hidden widget sends no tracking call.
        if (viewState is PromoteCarouselState.Shown) {
            tracker.onRetry()
        }
    }

    private companion object {
        fun handleViewIntent(
            model: PromoteCarouselModelImpl,
            viewIntent: OneShotValue<PromoteCarouselViewIntent>
        ) {
            // consume yields the intent or null. Null does nothing, and Scroll is ignored here.
            when (val it = viewIntent.consume()) {
                is PromoteCarouselViewIntent.PromoteAdButtonClick -> {
                    val (userAd, index) = it
                    model.tracker.onItemClicked(userAd, index)
                    model.houstonTracker.track("click_promote_hp_polaris")
                    val intent = model.promoteRouter.createPromoteIntent(userAd, PromoteEntryPoint.HOMEPAGE)
                    model.emitSideEffect(PromoteCarouselSideEffect.OpenPromoteFlow(intent))
                }
                is PromoteCarouselViewIntent.Scroll -> { } // no-op
                null -> { }
            }
        }
    }
}
