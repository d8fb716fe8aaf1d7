/*
 * Builds the app's trust-auth, user-ads, pick-a-buyer and feedback classes by hand on one
 * SignedInDevice, whose stub server answers both the gateway calls and the feedback-api calls,
 * then checks what they read and what the server records. Callback-based calls deliver their
 * answers asynchronously, so the tests call them and then pump the main looper in a bounded loop
 * until a captured variable is set. The pick-a-buyer flow wires TrustConfig's transport and Gson
 * into the leads repository and the feedback APIs, and drives PickBuyerPresenter through a fake
 * view that records every callback. The server's trade and feedback records are then compared with
 * what the presenter and the data sources reported.
 */
package stubs.server

import ads2.UrnUtils
import android.content.Context
import android.os.Looper
import com.fenlelia.trust.common.core.config.ConfigBase
import com.fenlelia.trust.common.core.config.TrustAuthenticatedUser
import com.fenlelia.trust.common.core.config.TrustUnauthenticatedUser
import app.ads.mapping.ListingAdMapper
import app.ads.mapping.UserAdsMapper
import app.core.Either
import date.DateFormatProvider
import di.factories.PickABuyerToggle
import feature.toggles.NoOpToggleProvider
import it.subito.syvonex.impl.UserAdsRepositoryImpl
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.trust.impl.TrustAuthCallbackImpl
import it.subito.trust.impl.pab.PickABuyerEnabledForAdUseCaseImpl
import it.subito.syvonex.impl.networking.UserAdsRemoteDataSourceImpl
import it.subito.syvonex.impl.networking.UserAdsService
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tokenstorage.SharedPreferencesTokenStore
import trust.leads.LeadMapper
import trust.network.TrustApi
import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.common.core.repository.TimestampValidator
import com.fenlelia.trust.common.util.ResourceStringFormatter
import com.fenlelia.trust.feedback.input.api.FeedbackApi
import com.fenlelia.trust.feedback.input.api.FeedbackApiFacade
import com.fenlelia.trust.feedback.input.api.UserLeadsRemoteDataStore
import com.fenlelia.trust.feedback.input.api.UserLeadsRepository
import com.fenlelia.trust.feedback.input.storage.LeadsCache
import com.fenlelia.trust.feedback.input.ui.PickBuyerPresenter
import com.fenlelia.trust.feedback.input.ui.PickBuyerView
import feedback.input.model.PickBuyerParams
import feedback.input.model.UserLeadViewModel
import java.net.URL
import com.fenlelia.trust.common.core.repository.datasource.FeedbackAlreadyLeftException
import com.fenlelia.trust.feedback.input.api.FeedbackDataSource
import com.fenlelia.trust.feedback.input.api.FeedbackRemoteDataSource
import com.fenlelia.trust.gson.RuntimeTypeAdapterFactory
import feedback.input.model.AnswersList
import feedback.input.model.FallbackQuestion
import feedback.input.model.MultiselectQuestion
import feedback.input.model.Question
import feedback.input.model.QuestionsList
import feedback.input.model.ScaleAnswer
import feedback.input.model.ScaleQuestion

/**
 * Leaving feedback after a deal: the trust SDK's auth step gets the signed-in user a
 * trust token from the gateway and keeps it per user. Pick a buyer: a sold ad of the seller's is offered for picking its buyer while the
 * trust service has the item unlocked, and no longer once a feedback on it was given; ads of
 * categories the remote toggle does not list are never offered; the seller picks the buyer among
 * the users who wrote about the ad, and the trust service records the trade.
 */
@RunWith(RobolectricTestRunner::class)
class TrustFeedbackTest {

    /**
     * One device per test instance. Every collaborator a test builds shares its session, Retrofit
     * and server, and the latest signUpAndLogIn decides whose session they see. That is why the
     * later tests log the seller in again before building trust classes.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    /** Remote config with pick-a-buyer on for the cars category ("2"). */
    private val remote = remoteConfig("""{"is_enabled":true,"categories":["2"]}""")

    @After
    fun stop() = device.close()

