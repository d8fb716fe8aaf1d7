/*
 * Drives the home screen as an MVI view model, starting from a view state whose refresh part is
 * seeded from the refresh toggle and whose widgets are replaced each time the provided state flow
 * emits. View intents arrive through an Observer of one-shot values. Each is consumed once,
 * tracked, and turned into a side effect or coroutine work in viewModelScope. onViewVisible sends
 * a page-view event carrying any URL stored earlier by showMessage, then shows either the
 * behaviour ToS disclaimer or a survey prompt.
 */
package it.subito.home.impl

import app.mvi.viewState
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.items.ScreenNavigator
import app.items.SearchStateHolder
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.mvi.emitSideEffect
import app.outcome.TosType
import app.counter.CounterRepository
import app.usecase.ActionUseCase
import app.disclaimer.ShowToSDisclaimerStatusUseCase
import app.tos.events.ToSRequestAcceptClick
import app.tos.events.ToSRequestCancel
import app.tos.events.ToSRequestDenyClick
import app.tos.events.ToSRequestPageViewEvent
import tos.TermsOfServiceRouter
import app.tracking.event.Tracker2
import analytics.search.SearchBarClickEvent
import feature.toggles.HoustonTracker
import it.subito.survey.api.GetSurveyUseCase
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint
import it.subito.survey.api.SurveyProvider2
import it.subito.thread.api.DispatcherProvider
import toggles.home.HomeRefreshToggle
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import search3.AdSearch
import search3.UnknownLocation

/**
 * State, side effects and intents are handled by the delegated MviModelImpl, built from the
 * initial HomeViewState; every read and write of viewState here goes to that delegate.
 */
