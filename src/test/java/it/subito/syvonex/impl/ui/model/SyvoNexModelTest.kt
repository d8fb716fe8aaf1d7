/*
 * Builds the my-ads screen model by hand for a user signed up on the stub server with two posted
 * ads, then drives it only through its state flow, effect flow and emitted intents. startModel
 * wires the model's collaborators: the listing and deletion repositories go to the server through
 * the device's Retrofit and session, ad statuses go to an in-memory Room database, and the
 * remaining dependencies are local objects with fixed answers. The repositories are also kept in
 * fields, so a test can check the server's side of what the model did. Every test must call
 * startModel before it reads those fields.
 */
package it.subito.syvonex.impl.ui.model

import androidx.lifecycle.viewModelScope
import androidx.room.Room
import ads2.Ad
import ads2.UrnUtils
import ads2.UserAd
import app.ads.api.AdStatus
import app.init.Initializable
import app.trade.buyer.BuyerChecker
import app.ads.mapping.ListingAdMapper
import app.ads.mapping.UserAdsMapper
import app.core.Either
import app.injection.AppComponentImpl
import app.injection.CurrentTimeProvider
import app.messages.MessageDisplay
import app.model.info.NamedItem
import app.providers.AdAvailabilityToggle
import app.providers.DeleteAdEnabledToggle
import app.subscription.SubscriptionFetcher
import app.transactions.integration.IntegrationIntentFactory
import app.user.RegistrationError
import app.user.UserData
import app.user.UserDataRepository
import ad.toggles.CertyConfigToggle
import date.DateFormatProvider
import feature.toggles.NoOpToggleProvider
import it.subito.addetail.impl.router.AdDetailRouterImpl
import it.subito.common.ui.chromcustomtabs.ChromeCustomTabsRouterImpl
import it.subito.login.impl.LoginRouterImpl
import it.subito.settings.core.impl.SettingsRouterImpl
import it.subito.syvonex.impl.UserAdsRepositoryImpl
import it.subito.syvonex.impl.adstatus.UserAdStatusRepositoryImpl
import it.subito.syvonex.impl.banner.BannerAction
import it.subito.syvonex.impl.delete.DeleteActionUseCaseImpl
import it.subito.syvonex.impl.delete.DeleteAdRepositoryImpl
import it.subito.syvonex.impl.delete.DeleteReasonMapperImpl
import it.subito.syvonex.impl.networking.ProlongAdService
import it.subito.syvonex.impl.prolong.UserAdProlongRepositoryImpl
import it.subito.syvonex.impl.ui.usecase.AdActionsUseCaseImpl
import it.subito.syvonex.impl.database.AdStatusDatabase
import it.subito.syvonex.impl.networking.UserAdsRemoteDataSourceImpl
import it.subito.syvonex.impl.networking.UserAdsService
import it.subito.syvonex.impl.ui.data.SyvoNexRepositoryImpl
import it.subito.userprofile.impl.router.UserProfileRouterImpl
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import promote.input.PromoteFeeUseCase
import syvonex.delete.network.DeleteReasonsApi
import usecase.IsAdFromShop
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * My ads: the screen's model, logged in on the replacement server, lists the user's ads
 * with the count the server gives, and deletes one with the reason picked for it. Collaborators
 * that do not build yet (subscription status, user data, promo banner, fees, shops, the trust
 * SDK's start and credits routers) are the test's own and answer nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SyvoNexModelTest {

    /**
     * Started again for each test, so every test signs up and posts its ads on a fresh app.
     */
    @get:Rule
    val app = StartedApp()

    /**
     * Assigned only inside startModel, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userAds: UserAdsRepositoryImpl
    /**
     * The model's delete actions use this same instance, so the reasons a test reads here are the
     * ones the model accepts.
     */
    private lateinit var deletion: DeleteAdRepositoryImpl

    @Test
    fun listsTheUsersAdsOnceLoggedIn() {
        val model = startModel()

        waitUntil { model.stateFlow.value.contentState is SyvoNexState.Content }
        val content = model.stateFlow.value.contentState as SyvoNexState.Content
        // Two, because startModel posts exactly two ads for the user.
        assertEquals(2, content.adsNumber)
        // Compared as sets, so the order in which the server lists the ads does not matter.
        assertEquals(setOf("Bike", "Sofa"), content.items.map { it.userAd.title }.toSet())
        // The login prompt stays hidden because startLoggedIn runs before the model is built.
        assertEquals(false, model.stateFlow.value.toolbarState.displayLogin)
    }

    @Test
    fun deletesAnAdWithTheReasonPickedForIt() {
        val model = startModel()
        waitUntil { model.stateFlow.value.contentState is SyvoNexState.Content }
        val effects = mutableListOf<SyvoNexEffect>()
        // The collector is launched before the delete click, so an effect sent right after the
        // intent is already seen.
        model.viewModelScope.launch { model.effectFlow.collect { effects += it } }
        // Single throws if no ad, or more than one, is titled Bike.
        val bike = (model.stateFlow.value.contentState as SyvoNexState.Content).items.single { it.userAd.title == "Bike" }.userAd

        // A delete click only asks for a reason; nothing is deleted until a reason is picked.
        model.emitIntent(SyvoNexViewIntent.UpdateAdViewIntent.DeleteAdClick(bike))
        waitUntil { effects.isNotEmpty() }
        // List equality also proves that the click sent exactly one effect, carrying the ad id
        // taken from the urn.
        assertEquals(listOf(SyvoNexEffect.AdEffect.OpenDeleteReasonDialog(UrnUtils.getAdId(bike.urn)!!)), effects)
        // The cast fails the test if the server answers the reasons call with an error instead of
        // a list.
        val reason = onMainLooper { (deletion.deleteReasons() as Either.Right).value.first() }
        model.emitIntent(SyvoNexViewIntent.UpdateAdViewIntent.OnDeleteReasonPicked(reason))

        // The deleted status comes from the shared status repository, which the listing reads
        // back.
        waitUntil {
            (model.stateFlow.value.contentState as SyvoNexState.Content).items.single { it.userAd.title == "Bike" }
                .userAdStatus == AdStatus.DELETED
        }
        assertEquals(SyvoNexDialog.DeleteAdDialog, model.stateFlow.value.dialogState)
        // Asking the server directly shows that the ad was removed there, not only marked deleted
        // in the local status table.
        assertEquals(listOf("Sofa"), onMainLooper { (userAds.fetchPage(0, 10) as Either.Right).value.ads.map { it.title } })
    }

    /**
     * The ads are posted before startLoggedIn, so the model's first load already finds both of
     * them.
     */
    private fun startModel(): SyvoNexModelImpl {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.device.postAd(userId, """{"title":"Bike","category":"2","type":"sell"}""")
        app.device.postAd(userId, """{"title":"Sofa","category":"14","type":"sell"}""")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val context = RuntimeEnvironment.getApplication()
        // One mapper instance feeds both the page mapper and the repository, so both format dates
        // alike.
        val userAdMapper = ListingAdMapper(DateFormatProvider.getInstance().get() as SimpleDateFormat)
        // The database is in memory, so deleted and renewed statuses are lost when the test ends.
        val database = Room.inMemoryDatabaseBuilder(context, AdStatusDatabase::class.java).build()
        // This one instance goes to the model, to the ad actions and to the listing repository, so
        // a status that an action records shows up in the listed items.
        val statuses = UserAdStatusRepositoryImpl(
            database.deletedAdDao, database.renewedAdDao, component.dispatcherProvider.get(),
            AdAvailabilityToggle(NoOpToggleProvider, NoOpToggleProvider), CurrentTimeProvider(),
        )
        userAds = UserAdsRepositoryImpl(
            UserAdsRemoteDataSourceImpl(app.device.retrofit.create(UserAdsService::class.java)),
            app.device.session, UserAdsMapper(userAdMapper), userAdMapper,
        )
        deletion = DeleteAdRepositoryImpl(
            app.device.session, app.device.retrofit.create(DeleteReasonsApi::class.java), DeleteReasonMapperImpl(),
        )
        // Reports the user as not logged in to the subscription check, without a network call.
        val noSubscription = object : SubscriptionFetcher {
            override suspend fun load() = Either.Left(SubscriptionFetcher.UserState.NotLogged)
        }

        // The arguments are positional, so any change to the model's constructor must keep this
        // order.
        return SyvoNexModelImpl(
            component.dispatcherProvider.get(),
            component.sessionState.get(),
            object : NamedItem {
                override fun getLabel() = ""
                override fun getName() = ""
                // Invalid and disabled, with an empty label and name.
                override fun isValid() = false
                override fun isEnabled() = false
            },
            false,
            object : UserDataRepository {
                override suspend fun saveUserData(userData: UserData) = Either.Right(Unit)
                // Saving succeeds and reading always fails, so the model never gets any user data.
                override suspend fun getUserData(): Either<RegistrationError, UserData> = Either.Left(RegistrationError.GenericError.INSTANCE)
            },
            statuses,
            component.resourcesProvider.get(),
            object : MessageDisplay {
                // Messages are dropped, so a test cannot observe them.
                override fun showMessageAt(view: android.view.View?, message: Int?) = Unit
                override fun showMessage(message: String) = Unit
            },
            object : BannerAction {
                // Null means the model never gets a banner.
                override suspend fun process(input: Unit) = null
            },
            ChromeCustomTabsRouterImpl(context),
            component.surveyProvider.get(),
            component.getSurveyUseCase.get(),
            component.surveyEligibilityUseCase.get(),
            DeleteAdEnabledToggle(NoOpToggleProvider, NoOpToggleProvider),
            DeleteAdEnabledToggle(NoOpToggleProvider, NoOpToggleProvider),
            AdDetailRouterImpl(context),
            AppComponentImpl.fragmentManagerHelperProvider(component),
            object : router.IntentFactory {
                // Throws if the model ever opens the credits screen, which fails the test that
                // gets there.
                override fun createIntent() = error("no credits")
            },
            LoginRouterImpl(context),
            component.promoteRouter.get(),
            SettingsRouterImpl(context),
            component.termsOfServiceRouter.get(),
            object : IntegrationIntentFactory {
                // Both factory methods throw, so reaching the transactions flow fails the test.
                override fun createIntent(id: String, entryPoint: it.subito.transactions.api.IntegrationEntryPoint, openConversation: Boolean) = error("no transactions")
                override fun createActionIntent(
                    action: it.subito.transactions.api.IntegrationAction,
                    entryPoint: it.subito.transactions.api.IntegrationEntryPoint,
                    retailType: it.subito.transactions.api.common.domain.RetailType,
                ) = error("no transactions")
            },
            UserProfileRouterImpl(context),
            AdActionsUseCaseImpl(
                component.sessionState.get(),
                deletion,
                DeleteActionUseCaseImpl(
                    component.sessionState.get(),
                    object : BuyerChecker {
                        // The ad never counts as bought by a buyer in either call.
                        override suspend fun check(userAd: UserAd) = false
                        override suspend fun process(input: UserAd) = false
                    },
                    object : IsAdFromShop {
                        // The ad is never from a shop, so the check neither fails nor selects a
                        // shop-specific path.
                        override suspend fun execute(item: Pair<String, Ad>) = Either.Right(false)
                    },
                ),
                statuses,
                object : Initializable {
                    // Does nothing when the actions use case initialises it.
                    override fun initialize() = Unit
                },
                UserAdProlongRepositoryImpl(
                    app.device.retrofit.create(ProlongAdService::class.java), component.dispatcherProvider.get(),
                    database.renewedAdDao, CurrentTimeProvider(),
                ),
                object : PromoteFeeUseCase {
                    // Throws if an action asks for promotion fees, so neither test may reach a fee
                    // lookup.
                    override suspend fun process(input: PromoteFeeUseCase.PromoteFeeInput) = error("no fees")
                },
            ),
            SyvoNexRepositoryImpl(userAds, statuses, noSubscription, component.dispatcherProvider.get()),
            component.tracker,
            component.houstonTracker.get(),
            null,
            CertyConfigToggle(NoOpToggleProvider, NoOpToggleProvider),
        )

    }
}