    @Test
    fun signsTheUserInToTheTrustServicesWithATokenKeptPerUser() {
        val context = RuntimeEnvironment.getApplication()
        val store = SharedPreferencesTokenStore(context.getSharedPreferences("trust", Context.MODE_PRIVATE))
        // The callback reads the device's session and asks the gateway for a token through
        // TrustApi. It keeps tokens in the shared preferences file named trust.
        val callback = TrustAuthCallbackImpl(device.session, device.retrofit.create(TrustApi::class.java), store, DefaultDispatcherProvider())
        // Calls notifyChanged and polls for at most ten seconds, idling the main looper every 10
        // ms so that posted callbacks run. Success and failure both land in result, and a timeout
        // leaves it null so the cast fails.
        fun status(forceRefresh: Boolean): ConfigBase {
            var result: Any? = null
            callback.notifyChanged({ result = it }, { result = it }, forceRefresh)
            val until = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return result as ConfigBase
        }

        // Before any login the session has no user, so the status is the unauthenticated object.
        assertEquals(TrustUnauthenticatedUser, status(false))

        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        val first = status(false) as TrustAuthenticatedUser
        // trustTokens maps each issued token to a user id, so this ties the token handed out to
        // the user just logged in.
        assertEquals("sdrn:subito:user:$userId", first.sdrn)
        assertEquals(userId, device.server.trustTokens[first.authToken])
        // kept: asked again, the same token without a new one from the gateway
        assertEquals(first, status(false))
        // Still one issued token: the repeated status came from the store, not from the gateway.
        assertEquals(1, device.server.trustTokens.size)
        // forceRefresh makes the callback ask the gateway again, so the server has now issued two
        // tokens. The plain call after it returns the refreshed one, which shows the stored token
        // was replaced.
        val refreshed = status(true) as TrustAuthenticatedUser
        assertEquals(2, device.server.trustTokens.size)
        assertEquals(refreshed, status(false))
    }

    @Test
    fun offersPickingTheBuyerUntilTheItemIsLocked() = runBlocking {
        val sellerId = device.signUpAndLogIn("ada@example.org", "secret123")
        // Two ads from the same seller: category 2 is listed in the remote config above, and
        // category 14 is not.
        device.postAd(sellerId, """{"title":"Car","category":"2","type":"sell","price":900,"location":{"town_id":"015146"}}""")
        device.postAd(sellerId, """{"title":"Sofa","category":"14","type":"sell","price":90,"location":{"town_id":"015146"}}""")
        // The cast fails if the provider's format is not a SimpleDateFormat.
        val userAdMapper = ListingAdMapper(DateFormatProvider.getInstance().get() as SimpleDateFormat)
        // Loads the signed-in seller's ads through the real repository and remote data source with
        // fetchPage(0, 10). Any result other than Either.Right fails the cast.
        val ads = (UserAdsRepositoryImpl(
            UserAdsRemoteDataSourceImpl(device.retrofit.create(UserAdsService::class.java)),
            device.session,
            UserAdsMapper(userAdMapper),
            userAdMapper,
        ).fetchPage(0, 10) as Either.Right).value.ads
        val car = ads.single { it.title == "Car" }
        val sofa = ads.single { it.title == "Sofa" }
        // The toggle combines NoOpToggleProvider with the remote config, and the use case also
        // asks the trust service through TrustApi about the item.
        val useCase = PickABuyerEnabledForAdUseCaseImpl(
            PickABuyerToggle(NoOpToggleProvider, remote),
            device.retrofit.create(TrustApi::class.java),
        )

        // The car's category is listed and nothing has locked it yet, while the sofa's category is
        // not listed.
        assertEquals(true, useCase(car))
        assertEquals(false, useCase(sofa))

        // the buyer's feedback on the car locks it for pick-a-buyer
        val carId = UrnUtils.getAdId(car.urn)!!
        // Keyed by the car's ad id taken from its urn, so the feedback matches the item the use
        // case asks about.
        device.server.trust.leave(sellerId, Trust.Feedback("7002", "Bruno", "BUYER", 5f, "Ok", carId, "Car", "subito-pick-a-buyer", false, Date()))
        assertEquals(false, useCase(car))
    }

