/*
 * Plugs the app into the messaging library's UI object locator by supplying its activities,
 * providers, network settings and file directory. Most methods either return a constructor
 * dependency directly or wrap dependencies in a new app-specific provider on each call. The
 * application is also written to a companion field while the superclass constructor's arguments
 * are evaluated, and init writes the debug flag into the library configuration, which
 * provideMessagingRestBuilder reads later to choose the logging level.
 */
package it.subito.messaging.impl

import android.app.Application
import android.content.Context
import android.content.Intent
import app.launch.IntentFactory
import router.UserProfileRouter
import resources.ResourcesProvider
import app.sync.ItemSyncer
import it.subito.messaging.impl.networking.MessagingAds
import app.tracking.event.Tracker2
import com.fenlelia.messaging.core.common.data.AdProvider
import com.fenlelia.messaging.core.common.data.base.api.RestBuilder
import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.data.repositories.source.interceptor.MessagingRequestInterceptor
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsProvider
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.ui.conversationalert.MessagingConversationAlertActionClickedProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageClickedProvider
import com.fenlelia.messaging.core.integration.ui.IntegrationConfiguration
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationActionClickedProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationClickedProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationMessageClickedProvider
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationCreator
import com.fenlelia.messaging.core.notification.ui.UserNameProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import com.fenlelia.messaging.core.notification.ui.ui.DirectReplyActivity
import errors2.AuthenticatedClientProvider
import errors2.Environment2
import messaging.MessagingToggle
import navigation.links.AppChecker
import okhttp3.Authenticator
import transactions.toggles.MessagingTransactionsToggle
import it.subito.messaging.impl.providers.IntegrationClickProvider
import it.subito.messaging.impl.providers.SubitoAdsProvider
import it.subito.messaging.impl.providers.SubitoMessagingConversationAlertProvider
import it.subito.messaging.impl.providers.SubitoConversationHeaderProvider
import it.subito.messaging.impl.providers.SubitoSessionProvider
import it.subito.messaging.impl.providers.SubitoSystemMessageClickedProvider
import it.subito.messaging.impl.providers.SubitoMessagingTrustSignalsProvider
import java.io.File

