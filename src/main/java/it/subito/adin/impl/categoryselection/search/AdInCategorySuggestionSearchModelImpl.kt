/*
 * Drives a category-suggestion search screen. Typed text is emitted into a shared flow, debounced
 * by 300 ms, and sent to the suggestion use case. The result becomes the adapter items in the view
 * state, or an error side effect. Clicking a suggestion as a logged-in user posts
 * OpenCalvoViaInput in one of two ways: directly for categories in the accepted rollout set, or
 * after a category ad-threshold check run in a coroutine. A logged-out user gets a login side
 * effect instead. All state and side effects go through one MviModelImpl, which also receives the
 * forwarded lifecycle callbacks.
 */
package it.subito.adin.impl.categoryselection.search

import app.tracking.events.ClickCategorySuggestion
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import session.credentials.SessionState
import app.event.OneShotValue
import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.adin.impl.R
import it.subito.adin.impl.categoryselection.categorysuggestion.usecase.CategorySuggestionUseCase
import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchViewIntent.ClearSuggestionsClick
import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchViewIntent.SetInputValue
import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchViewIntent.SuggestionClick
import it.subito.adin.impl.categoryselection.search.SearchInput.ClearSuggestions
import it.subito.adin.impl.categoryselection.search.SearchInput.ErrorInput
import it.subito.adin.impl.categoryselection.search.SearchInput.OpenCalvoViaInput
import it.subito.adin.impl.categoryselection.search.SearchInput.OpenLoginInput
import it.subito.adin.impl.categoryselection.search.SearchInput.SetSuggestionHintInput
import it.subito.adin.impl.networking.suggestions.SuggestionsError
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.view.SuggestedCategoryAdapterItem
import app.view.SuggestedCategoryAdapterItem.FooterItem
import app.view.SuggestedCategoryAdapterItem.HeaderItem
import app.view.SuggestedCategoryAdapterItem.Suggestion
import app.livedata.ObservableLiveData
import app.logging.Logs
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import resources.ResourcesProvider
import adin.model.AcceptedRolloutCategoriesRepository
import session.isLoggedIn
import app.provider.ResettableLabel
import app.network3.CategoryChecker
import app.network3.ConnectionType
import app.tracking.event.Tracker2

/**
 * The opt-in is needed because the debounce operator used in init is a preview API.
 */
