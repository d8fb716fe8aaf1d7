/*
 * Loads and pages the reviews one user has received and keeps the screen state for them. At
 * creation a coroutine fetches the user's name, the first page of reviews and the profile, then
 * fills the state in one update; a failed first page sets isError instead. Later, scroll intents
 * fetch further pages and append them while canLoadMore holds, which compares the loaded reviews
 * with the profile's total. The other intents only emit side effects for the activity. Each state
 * change replaces the value in stateHolder with a copy of its latest value.
 */
package it.subito.textualreview.impl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import app.user.UserNameUpdater
import di.factories.DealCounterToggle
import kotlinx.coroutines.launch
import resources.ResourcesProvider
import session.SessionState
import session.isLoggedIn
import session.credentials.SessionState as SessionStatusProvider
import tracking.reviews.ReviewerNameClickEvent
import tracking.reviews.TextualReviewsPageEvent
import trust.status.RatingState
import trust.status.ReviewsState
import trust.status.TrustRepository

internal class TextualReviewsModelImpl(
    val userId: String,
    private val publicUserDataRepository: UserNameUpdater,
    private val trustRepository: TrustRepository,
    private val resourcesProvider: ResourcesProvider,
    private val sessionStatusProvider: SessionStatusProvider,
    private val dealCounterToggle: DealCounterToggle,
    private val tracker: Tracker2
) : ViewModel(), TextualReviewsViewModel, MviViewModel<TextualReviewsViewState, TextualReviewsSideEffect, TextualReviewsViewIntent> {
    /**
     * Starts from the default state, whose isLoading is true, so the state reports loading until
     * the init coroutine finishes.
     */
    private val stateHolder = MviModelImpl<TextualReviewsViewState, TextualReviewsSideEffect, TextualReviewsViewIntent>(TextualReviewsViewState(), false)
    override fun onCreate() = stateHolder.onCreate()
    override fun onResume() = stateHolder.onResume()
    override fun onPause() = stateHolder.onPause()
    override fun onStop() = stateHolder.onStop()
    override fun onDestroy() = stateHolder.onDestroy()
    override val viewStateSource get() = stateHolder.viewStateSource
    override val sideEffectLiveData: MutableLiveData<OneShotValue<TextualReviewsSideEffect>>
        get() = stateHolder.sideEffectLiveData
    override val viewIntentObserver = Observer<OneShotValue<TextualReviewsViewIntent>> {
        when (val viewIntent = it.consume()) {
            TextualReviewsViewIntent.BrameLinPromotionLinkClick -> {
                stateHolder.emitSideEffect(TextualReviewsSideEffect.ShowBrameLin)
            }

            is TextualReviewsViewIntent.OnReviewerNameClick -> {
                // Tracks the click with the page owner's userId, while the effect below carries
                // the reviewer's id.
                tracker.track(ReviewerNameClickEvent(userId))
                stateHolder.emitSideEffect(
                    TextualReviewsSideEffect.OpenReviewerProfile(
                        userId = viewIntent.reviewer.id,
                        userName = viewIntent.reviewer.name,
                    )
                )
            }

            TextualReviewsViewIntent.OnScrollToBottom -> {
                // Drops scrolls while a page is in flight and before the first load has set
                // canLoadMore, so only one page request runs at a time.
                if (!viewState.isLoadingMore && canLoadMore) {
                    viewModelScope.launch {
                        updateViewState(viewState.copy(isLoadingMore = true))
                        // Incremented before the request, so the first scroll asks for page 1
                        // after page 0 was loaded at init.
                        currentPage += 1
                        val reviews = trustRepository.getReviews(userId, currentPage, pageSize)
                        // On error the page is requested again on the next scroll.
                        if (reviews !is Either.Right) {
                            currentPage -= 1
                            updateViewState(viewState.copy(isLoadingMore = false))
                            return@launch
                        }
                        updateViewState(
                            viewState.copy(
                                reviews = viewState.reviews + reviews.getOrNull().orEmpty(),
                                isLoadingMore = false
                            )
                        )
                        // Example with a total of 75 and pages of 30: after page 1 there are 60 <
                        // 75, so loading continues; page 2 brings 75 and canLoadMore turns false.
                        canLoadMore = viewState.reviews.size < viewState.numberOfReviews
                    }
                }
            }

            TextualReviewsViewIntent.OnDealsCounterClick -> {
                stateHolder.emitSideEffect(TextualReviewsSideEffect.ShowDealsCounterTooltip)
            }

            null -> Unit
        }
    }

    /**
     * Only changed inside viewModelScope coroutines, which resume on the main dispatcher, so these
     * reads and writes do not interleave across threads.
     */
    private var pageSize = 30
    private var currentPage = 0
    private var canLoadMore = false

    val viewState: TextualReviewsViewState
        get() = stateHolder.viewState

    init {
        viewModelScope.launch {
            val userNameString = getUserName(userId)

            // The first request uses page 0 with pageSize 30.
            val reviews = trustRepository.getReviews(userId, currentPage, pageSize)
            if (reviews !is Either.Right) {
                updateViewState(viewState.copy(isError = true, isLoading = false))
                return@launch
            }

            // A failed profile call leaves profile null; rating and numberOfReviews then become 0,
            // so canLoadMore stays false after this load.
            val profile = trustRepository.getProfileInfo(userId).getOrNull()
            val isDealsCounterEnabled = dealCounterToggle.evaluate().reviewsListEnabled
            val dealsCount = if (isDealsCounterEnabled) {
                // -1 marks no count: toggle off, or no profile; the deals are the feedback received, one a deal.
                (profile?.reviews as? ReviewsState.Available)?.totalReviewsCounter ?: -1
            } else {
                -1
            }
            val rating = (profile?.rating as? RatingState.Available)?.ratingOverall ?: 0f
            // textualRating keeps one decimal in the default locale, so 4.56 becomes 4.6.
            updateViewState(
                viewState.copy(
                    reviews = reviews.value,
                    starsRating = rating,
                    textualRating = "%.1f".format(rating),
                    numberOfReviews = (profile?.reviews as? ReviewsState.Available)?.totalReviewsCounter ?: 0,
                    aboutLabel = getReviewerDisplayName(userNameString),
                    userName = userNameString,
                    isLoading = false,
                    numberOfDealsEnabled = isDealsCounterEnabled,
                    numberOfDeals = dealsCount
                )
            )
            canLoadMore = viewState.reviews.size < viewState.numberOfReviews
        }

        // The page view is tracked once per model, whether or not the loading succeeds.
        tracker.track(TextualReviewsPageEvent(userId))
    }

    fun updateViewState(viewState: TextualReviewsViewState) {
        stateHolder.setViewState(viewState)
    }

    // Falls back to a placeholder label when the public profile has no name or cannot be loaded.
    private suspend fun getUserName(userId: String): String {
        val noName = resourcesProvider.getString(R.string.rp_errore_no_name)
        return publicUserDataRepository.updateName(userId).getOrNull()?.name ?: noName
    }

    private fun getReviewerDisplayName(reviewerName: String): String {
        var nameToDisplay = reviewerName
        // The session is read on each call, so the label follows the current login state.
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        // The logged-in user looking at their own reviews is addressed directly.
        if (sessionStatus.isLoggedIn) {
            // The cast relies on the isLoggedIn check just above and would throw if the two ever
            // disagreed.
            val loggedUserId = (sessionStatus as SessionState.LoggedIn).userId
            if (userId == loggedUserId) {
                nameToDisplay = "te"
            }
        }

        return resourcesProvider.getFormattedString(R.string.rp_text_review_default_label, nameToDisplay)
    }
}