class MessagingObjectLocator2(
    private val application: Application,
    private val environment: Environment2,
    private val versionName: String,
    private val mainRouter: IntentFactory,
    private val okHttpClientFactory: AuthenticatedClientProvider,
    private val conversationsRepository: ItemSyncer<String, MessagingAds>,
    private val messagingIntegrationsToggle: MessagingTransactionsToggle,
    private val messagingToggle: MessagingToggle,
    private val integrationsProvider: IntegrationClickProvider,
    private val systemMessageClickedProvider: SubitoSystemMessageClickedProvider,
    private val userProfileRouter: UserProfileRouter,
    private val tracker: Tracker2,
    private val resourceProvider: ResourcesProvider,
    private val sessionProvider: SubitoSessionProvider,
    debugMode: Boolean,
    private val customTabsLauncher: AppChecker,
    messagingAgentConfiguration: MessagingAgentConfiguration,
) : MessagingUIObjectLocator(
    // The application is stored statically before the superclass constructor runs.
    run {
        /**
         * Superclass arguments are evaluated before the superclass constructor, while this class's
         * own properties are still unset, so only a static field can be filled this early; the
         * block then passes the same application on as the superclass context.
         */
        context = application
        context
    },
    messagingAgentConfiguration,
) {

    // The field is shared by every instance, so the most recently constructed locator's
    // application wins, and reading it before any instance exists throws because it is lateinit.
    companion object {
        // Used by provideDirectory().
        private lateinit var context: Application
    }

    init {
        // Runs after the superclass constructor, so anything the superclass does during
        // construction sees the configuration before this flag is set.
        provideMessagingConfiguration().isDebugMode = debugMode
    }

    override fun provideConversationActivityIntent(
        context: Context,
        createConversationData: CreateConversationData,
        itemData: ItemData?,
        extraData: ExtraTrackingData?,
    ): Intent {
        // The inner call goes to the one-argument overload below, so the injector receives a bare
        // SubitoConversationActivity intent and the intent it returns is the one the library
        // starts.
        return provideConversationIntentInjector().execute(
            provideConversationActivityIntent(context),
            createConversationData,
            itemData,
            extraData,
        )
    }

    override fun provideConversationActivityIntent(context: Context): Intent {
        // Must stay the same activity as getConversationActivityIntent in
        // provideActivityClassProvider, otherwise the two ways the library opens a conversation
        // would lead to different screens.
        return Intent(context, SubitoConversationActivity::class.java)
    }

    override fun createAdsProvider(): AdProvider<*> {
        // A new ads provider is built on every call, wrapping the shared repository and
        // integrations toggle.
        return SubitoAdsProvider(conversationsRepository, messagingIntegrationsToggle)
    }

    // Returns the same instance as provideSessionProvider, but typed as the concrete class for
    // callers inside the app.
    fun getSessionProvider(): SubitoSessionProvider {
        return sessionProvider
    }

    override fun provideActivityClassProvider(): MessagingActivityClassProvider {
        return object : MessagingActivityClassProvider {

            override fun getConversationActivityIntent(context: Context): Intent {
                return Intent(context, SubitoConversationActivity::class.java)
            }

            override fun getDirectReplyActivityIntent(
                context: Context,
                message: NotificationMessage,
                actionId: String,
            ): Intent {
                // Direct replies from notifications use the library's own activity rather than an
                // app screen.
                return DirectReplyActivity.newIntent(context, message, actionId)
            }

            override fun getInboxActivityIntent(context: Context): Intent {
                // The inbox has no dedicated activity here; the main router builds the intent for
                // the messaging launch request instead.
                return mainRouter.toIntent(IntentFactory.LaunchRequest.MessagingLaunch)
            }
        }
    }

    override fun provideApplicationContext(): Context {
        return application
    }

    override fun provideConfirmShareMessageCategoryIds(): List<String> {
        // The toggle is evaluated on every call, so a changed category list is picked up the next
        // time the library asks.
        return messagingToggle.evaluate().senzaPaura.categoriesIds
    }

    override fun provideConversationHeaderProvider(): ConversationHeaderProvider {
        return SubitoConversationHeaderProvider(
            resourceProvider,
            versionName,
            messagingToggle,
            customTabsLauncher,
        )
    }

    override fun provideDirectory(): File {
        // getExternalFilesDir returns null when external storage is unavailable. In that case the
        // app's internal files directory is used as the parent.
        val directory = context.getExternalFilesDir(null) ?: context.filesDir
        // For example, with an external files directory available the result is that directory
        // plus "/mc"; it is created, including parents, only when it does not exist yet.
        val mc = File(directory, "mc")
        if (!mc.exists()) {
            mc.mkdirs()
        }
        return mc
    }

    override fun provideHostUrl(): String {
        return environment.baseUrl() + "v1/mcproxy/"
    }

    override fun provideIntegrationConfiguration(): IntegrationConfiguration {
        // apply is called on the shared IntegrationConfiguration object itself, so every call sets
        // defaultArea to 0 on that one object and returns it.
        return IntegrationConfiguration.apply { defaultArea = 0 }
    }

    override fun provideLocationHostUrl(): String {
        // Location lookups go to the fixed Google Maps host, independent of the environment used
        // for provideHostUrl.
        return "https://maps.googleapis.com/"
    }

    override fun provideMessagingConversationAlertActionClickedProvider(
        context: Context,
    ): MessagingConversationAlertActionClickedProvider {
        // Built per call with the caller's context, not the application.
        return SubitoMessagingConversationAlertProvider(context, resourceProvider, tracker)
    }

    override fun provideMessagingIntegrationActionClickedProvider(): MessagingIntegrationActionClickedProvider {
        // The same integrationsProvider instance answers all three integration interfaces, so
        // action, integration and message clicks share one implementation.
        return integrationsProvider
    }

    override fun provideMessagingIntegrationClickedProvider(): MessagingIntegrationClickedProvider {
        return integrationsProvider
    }

    override fun provideMessagingIntegrationMessageClickedProvider(): MessagingIntegrationMessageClickedProvider {
        return integrationsProvider
    }

    override fun provideMessagingRestBuilder(
        requestInterceptor: MessagingRequestInterceptor,
        isVerbose: Boolean,
    ): RestBuilder {
        // Authenticator.NONE is passed on to the client factory, so this builder adds no
        // authentication challenge handling of its own.
        return OkHttpRestBuilder(
            provideHostUrl(),
            requestInterceptor,
            okHttpClientFactory,
            Authenticator.NONE,
        ).apply {
            // Full logging needs both the debug flag set in init and a verbose request; debug on
            // with isVerbose false, for example, still uses basicLog.
            if (provideMessagingConfiguration().isDebugMode && isVerbose) {
                fullLog()
            } else {
                basicLog()
            }
        }
    }

    override fun provideMessagingSystemMessageClickedProvider(): MessagingSystemMessageClickedProvider {
        return systemMessageClickedProvider
    }

    override fun provideNotificationCreator(context: Context): MessagingNotificationCreator? {
        return null
    }

    override fun providePlacesApiKey(): String {
        return "PLACES_API_KEY_PLACEHOLDER"
    }

    override fun provideSessionProvider(): SessionProvider {
        // Same instance as getSessionProvider, exposed through the library interface.
        return sessionProvider
    }

    override fun provideTrustSignalsProvider(): TrustSignalsProvider {
        // A new trust signals provider is created on every call around the shared profile router.
        return SubitoMessagingTrustSignalsProvider(userProfileRouter)
    }

    override fun provideUserNameProvider(): UserNameProvider? {
        return null
    }
}