internal class HomeModelImpl(
    homeItemsFactory: HomeViewStateProvider,
    contextProvider: DispatcherProvider,
    private val latestSearchRepository: SearchStateHolder,
    private val termsOfServiceRouter: TermsOfServiceRouter,
    internal val tracker: Tracker2,
    private val showToSDisclaimerStatusUseCase: ShowToSDisclaimerStatusUseCase,
    internal val saveToSUseCase: ActionUseCase,
    private val getSurveyUseCase: GetSurveyUseCase,
    internal val updateSurveyUseCase: SurveyEligibilityUseCase,
    internal val surveyProvider: SurveyProvider2,
    internal val updateHomeRepository: CounterRepository,
    homeRefreshToggle: HomeRefreshToggle,
    private val houstonTracker: HoustonTracker,
) : HomeViewContract,
    ViewModel(),
    MviViewModel<HomeViewState, HomeSideEffect, HomeViewIntent> by MviModelImpl(
        HomeViewState(
            refreshViewState = RefreshViewState(homeRefreshToggle.evaluate())
        ),
        false
    ) {

    /**
     * Set by showMessage and read once by the next onViewVisible, which clears it so a later visit
     * reports no deep link.
     */
    private var pendingUrl: String? = null

    val currentViewState: HomeViewState
        get() = viewState

    /**
     * Each emission goes to handleIntent, which consumes the value, so the same one-shot value is
     * acted on only once.
     */
    override val viewIntentObserver = Observer<OneShotValue<HomeViewIntent>> { handleIntent(it) }

    init {
        // Runs until viewModelScope is cancelled; flowOn puts the upstream flow and the onEach
        // step on the main dispatcher, and each copy keeps fields other than widgets, such as the
        // refresh state.
        homeItemsFactory
            .provideState()
            .onEach {
                postViewState(
                    currentViewState.copy(
                        widgets = it,
                    )
                )
            }
            .flowOn(contextProvider.mainDispatcher)
            .launchIn(viewModelScope)
    }

    private fun handleIntent(viewIntent: OneShotValue<HomeViewIntent>) {
        // A value that was already consumed yields null and falls to the last branch.
        when (val intent = viewIntent.consume()) {
            is HomeViewIntent.OpenSearchIntent -> {
                houstonTracker.track("click_search_hp_polaris")
                val event = SearchBarClickEvent(entryPoint = ScreenNavigator.Screen.HOME)
                tracker.track(event)
                // The search opens as a title search at the location of the last stored search, or
                // at UnknownLocation(0) when get returns null or its location is null.
                val adSearch = AdSearch(
                    location = latestSearchRepository.get()?.location ?: UnknownLocation(0),
                    isTitleSearch = true
                )
                emitSideEffect(HomeSideEffect.OpenSearchSideEffect(search = adSearch))
            }
            is HomeViewIntent.BehaviourToSDialogClosed -> {
                when (intent.result) {
                    HomeViewIntent.BehaviourToSDialogClosed.DialogResult.ACCEPTED -> {
                        tracker.track(ToSRequestAcceptClick(termOfServiceType = TosType.BEHAVIOUR))
                        // Only acceptance starts follow-up work; denial and cancel are tracked and
                        // nothing else.
                        viewModelScope.launch {
                            tosDialogResult()
                        }
                    }

                    HomeViewIntent.BehaviourToSDialogClosed.DialogResult.DENIED -> {
                        tracker.track(ToSRequestDenyClick(termOfServiceType = TosType.BEHAVIOUR))
                    }

                    HomeViewIntent.BehaviourToSDialogClosed.DialogResult.CANCELED -> {
                        tracker.track(ToSRequestCancel(termOfServiceType = TosType.BEHAVIOUR))
                    }
                }
            }
            is HomeViewIntent.BehaviourToSDisclaimerClosed -> {
                // Closing the disclaimer counts as a ToS page view and then asks the view for the
                // dialog, whose outcome comes back as BehaviourToSDialogClosed.
                tracker.track(ToSRequestPageViewEvent(termOfServiceType = TosType.BEHAVIOUR))
                emitSideEffect(HomeSideEffect.ShowBehaviourToSDialogSideEffect)
            }
            is HomeViewIntent.SellIntent -> {
                houstonTracker.track("click_solranor_hp_polaris")
                tracker.track(VendiButtonClickEvent())
                emitSideEffect(HomeSideEffect.OpenAdInSideEffect)
            }

            is HomeViewIntent.SurveyAccepted -> {
                tracker.track(CsatSurveyInviteEvent.CsatReplyClickEvent.replyInstance)
                viewModelScope.launch {
                    surveyAccepted(intent.medalliaSurveyId)
                }
            }

            is HomeViewIntent.SurveyRejected -> {
                viewModelScope.launch {
                    surveyRejected(intent.surveyId, intent.medalliaSurveyId)
                }
            }

            is HomeViewIntent.SurveyOpenToS -> {
                // Opening the ToS from the prompt also counts the survey as rejected; the side
                // effect below is emitted without waiting for this coroutine.
                viewModelScope.launch {
                    surveyRejected(intent.surveyId, intent.medalliaSurveyId)
                }
                emitSideEffect(
                    HomeSideEffect.ShowSurveyToSSideEffect(
                        intent = termsOfServiceRouter.createIntent()
                    )
                )
            }

            is HomeViewIntent.PullToRefresh -> {
                // New widgets arrive through the provideState flow.
                viewModelScope.launch {
                    pullToRefresh()
                }
            }

            null -> Unit
        }
    }

    /**
     * Used by the widget flow to replace the whole state held by the delegate.
     */
    internal fun postViewState(viewState: HomeViewState) {
        this.viewState = viewState
    }

    /**
     * With the receiver typed as the interface, the call resolves to the imported extension; an
     * untyped call would pick this member and call itself.
     */
    internal fun emitSideEffect(sideEffect: HomeSideEffect) {
        (this as MviViewModel<HomeViewState, HomeSideEffect, HomeViewIntent>).emitSideEffect(sideEffect)
    }

    override fun onViewVisible() {
        // Read and clear before launching, so the URL is reported with one page view only.
        val url = pendingUrl
        pendingUrl = null

        tracker.track(HomeViewPulseEvent(deepLinkUrl = url))
        viewModelScope.launch {
            // Right means the behaviour disclaimer has to be shown; Left carries the reason it is
            // not. The survey prompt is only looked up on Left, so one visit never shows both.
            when (showToSDisclaimerStatusUseCase(TosType.BEHAVIOUR)) {
                is Either.Right -> {
                    emitSideEffect(HomeSideEffect.OpenBehaviourToSDisclaimerSideEffect)
                }
                is Either.Left -> {
                    // A null survey means nothing is shown and no invite view is tracked.
                    getSurveyUseCase.execute(SurveyEntryPoint.HOMEPAGE)?.let { survey ->
                        tracker.track(CsatSurveyInviteEvent.CsatSurveyInviteViewEvent.viewInstance)
                        emitSideEffect(HomeSideEffect.ShowSurveyPromptSideEffect(survey))
                    }
                }
            }
        }
    }

    /**
     * Only stores the URL; if it is called twice before a visit, the later URL wins.
     */
    override fun showMessage(url: String) {
        pendingUrl = url
    }
}
