/*
 * Builds the home model by hand through HomeModelFactory, with every dependency given a fixed
 * answer: no disclaimer, no survey, a tracker that records events, and a badge counter that the
 * test reads. A recording MviView is then bound to the model under an always-resumed lifecycle.
 * The single test checks four things: the guest's widget list, the list after handleCredentials
 * signs a user in, the side effect of the open-search intent, and the badge count after a pull to
 * refresh. Each step idles the main looper so that the model's posted work has run before the
 * recorded states and effects are read.
 */
package it.subito.home.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.Either
import app.disclaimer.DisclaimerNotShownReason
import app.disclaimer.ShowToSDisclaimerStatusUseCase
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.bind
import app.outcome.TermOfService
import app.outcome.TosType
import app.provider2.HomeBranoTixExperiment
import app.session.storage.CredentialStore
import app.tracking.event.TrackingEvent
import app.tracking.event.Tracker2
import app.usecase.ActionUseCase
import app.util2.Supplier
import events3.EventSource
import events3.InitializationState
import feature.toggles.HoustonTracker
import feature.toggles.NoOpToggleProvider
import it.subito.search.impl.LatestSearchStore
import it.subito.survey.api.GetSurveyUseCase
import it.subito.survey.api.Survey
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint
import it.subito.survey.api.SurveyProvider2
import it.subito.thread.impl.DefaultDispatcherProvider
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search3.AdSearch
import search3.Region2
import search3.RegionLocation
import session2.SessionManager
import toggles.home.CarouselToggle
import toggles.home.HomeItemsToggle
import toggles.home.HomeRefreshToggle
import tos.TermsOfServiceRouter