@OptIn(FlowPreview::class)
internal class AdInCategorySuggestionSearchModelImpl(
    private val contextProvider: DispatcherProvider,
    private val retrieveCategorySuggestionsUseCase: CategorySuggestionUseCase,
    private val isOverCategoryAdsThresholdUseCase: CategoryChecker,
    private val sessionStatusProvider: SessionState,
    private val tracker: Tracker2,
    private val trackerSuggestionIdGenerator: ResettableLabel,
    private val acceptedRolloutCategoriesRepository: AcceptedRolloutCategoriesRepository,
    private val resourcesProvider: ResourcesProvider
) : ViewModel(),
    CategorySearchViewModel,
    MviViewModel<SearchViewState, SearchInput, AdInCategorySuggestionSearchViewIntent> {

    /**
     * Single owner of the view state and the one-shot side effects. It starts from a default
     * SearchViewState, and every update in this class replaces that state through setViewState.
     */
    private val stateHolder =
        MviModelImpl<SearchViewState, SearchInput, AdInCategorySuggestionSearchViewIntent>(
            initialState = SearchViewState(),
            debugEnabled = true
        )

    /**
     * Intents arrive wrapped in OneShotValue and handleIntent consumes them, so an intent
     * redelivered to the observer is not acted on twice.
     */
    override val viewIntentObserver: Observer<OneShotValue<AdInCategorySuggestionSearchViewIntent>> =
        Observer { intent -> handleIntent(intent) }

    /**
     * Reads the holder's current state. Updates copy it, so fields not named in copy keep their
     * last values.
     */
    val viewState: SearchViewState
        get() = stateHolder.viewState

    /**
     * Attached only to the threshold-check coroutine, so a failure thrown there is logged rather
     * than propagated.
     */
    private val exceptionHandler = ExceptionHandler()

    /**
     * Maps each error to a message and icon. A network error gives the network message with the
     * timeout icon. Unknown HTTP or unknown errors give the generic message with the server-error
     * icon. Any other error type yields a null message with icon 0.
     */
    private fun handleSuggestionsError(error: SuggestionsError) {
        val (error, drawable) = when (error) {
            SuggestionsError.SuggestionsNetworkError.INSTANCE -> {
                resourcesProvider.getString(R.string.network_error_view_message) to R.drawable.ic_timeout
            }

            is SuggestionsError.SuggestionsUnknownHttpError,
            is SuggestionsError.SuggestionsUnknownError -> {
                resourcesProvider.getString(R.string.generic_error_view_message) to R.drawable.ic_server_error
            }

            else -> null to 0
        }
        // When the message is null (the unmatched error types), no ErrorInput is posted, but the
        // list below is still reset.
        error?.handleError(drawable)
        // After any error the list shrinks to just the header, dropping suggestions from an
        // earlier successful query.
        updateViewState(
            viewState.copy(
                items = listOf(HeaderItem)
            )
        )
    }

    /**
     * Uses the receiver string as the error message and posts it as a one-shot ErrorInput side
     * effect with the given icon.
     */
    private fun String.handleError(@DrawableRes drawable: Int) {
        postSideEffect(
            ErrorInput(
                message = this,
                iconResId = drawable
            )
        )
    }

    /**
     * Has no replay and no extra buffer, so emit suspends until the subscribed collector takes the
     * value. A value emitted while no collector is subscribed is lost.
     */
    private val searchFlow = MutableSharedFlow<String>()

    /**
     * debounce lets a query through only after 300 ms without a newer one. For example, "ca",
     * "cas" and "casa" typed 100 ms apart send only "casa", 300 ms after the last key. onEach runs
     * queries one after another in viewModelScope, so a slow request holds back the next query.
     */
    init {
        searchFlow
            .debounce(300L)
            .onEach {
                // Either-style result: the first lambda handles the error, the second the list of
                // categories.
                retrieveCategorySuggestionsUseCase.process(it)
                    .fold(
                        { error ->
                            handleSuggestionsError(error)
                        },
                        { categories ->
                            viewState.copy(
                                items = mutableListOf<SuggestedCategoryAdapterItem>().apply {
                                    // An empty result shows only the header. Otherwise the
                                    // suggestions come in the order returned, followed by the
                                    // footer.
                                    if (categories.isEmpty()) {
                                        add(HeaderItem)
                                    } else {
                                        addAll(categories.map { Suggestion(it) })
                                        add(FooterItem)
                                    }
                                }
                            ).run(::updateViewState)
                        }
                    )
            }
            .launchIn(viewModelScope)
    }

    private fun handleIntent(intent: OneShotValue<out AdInCategorySuggestionSearchViewIntent>) {
        // consume returns null for a value already taken, and the method then does nothing.
        when (val viewIntent = intent.consume() ?: return) {
            is SuggestionClick -> {
                // Destructures the click into the item and the ad title typed with it.
                val (item, adTitle) = viewIntent

                val sessionStatus = sessionStatusProvider.sessionStatus
                if (sessionStatus.isLoggedIn) {
                    val userId = (sessionStatus as session.SessionState.LoggedIn).userId
                    val categoryId = item.categoryId
                    val categoryName = item.friendlyName
                    // Typology info is built only when id, label and field name are all non-null
                    // and non-empty. If any one of them is empty, for example the label "", it is
                    // null.
                    val typologyInfo = if (!item.categoryTypeId.isNullOrEmpty() &&
                        !item.categoryTypeLabel.isNullOrEmpty() &&
                        !item.categoryTypeFieldName.isNullOrEmpty()
                    ) {
                        AdInTypologyInfo(
                            categoryTypeId = item.categoryTypeId,
                            categoryTypeLabel = item.categoryTypeLabel,
                            categoryTypeFieldName = item.categoryTypeFieldName
                        )
                    } else {
                        null
                    }

                    // Categories in the visible rollout set skip the threshold check and open with
                    // shouldBlockOnError false. All other categories go through checkThreshold.
                    if (categoryId in acceptedRolloutCategoriesRepository.visibleIds) {
                        // ClearSuggestions is posted before OpenCalvoViaInput, so the view handles
                        // the clear first.
                        postSideEffect(ClearSuggestions)
                        postSideEffect(
                            OpenCalvoViaInput(
                                categoryId = categoryId,
                                categoryName = categoryName,
                                typologyInfo = typologyInfo,
                                adTitle = adTitle,
                                shouldBlockOnError = false
                            )
                        )
                    } else {
                        // The threshold check suspends, so it runs in viewModelScope and is
                        // dropped if the model is cleared first.
                        viewModelScope.launch(exceptionHandler) {
                            checkThreshold(
                                userId = userId,
                                categoryId = categoryId,
                                categoryName = categoryName,
                                typologyInfo = typologyInfo,
                                adTitle = adTitle
                            )
                        }
                    }
                } else {
                    postSideEffect(OpenLoginInput)
                }

                // Tracking runs after either branch, so logged-out clicks are tracked too. The
                // rank is the item's score as a string, and the uuid is the current label.
                tracker.track(
                    ClickCategorySuggestion(
                        rank = item.score.toString(),
                        uuid = trackerSuggestionIdGenerator.label
                    )
                )
            }
            // Only posts the side effect. The items in the view state stay as they were.
            ClearSuggestionsClick -> postSideEffect(ClearSuggestions)
            is SetInputValue -> {
                val query = viewIntent.value
                // emit can suspend, so it runs in a coroutine and the intent observer is not
                // blocked.
                viewModelScope.launch { handleInput(query) }
            }
        }
    }

    /**
     * Left: its message is shown, if it has one. Right(false), under the category's ad limit: the
     * insertion screen opens. Right(true), over it: the expired-ads message is shown.
     */
    private suspend fun checkThreshold(
        userId: String,
        categoryId: String,
        categoryName: String,
        typologyInfo: AdInTypologyInfo?,
        adTitle: String?
    ) {
        // Both error cases use the timeout icon. A NetworkType failure selects the network
        // message, and anything else selects the generic one.
        isOverCategoryAdsThresholdUseCase.process(CategoryChecker.Input(userId, categoryId))
            .fold(
                ifLeft = {
                    resourcesProvider.getString(
                        if (it is ConnectionType.NetworkType) R.string.network_error_view_message else R.string.generic_error_view_message
                    ).handleError(R.drawable.ic_timeout)
                },
                ifRight = { isOverThreshold ->
                    if (!isOverThreshold) {
                        // Same order as the rollout path, but with shouldBlockOnError true for
                        // categories that passed the threshold check.
                        postSideEffect(ClearSuggestions)
                        postSideEffect(
                            OpenCalvoViaInput(
                                categoryId = categoryId,
                                categoryName = categoryName,
                                typologyInfo = typologyInfo,
                                adTitle = adTitle,
                                shouldBlockOnError = true
                            )
                        )
                    } else {
                        // Over the threshold, the expired-ads message is shown with the timeout
                        // icon and nothing opens.
                        resourcesProvider.getString(R.string.pp7_expired_ads).handleError(R.drawable.ic_timeout)
                    }
                }
            )
    }

    private suspend fun handleInput(query: String) {
        // Debounced by the collector set up in init
        searchFlow.emit(query)
    }

    override fun onCreate() {
        // Asks the view to show the suggestion hint once, when created, using the input's default
        // values.
        postSideEffect(SetSuggestionHintInput())
    }

    override fun onStart() {
        // Each lifecycle callback below is forwarded unchanged to the state holder.
        stateHolder.onStart()
    }

    override fun onResume() {
        stateHolder.onResume()
    }

    override fun onPause() {
        stateHolder.onPause()
    }

    override fun onStop() {
        stateHolder.onStop()
    }

    /**
     * Exposes the holder's observable state for the view to render.
     */
    override val viewStateSource: ObservableLiveData<SearchViewState>
        get() = stateHolder.viewStateSource

    /**
     * The view observes this for one-shot effects such as errors, login and opening a category.
     */
    override val sideEffectLiveData: MutableLiveData<OneShotValue<SearchInput>>
        get() = stateHolder.sideEffectLiveData

    fun postSideEffect(sideEffect: SearchInput) {
        stateHolder.emitSideEffect(sideEffect)
    }

    /**
     * Replaces the whole state, so callers pass a copy of viewState with their changes.
     */
    fun updateViewState(viewState: SearchViewState) {
        stateHolder.setViewState(viewState)
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so a coroutine launched with it hands
     * uncaught exceptions to handleException.
     */
    private class ExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logs.e(exception)
        }
    }
}
