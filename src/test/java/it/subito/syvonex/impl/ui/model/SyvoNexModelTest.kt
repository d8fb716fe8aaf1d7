package it.subito.syvonex.impl.ui.model

import adin.AdinRouter
import androidx.room.Room
import app.ads.mapping.ListingAdMapper
import app.ads.mapping.UserAdsMapper
import app.core.Either
import app.injection.CurrentTimeProvider
import app.messages.MessageDisplay
import app.model.info.NamedItem
import app.providers.AdAvailabilityToggle
import app.providers.DeleteAdEnabledToggle
import app.subscription.SubscriptionFetcher
import app.transactions.integration.IntegrationIntentFactory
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
import it.subito.syvonex.impl.database.AdStatusDatabase
import it.subito.syvonex.impl.networking.UserAdsRemoteDataSourceImpl
import it.subito.syvonex.impl.networking.UserAdsService
import it.subito.syvonex.impl.ui.data.SyvoNexRepositoryImpl
import it.subito.syvonex.impl.ui.usecase.UpdateAdUseCase
import it.subito.userprofile.impl.router.UserProfileRouterImpl
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * My ads (job 29): the screen's model, logged in on the replacement server, lists the user's ads
 * with the count the server gives. Collaborators that do not build yet (subscription status, user
 * data, promo banner, ad actions, edit and credits routers) are the test's own and answer nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SyvoNexModelTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun listsTheUsersAdsOnceLoggedIn() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.device.postAd(userId, """{"title":"Bike","category":"2","type":"sell"}""")
        app.device.postAd(userId, """{"title":"Sofa","category":"14","type":"sell"}""")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val context = RuntimeEnvironment.getApplication()
        val userAdMapper = ListingAdMapper(DateFormatProvider.getInstance().get() as SimpleDateFormat)
        val database = Room.inMemoryDatabaseBuilder(context, AdStatusDatabase::class.java).build()
        val statuses = UserAdStatusRepositoryImpl(
            database.deletedAdDao, database.renewedAdDao, component.dispatcherProvider.get(),
            AdAvailabilityToggle(NoOpToggleProvider, NoOpToggleProvider), CurrentTimeProvider(),
        )
        val userAds = UserAdsRepositoryImpl(
            UserAdsRemoteDataSourceImpl(app.device.retrofit.create(UserAdsService::class.java)),
            app.device.session, UserAdsMapper(userAdMapper), userAdMapper,
        )
        val noSubscription = object : SubscriptionFetcher {
            override suspend fun load() = Either.Left(SubscriptionFetcher.UserState.NotLogged)
        }

        val model = SyvoNexModelImpl(
            component.dispatcherProvider.get(),
            component.sessionState.get(),
            object : NamedItem {
                override fun getLabel() = ""
                override fun getName() = ""
                override fun isValid() = false
                override fun isEnabled() = false
            },
            false,
            object : UserDataRepository {
                override suspend fun saveUserData(userData: UserData) = Unit
                override suspend fun getUserData(): UserData? = null
            },
            statuses,
            component.resourcesProvider.get(),
            object : MessageDisplay {
                override fun showMessageAt(view: android.view.View?, message: Int?) = Unit
                override fun showMessage(message: String) = Unit
            },
            object : BannerAction {
                override suspend fun process(input: Unit) = null
            },
            ChromeCustomTabsRouterImpl(context),
            component.surveyProvider.get(),
            component.getSurveyUseCase.get(),
            component.surveyEligibilityUseCase.get(),
            DeleteAdEnabledToggle(NoOpToggleProvider, NoOpToggleProvider),
            DeleteAdEnabledToggle(NoOpToggleProvider, NoOpToggleProvider),
            AdDetailRouterImpl(context),
            object : AdinRouter {
                override fun open(categoryId: String, adCode: String, origin: String?, refuse: Boolean) = error("no edit")
            },
            object : router.IntentFactory {
                override fun createIntent() = error("no credits")
            },
            LoginRouterImpl(context),
            component.promoteRouter.get(),
            SettingsRouterImpl(context),
            component.termsOfServiceRouter.get(),
            object : IntegrationIntentFactory {
                override fun createIntent(id: String, entryPoint: it.subito.transactions.api.IntegrationEntryPoint, openConversation: Boolean) = error("no transactions")
                override fun createActionIntent(
                    action: it.subito.transactions.api.IntegrationAction,
                    entryPoint: it.subito.transactions.api.IntegrationEntryPoint,
                    retailType: it.subito.transactions.api.common.domain.RetailType,
                ) = error("no transactions")
            },
            UserProfileRouterImpl(context),
            object : UpdateAdUseCase {
                override suspend fun process(input: UpdateAdUseCase.Action) = emptyList<UpdateAdUseCase.Event>()
            },
            SyvoNexRepositoryImpl(userAds, statuses, noSubscription, component.dispatcherProvider.get()),
            component.tracker,
            component.houstonTracker.get(),
            null,
            CertyConfigToggle(NoOpToggleProvider, NoOpToggleProvider),
        )

        waitUntil { model.stateFlow.value.contentState is SyvoNexState.Content }
        val content = model.stateFlow.value.contentState as SyvoNexState.Content
        assertEquals(2, content.adsNumber)
        assertEquals(setOf("Bike", "Sofa"), content.items.map { it.userAd.title }.toSet())
        assertEquals(false, model.stateFlow.value.toolbarState.displayLogin)
    }
}