/**
 * The home feed: the model that HomeModelFactory builds lists the widgets for the session,
 * follows a login, opens the search from the last search and refreshes the widgets.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    /**
     * The shared preferences belong to Robolectric's application, which is rebuilt for each test,
     * so the stored credentials and the last search start empty.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * ignoreUnknownKeys lets stored JSON with extra fields still decode into the credential
     * store's types.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val sessionManager = SessionManager(
        CredentialStore(context, context.getSharedPreferences("session", Context.MODE_PRIVATE), json),
    ) {}
    private val latestSearch = LatestSearchStore(context.getSharedPreferences("latest_search", Context.MODE_PRIVATE))
    /**
     * Shared with the factory through the provider below; the pull to refresh at the end is
     * expected to raise its count to 1.
     */
    private val updates = HomeBadgeCounter()
    /**
     * Collects every event that the model passes to the Tracker2 given below.
     */
    private val tracked = mutableListOf<TrackingEvent>()

    /**
     * Each Provider builds a new object on every get(). The exceptions are the ones returning the
     * shared fields latestSearch and updates, which hand out the same instances the test later
     * writes and reads. The cast is needed because bind works on HomeViewContract.
     */
    private val model = HomeModelFactory(
        provider {
            HomeItemsFactoryImpl(
                sessionManager,
                HomeItemsToggle(NoOpToggleProvider, NoOpToggleProvider, HomeBranoTixExperiment(NoOpToggleProvider, NoOpToggleProvider)),
                CarouselToggle(NoOpToggleProvider, NoOpToggleProvider),
                object : EventSource {
                    // The event source emits a single INITIALIZED value, so the items factory sees
                    // an initialized state from the start.
                    override fun getEvents() = flowOf(InitializationState.INITIALIZED)
                },
            )
        },
        provider { DefaultDispatcherProvider() },
        provider { latestSearch },
        provider {
            object : TermsOfServiceRouter {
                /**
                 * Both intents only carry the action "tos"; the test never starts them.
                 */
                override fun createIntent() = Intent("tos")
                override fun createIntent(uri: Uri, referrer: Uri?) = Intent("tos", uri)
            }
        },
        provider { object : Tracker2 { override fun track(event: TrackingEvent) { tracked += event } } },
        provider {
            object : ShowToSDisclaimerStatusUseCase {
                /**
                 * Always answers Left NotEligible, so the model has no terms-of-service disclaimer
                 * to show.
                 */
                override suspend fun invoke(termOfServiceType: TosType) =
                    Either.Left(DisclaimerNotShownReason.NotEligible)
            }
        },
        provider {
            object : ActionUseCase {
                override suspend fun process(input: TermOfService) = Either.Right(Unit)
            }
        },
        provider {
            object : GetSurveyUseCase {
                /**
                 * No survey is ever returned, and the eligibility check below always answers
                 * false.
                 */
                override suspend fun execute(input: SurveyEntryPoint): Survey? = null
                override suspend fun process(input: SurveyEntryPoint): Survey? = null
            }
        },
        provider {
            object : SurveyEligibilityUseCase {
                override suspend fun shouldDisplay(input: SurveyEligibilityUseCase.Input) = false
                override suspend fun process(input: SurveyEligibilityUseCase.Input) = false
            }
        },
        provider {
            object : SurveyProvider2 {
                override fun track(params: Map<String, String>) = Unit
                override fun reset() = Unit
                override fun clear() = Unit
                override fun isAvailable() = false
                /**
                 * Fetching a survey always succeeds with Unit.
                 */
                override suspend fun fetchSurvey(guid: String): Either<Throwable, Unit> = Either.Right(Unit)
            }
        },
        provider { updates },
        Supplier { HomeRefreshToggle(NoOpToggleProvider, NoOpToggleProvider) },
        provider { object : HoustonTracker { override fun trackConversion(conversionKey: String, attributes: Map<String, Any>) = Unit } },
    ).get() as HomeViewContract

    /**
     * The registry is set to RESUMED at once, so the LiveData observers attached by bind are
     * active and get values as soon as they are posted.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Records every state and every consumed side effect; intents reach the model through a
     * LiveData of one-shot values.
     */
    private class View : MviView<HomeViewState, HomeSideEffect, HomeViewIntent> {
        val states = mutableListOf<HomeViewState>()
        val effects = mutableListOf<HomeSideEffect>()
        private val intents = MutableLiveData<OneShotValue<HomeViewIntent>>()
        override val viewIntentLiveData: LiveData<OneShotValue<HomeViewIntent>> = intents
        override val viewStateObserver = Observer<HomeViewState> { states += it }
        /**
         * A null from consume() is skipped, so only values actually handed out are recorded as
         * effects.
         */
        override val sideEffectObserver = Observer<OneShotValue<HomeSideEffect>> { value -> value.consume()?.let { effects += it } }
        override fun dispatchViewIntent(viewIntent: HomeViewIntent) {
            // Setting value directly works because the test runs on the main looper.
            intents.value = OneShotValue(viewIntent)
        }
    }

    /**
     * Wraps a lambda as a javax.inject Provider that calls it on every get().
     */
    private fun <T> provider(get: () -> T) = Provider { get() }

    /**
     * Runs every task queued on the main looper, which is where the model's posted work and the
     * LiveData deliveries land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads only the latest state; it throws if no state was delivered yet.
     */
    private fun widgets(view: View) = view.states.last().widgets.map { it.javaClass.simpleName }

    @Test
    fun theFeedListsTheWidgetsOfTheSessionAndOpensSearchAndRefreshes() {
        val view = View()
        view.bind(model, Owner())
        idle()
        // A guest sees five widgets, named by their classes' simple names.
        assertEquals(
            listOf("SharedInstance", "DefaultTracker", "LastSearchTrackingKey", "TuttoSubitoDefaults", "AppProviderImpl"),
            widgets(view),
        )

        // Signing in through the same sessionManager that the items factory holds makes the list
        // change. DefaultTracker drops out, and DefaultEventSink and LastSeenAdsItem join, for six
        // entries.
        sessionManager.handleCredentials(
            it.subito.session.api.secret.Credentials.UserPwd("ada@example.org", "right"),
            session.SessionData("42", "t-42"),
            true,
        )
        idle()
        assertEquals(
            listOf("SharedInstance", "LastSearchTrackingKey", "TuttoSubitoDefaults", "DefaultEventSink", "LastSeenAdsItem", "AppProviderImpl"),
            widgets(view),
        )

        // The stored search has the keyword "bici" and the Lombardia region; the expected effect
        // keeps only the location, drops the keyword and sets isTitleSearch to true.
        val search = AdSearch(keyword = "bici", location = RegionLocation(Region2("8", "Lombardia", "lombardia", null)))
        latestSearch.setState(search)
        view.dispatchViewIntent(HomeViewIntent.OpenSearchIntent)
        idle()
        assertEquals(
            HomeSideEffect.OpenSearchSideEffect(AdSearch(location = search.location, isTitleSearch = true)),
            view.effects.last(),
        )

        view.dispatchViewIntent(HomeViewIntent.PullToRefresh)
        idle()
        // first() takes the counter's current value: one pull to refresh gives 1.
        assertEquals(1, runBlocking { updates.countFlow.first() })
    }
}