    @Test
    fun theSellerPicksTheBuyerAmongTheLeadsAndRatesThem() {
        val app = RuntimeEnvironment.getApplication()
        // The buyer then writes to the seller about this ad, which is what makes the buyer a lead
        // for it.
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        device.startConversation(buyerId, sellerId, urn, "Still available?")
        // Logs the seller in again so that the session, and the trust token taken from it, belong
        // to the seller.
        device.signUpAndLogIn("seller@example.org", "secret123")
        val store = SharedPreferencesTokenStore(app.getSharedPreferences("trust", Context.MODE_PRIVATE))
        val trust = TrustConfig(app, TrustAuthCallbackImpl(device.session, device.retrofit.create(TrustApi::class.java), store, DefaultDispatcherProvider()), emptyList())
        // the questions' types, as FeedbackInputConfig registers them
        trust.addTypeAdapterFactory(
            RuntimeTypeAdapterFactory(Question::class.java, defaultSubtype = FallbackQuestion::class.java)
                .registerSubtype(ScaleQuestion::class.java, Question.QuestionType.SCALE.label)
                .registerSubtype(MultiselectQuestion::class.java, Question.QuestionType.MULTISELECT.label)
        )
        // wired as FeedbackInputConfig wires them, on the feedback service of the stub
        val root = URL(device.server.baseUrl() + "feedback-api/")
        // Leads are cached with a 60000 ms validator, so a second read within a minute may come
        // from LeadsCache rather than from the stub's feedback-api path.
        val leads = UserLeadsRepository(
            LeadsCache(TimestampValidator(60000L)),
            UserLeadsRemoteDataStore(trust.httpTransport, trust.gson, root, mapOf()),
            LeadMapper(trust.dateFormatter, ResourceStringFormatter(app.resources)),
        )
        // Carries the trade that submitTrade sends, over the same transport, Gson and root as the
        // leads.
        val trades = FeedbackApiFacade(FeedbackApi(trust.httpTransport, trust.gson, root, mapOf()))
        val adId = UrnUtils.getAdId(urn)!!
        // The seller and classified identifiers are built from the urn's ad id and list id, the
        // same way leadsOf builds them in the last test.
        val params = PickBuyerParams("sdrn:subito:user:$sellerId", "sdrn:subito:classified:ad${adId}list${UrnUtils.getListId(urn)}", "Red bike", null, "subito-pick-a-buyer")
        // Holds every view callback in call order, so the test can check the sequence the
        // presenter produced.
        val calls = mutableListOf<String>()
        var shown = emptyList<UserLeadViewModel>()
        var picked: String? = null
        // showLeads keeps the list it was given. notifyUserSelected keeps the id the presenter
        // reports after submitting, and the test later uses that id as the feedback token.
        val view = object : PickBuyerView {
            override fun getContext() = app
            override fun showLeads(leads: List<UserLeadViewModel>) { shown = leads; calls += "leads" }
            override fun showContent() { calls += "content" }
            override fun showLoading() { calls += "loading" }
            override fun showError() { calls += "error" }
            override fun showEmptyState() { calls += "empty" }
            override fun hideEmptyState() { calls += "hideEmpty" }
            override fun enableSubmit() { calls += "enable" }
            override fun disableSubmit() { calls += "disable" }
            override fun onDismissed() { calls += "dismissed" }
            override fun dismissDialog() { calls += "dismiss" }
            override fun showDialog() { calls += "notInList" }
            override fun notifyUserSelected(userId: String?) { picked = userId; calls += "picked" }
        }
        // The same bounded polling as status in the first test. On timeout it returns quietly, and
        // the assertion that follows fails instead.
        fun idleUntil(done: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // The presenter takes the trust config's observer and trackers, so it authenticates
        // through the callback above.
        val presenter = PickBuyerPresenter(trust.configObserver, params, null, leads, trades, trust.trackers)

        // Attaching starts the load, so the test waits until showLeads has been called.
        presenter.attachView(view)
        idleUntil { "leads" in calls }
        // the buyer who wrote about the ad is the one lead; the spinner gives way to the list
        assertEquals(listOf("sdrn:subito:user:$buyerId"), shown.map { it.userId })
        // Only the loading and content calls are compared, in order, so other callbacks may
        // interleave between them.
        assertEquals(listOf("loading", "content"), calls.filter { it == "loading" || it == "content" })
        presenter.selectBuyer(shown.single().userId)
        // selectBuyer must come first so that submitTrade has a buyer to send. The trade's answer
        // arrives asynchronously, hence the wait for picked.
        presenter.submitTrade()
        idleUntil { picked != null }
        // getValue throws if the server recorded no trade for this ad id.
        val trade = device.server.trust.trades.getValue(adId)
        assertEquals(buyerId, trade.buyerId())
        // The id passed to notifyUserSelected equals the trade's seller token, and the form calls
        // below authenticate with it.
        assertEquals(trade.sellerToken(), picked)

        // with the trade's token the seller opens the feedback form and rates the buyer
        val questions = FeedbackRemoteDataSource(trust.httpTransport, trust.gson, root, mapOf())
        var form: Any? = null
        // Success and failure write to the same variable, so the test tells a question list from
        // an exception by its type.
        questions.fetch(picked!!, { form = it }, { form = it })
        idleUntil { form != null }
        // The form must hold exactly one question and it must be a scale question, otherwise
        // single or the cast throws.
        val scale = (form as QuestionsList).questions!!.single() as ScaleQuestion
        var sent: Any? = null
        // The answer carries the question's self link and key, and the 4 passed here is the score
        // checked below. The test expects the second callback, which stores Unit, while the first
        // stores whatever it receives, so an error fails the equality.
        FeedbackDataSource(trust.httpTransport, trust.gson, root, mapOf()).submitFeedback(
            picked!!,
            AnswersList(listOf(ScaleAnswer(scale.getLink("self").href, scale.key!!, false, false, 4, 5)), "Quick and kind"),
            { sent = it },
            { sent = Unit },
        )
        idleUntil { sent != null }
        assertEquals(Unit, sent)
        // The buyer now has exactly one feedback, which must come from the seller in the SELLER
        // role with the given score and text.
        val feedback = device.server.trust.feedbackOf(buyerId).single()
        assertEquals(listOf(sellerId, "SELLER", 4f, "Quick and kind"), listOf(feedback.reviewerId(), feedback.reviewerRole(), feedback.score(), feedback.text()))
        // Reset so the wait below sees only the second fetch. The same token now ends in
        // FeedbackAlreadyLeftException through a callback.
        form = null
        questions.fetch(picked!!, { form = it }, { form = it })
        idleUntil { form != null }
        assertEquals(FeedbackAlreadyLeftException::class, form!!::class)
    }

    @Test
    fun theLeadsOfTheSellersSecondItemAreThatItemsOwn() {
        val app = RuntimeEnvironment.getApplication()
        val sellerId = device.signUpAndLogIn("seller@example.org", "secret123")
        // Two ads from the same seller, each with a different buyer writing to it, so the two
        // items have distinct leads.
        val bike = device.postAd(sellerId, """{"title":"Red bike","category":"41","type":"sell"}""")
        val lamp = device.postAd(sellerId, """{"title":"Lamp","category":"41","type":"sell"}""")
        val bikeBuyer = device.signUpAndLogIn("buyer@example.org", "secret123")
        device.startConversation(bikeBuyer, sellerId, bike, "Still available?")
        val lampBuyer = device.signUpAndLogIn("other@example.org", "secret123")
        device.startConversation(lampBuyer, sellerId, lamp, "Is the lamp free?")
        // Signing the seller in last makes the trust token below the seller's.
        device.signUpAndLogIn("seller@example.org", "secret123")
        val store = SharedPreferencesTokenStore(app.getSharedPreferences("trust", Context.MODE_PRIVATE))
        val callback = TrustAuthCallbackImpl(device.session, device.retrofit.create(TrustApi::class.java), store, DefaultDispatcherProvider())
        val trust = TrustConfig(app, callback, emptyList())
        val leads = UserLeadsRepository(
            LeadsCache(TimestampValidator(60000L)),
            UserLeadsRemoteDataStore(trust.httpTransport, trust.gson, URL(device.server.baseUrl() + "feedback-api/"), mapOf()),
            LeadMapper(trust.dateFormatter, ResourceStringFormatter(app.resources)),
        )
        fun idleUntil(done: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        var user: Any? = null
        // Fetches the seller's trust token once. leadsOf casts the stored result to
        // TrustAuthenticatedUser, which fails if the auth step reported anything else.
        callback.notifyChanged({ user = it }, { user = it }, false)
        idleUntil { user != null }
        // The error callback rethrows. A timeout returns null instead, which makes the caller's
        // equality fail.
        fun leadsOf(urn: String): List<String>? {
            var shown: List<UserLeadViewModel>? = null
            leads.getLeads((user as TrustAuthenticatedUser).authToken, "sdrn:subito:user:$sellerId",
                "sdrn:subito:classified:ad${UrnUtils.getAdId(urn)}list${UrnUtils.getListId(urn)}", { throw it }, { shown = it })
            idleUntil { shown != null }
            return shown?.map { it.userId }
        }

        // The bike is asked for first, so its leads are already cached when the lamp is asked for
        // within the same minute.
        assertEquals(listOf("sdrn:subito:user:$bikeBuyer"), leadsOf(bike))
        // asked within the cache's minute, the lamp's leads are its own
        assertEquals(listOf("sdrn:subito:user:$lampBuyer"), leadsOf(lamp))
    }
}
