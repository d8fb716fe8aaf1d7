/*
 * Holds the carousel's state and turns its view intents into tracking and navigation. The state
 * starts with a localized title and the elements read synchronously from the items source, and is
 * replaced with fresh elements each time the home update counter emits. Lifecycle calls, state and
 * side effects are delegated to one MviModelImpl. Intents arrive through viewIntentObserver, which
 * reads the current state for scroll tracking and launches link resolution in viewModelScope.
 */
package it.subito.home.impl.widgets.carousel

import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.counter.CounterRepository
import app.event.OneShotValue
import it.subito.home.impl.R
import it.subito.home.impl.widgets.carousel.CarouselViewIntent.ElementClick
import it.subito.home.impl.widgets.carousel.CarouselViewIntent.Scroll
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.login.navigation.UrlRouter
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import resources.ResourcesProvider
import feature.toggles.HoustonTracker

class CarouselModelImpl constructor(
    private val getItemsUseCase: CarouselItemsSource,
    internal val resolveInternalLinkUseCase: UrlRouter,
    internal val coroutineContextProvider: DispatcherProvider,
    private val tracker: CarouselActions,
    resourcesProvider: ResourcesProvider,
    private val updateHomeRepository: CounterRepository,
    private val houstonTracker: HoustonTracker,
) : ViewModel(), MviViewModel<CarouselViewState, CarouselSideEffect, CarouselViewIntent> {

    /**
     * Built during construction, so the first items load runs on whichever thread creates the
     * model; the false flag is passed to MviModelImpl unchanged.
     */
    private val stateHolder = MviModelImpl<CarouselViewState, CarouselSideEffect, CarouselViewIntent>(
        CarouselViewState(
            title = resourcesProvider.getString(R.string.carousel_title),
            elements = getItemsUseCase.transform(Unit)
        ),
        false
    )

    override fun onCreate() { stateHolder.onCreate() }

    override fun onResume() { stateHolder.onResume() }

    /**
     * When the view starts, this only reports to the tracker's retry hook.
     */
    override fun onStart() {
        tracker.onRetry()
    }

    override fun onPause() { stateHolder.onPause() }

    override fun onStop() { stateHolder.onStop() }

    override val sideEffectLiveData: MutableLiveData<OneShotValue<CarouselSideEffect>>
        get() = stateHolder.sideEffectLiveData

    override val viewStateSource: MutableLiveData<CarouselViewState>
        get() = stateHolder.viewStateSource

    val currentViewState: CarouselViewState
        get() = stateHolder.viewState

    override val viewIntentObserver: Observer<OneShotValue<CarouselViewIntent>> =
        Observer { viewIntent ->
            when (val intent = viewIntent.consume()) {
                is ElementClick -> {
                    // Destructuring takes component1 of ElementClick, which is its element, so the
                    // element must stay the first property.
                    val (element) = intent

                    // Clicks are tracked even without a deep link; only the navigation below needs
                    // one.
                    tracker.onItemClicked(intent.index, element.deepLink)
                    houstonTracker.track("click_carousel_hp_polaris")

                    element.deepLink?.let { deepLink ->
                        viewModelScope.launch { deepLink.resolveLink() }
                    }
                }
                is Scroll -> tracker.showItems(intent.index, currentViewState.elements)
                null -> Unit
            }
        }

    /**
     * The emitted count is ignored and the title is kept. flowOn runs the reload on the default
     * dispatcher, the state is set on the main one, and collection stops with viewModelScope.
     */
    init {
        // Reloads the carousel elements whenever the home update counter emits.
        updateHomeRepository.getCountFlow().onEach({ _: Int ->
                    val elements = getItemsUseCase.transform(Unit)
                    withContext(coroutineContextProvider.mainDispatcher) {
                        updateViewState(CarouselViewState(title = currentViewState.title, elements = elements))
                    }
                }).distinctUntilChanged()
            .flowOn(coroutineContextProvider.defaultDispatcher)
            .launchIn(viewModelScope)
    }

    fun sendSideEffect(sideEffect: CarouselSideEffect) {
        stateHolder.emitSideEffect(sideEffect)
    }

    /**
     * Used by the counter reload in init as well as by outside callers.
     */
    fun updateViewState(viewState: CarouselViewState) {
        stateHolder.setViewState(viewState)
    }

    /**
     * Runs openLink on the main dispatcher, with the string itself as the link, whatever
     * dispatcher the launching coroutine was on.
     */
    private suspend fun String.resolveLink() {
        withContext(coroutineContextProvider.mainDispatcher) {
            openLink(link = this@resolveLink)
        }
    }
}
