/*
 * Acts as a service locator for the messaging core: it builds, wires and hands out the REST
 * services, API clients, database DAOs, repositories and use cases that the rest of the module
 * asks for. Subclasses supply the app-specific parts through the abstract providers, such as the
 * application context, host URLs, session provider, ads provider, file directory and elapsed-time
 * display. Most shared objects go through `single`, a lock-guarded cache of weak references keyed
 * by type. A few stateful objects are held in strong fields instead: the unread counter,
 * experiments repository, RTM event registration, tracker, message bus and subscription pool. Most
 * REST services come from one cached RestBuilder per logging flag, built with the cached request
 * interceptor. `closeSession` empties the `single` cache, clears some stateful objects and drops
 * the RTM locator, so later provider calls rebuild against a fresh state.
 */
package com.fenlelia.messaging.core.common

import timber.log.Timber

import androidx.preference.PreferenceManager

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Build

import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.attachment.data.CredentialsRepository
import com.fenlelia.messaging.core.attachment.data.MessagingContentTypeProvider
import com.fenlelia.messaging.core.attachment.data.credentials.ApiClientCredentialsDataSource
import com.fenlelia.messaging.core.attachment.data.credentials.CredentialsApiRest
import com.fenlelia.messaging.core.attachment.data.download.DownloadFileApiRest
import com.fenlelia.messaging.core.attachment.data.download.FileManager
import com.fenlelia.messaging.core.attachment.data.download.SimpleFileManager
import com.fenlelia.messaging.core.autoreply.data.datasource.AutoReplyApiClient
import com.fenlelia.messaging.core.autoreply.data.datasource.AutoReplyApiRest
import com.fenlelia.messaging.core.block.data.BlockRepository
import com.fenlelia.messaging.core.block.data.datasource.BlockApiClient
import com.fenlelia.messaging.core.block.data.datasource.BlockingApiRest
import com.fenlelia.messaging.core.block.data.usecase.BlockUserUseCase
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase
import com.fenlelia.messaging.core.common.data.AdProvider
import com.fenlelia.messaging.core.common.data.PermissionResolver
import com.fenlelia.messaging.core.common.data.RtmObjectLocator
import com.fenlelia.messaging.core.common.data.action.ComposingStatusDatasource
import com.fenlelia.messaging.core.common.data.action.ConfigureRealTime
import com.fenlelia.messaging.core.common.data.action.GetTimestampFromUUID
import com.fenlelia.messaging.core.common.data.action.SplitParameters
import com.fenlelia.messaging.core.common.data.base.api.RestBuilder
import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import com.fenlelia.messaging.core.common.data.base.time.SystemTimeProvider
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.database.MessagingDatabase
import com.fenlelia.messaging.core.common.data.database.dao.user.GetUserDAO
import com.fenlelia.messaging.core.common.data.database.dao.user.UpdateUserDAO
import com.fenlelia.messaging.core.common.data.model.ConfigurationMapper
import com.fenlelia.messaging.core.common.data.model.IntegrationMapper
import com.fenlelia.messaging.core.common.data.repositories.source.FetchAds
import com.fenlelia.messaging.core.common.data.repositories.source.MessagingRestBuilder
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.ConfigurationApiClient
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.ConfigurationApiRest
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.ConfigurationDataSource
import com.fenlelia.messaging.core.common.data.repositories.source.headers.McVersionHeader
import com.fenlelia.messaging.core.common.data.repositories.source.headers.VersionHeader
import com.fenlelia.messaging.core.common.data.repositories.source.interceptor.MessagingRequestInterceptor
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.common.data.usecase.ConnectToRtm
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.usecase.InitializeMessaging
import com.fenlelia.messaging.core.common.data.usecase.Logout
import com.fenlelia.messaging.core.common.data.usecase.RemoteInitialize
import com.fenlelia.messaging.core.common.data.usecase.RemoteLogout
import com.fenlelia.messaging.core.common.data.utils.ConnectivityTracker
import com.fenlelia.messaging.core.common.data.utils.ConnectivityTrackerImpl
import com.fenlelia.messaging.core.common.data.utils.ItemIdExtractor
import com.fenlelia.messaging.core.common.data.utils.ItemIdFromConversationRequest
import com.fenlelia.messaging.core.common.data.utils.ItemInformationExtractor
import com.fenlelia.messaging.core.common.data.utils.ItemTypeIdExtractor
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.data.utils.SubscriptionPool
import com.fenlelia.messaging.core.common.ui.errors.MessagingErrorListener
import com.fenlelia.messaging.core.common.utils.MessagingPermissionResolver
import com.fenlelia.messaging.core.common.utils.MessagingUriProvider
import com.fenlelia.messaging.core.common.utils.UriProvider
import com.fenlelia.messaging.core.confirmshare.data.ConfirmShareMessageDatasource
import com.fenlelia.messaging.core.confirmshare.data.IsConfirmShareMessageEnabledUseCase
import com.fenlelia.messaging.core.confirmshare.data.OnConfirmShareMessageClosedUseCase
import com.fenlelia.messaging.core.confirmshare.data.OnConfirmShareMessageShownUseCase
import com.fenlelia.messaging.core.confirmshare.data.ShouldShowConfirmShareMessageUseCase
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration
import com.fenlelia.messaging.core.conversation.data.datasource.conversationalert.ConversationAlertApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.conversationalert.ConversationAlertApiRest
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteAllConversationsDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationAndPartnerListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.InsertConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateRtmConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.DeleteAllMessagesDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.DeleteMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessagesListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.MessagingMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.DeleteAllPartnersDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.GetPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.InsertPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.UpdatePartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertActionsApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationMessagesApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.CreateConversationApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTemplateTypeApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTypeApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTypeMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessagesListApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.TrustSignalsMapper
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessagesApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate.MessageTemplateApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate.MessageTemplateApiRest
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationAlertRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.HoustonExperimentsRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.MessageTemplateRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.MessagesRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.PartnerRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.TrustSignalsRepository
import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.TrustSignalsApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.TrustSignalsApiRest
import com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter.UnreadCounterApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter.UnreadCounterApiRest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationRequestMapper
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationExtractor
import com.fenlelia.messaging.core.conversation.data.usecase.CountUnreadMessagesUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateNewMessageTimestampId
import com.fenlelia.messaging.core.conversation.data.usecase.GetItem
import com.fenlelia.messaging.core.conversation.data.usecase.GetItemInfo
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.SendIsTypingUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateMessageTimelineAndGroup
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import com.fenlelia.messaging.core.inbox.data.datasource.InboxApiClient
import com.fenlelia.messaging.core.inbox.data.datasource.InboxApiRest
import com.fenlelia.messaging.core.inbox.data.datasource.InboxParametersMapper
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteBulkConversationsUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteConversationUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.SyncDeletedConversationsUseCase
import com.fenlelia.messaging.core.integration.data.IntegrationContextApiMapper
import com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthApiClient
import com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthApiRest
import com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthDataSource
import com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthRepository
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationFlowUrl
import com.fenlelia.messaging.core.integration.data.usecase.UpdateIntegrationProviderList
import com.fenlelia.messaging.core.location.data.LocationAddressDTOMapper
import com.fenlelia.messaging.core.location.data.datasource.LocationApiRest
import com.fenlelia.messaging.core.location.data.usecase.LocationAddressMapper
import com.fenlelia.messaging.core.replybar.data.datasource.HighlightDataSource
import com.fenlelia.messaging.core.replybar.data.datasource.HighlightRepository
import com.fenlelia.messaging.core.replybar.data.datasource.SharedPreferencesHighlightDataSource
import com.fenlelia.messaging.core.rtm.usecase.RegisterToRtmEvents
import com.fenlelia.messaging.experiments.ExperimentsConfiguration
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The constructor context is not stored; it is read only for the package name and, by default, to
 * build the database from its application context. Every DAO provider wraps the DAOs of this one
 * database instance.
 */
abstract class MessagingObjectLocator(
    context: Context,
    private val messagingAgentConfiguration: MessagingAgentConfiguration,
    private val database: MessagingDatabase = MessagingDatabase.build(context.applicationContext),
) : CloseSession {

    private val timeProvider: TimeProvider = SystemTimeProvider()

    /**
     * Built on the first call to provideMessagingConfiguration and kept for the locator's
     * lifetime; closeSession does not reset it.
     */
    private val messagingConfiguration: MessagingConfiguration by lazy { MessagingConfiguration() }

    /**
     * Computed once at construction, because the constructor context is not kept for later calls.
     */
    private val defaultAuthority = "${context.packageName}.imagesprovider"

    /**
     * One bus per locator, held strongly and kept across closeSession, so RegisterToRtmEvents and
     * every caller of provideRtmMessageBus share it.
     */
    private val rtmMessageBus = RtmMessageBus()

    /**
     * Lazy, so the open provideTrackerCoroutineDispatcher is first called on first access rather
     * than while the base constructor runs. It is then shared by all callers and never reset by
     * closeSession.
     */
    private val trackerManager: TrackerManager by lazy {
        TrackerManager(provideCoroutineExceptionHandler() + provideTrackerCoroutineDispatcher())
    }

    /**
     * Maps a cache key to a weak reference. An object that nothing else still holds can be
     * collected, and the next provider call then builds a new one. Two calls are therefore only
     * guaranteed the same instance while some caller keeps it alive. Every access locks on this
     * map.
     */
    protected val singleInstances = HashMap<Any, WeakReference<Any>>()

    /**
     * Returns the instance cached under [key], creating it with [builder] when missing or already collected.
     */
    protected inline fun <reified T : Any> single(key: Any = T::class.java, builder: () -> T): T =
        synchronized(singleInstances) {
            // `as? T` yields null when the reference was collected or the slot holds another type,
            // and then the builder runs. Builders call other `single` providers while the lock is
            // held; JVM monitors are reentrant, so the nested calls do not block. The entry is
            // written only after the builder returns, so a builder that throws leaves no entry.
            // With the default key, all providers returning the same declared type share one slot.
            singleInstances[key]?.get() as? T
                ?: builder().also { singleInstances[key] = WeakReference<Any>(it) }
        }

    /**
     * The key pairs the class with the flag, so logged and unlogged builders are cached apart.
     * provideDownloadFileApiRest asks for `false` and gets its own builder.
     */
    open fun provideMessagingRestBuilder(loggable: Boolean = true): RestBuilder = single(RestBuilder::class.java to loggable) {
        provideMessagingRestBuilder(provideRequestInterceptor(), loggable)
    }

    /**
     * Builds a new builder on every call; only the overload above caches one. Full logging needs
     * debug mode and `loggable` both true. For example, debug mode with `loggable` false still
     * gets basicLog.
     */
    open fun provideMessagingRestBuilder(requestInterceptor: MessagingRequestInterceptor, loggable: Boolean = true): RestBuilder = MessagingRestBuilder(provideHostUrl(), requestInterceptor).apply { if(provideMessagingConfiguration().isDebugMode && loggable) fullLog() else basicLog() }

    /**
     * A new handler is created on each call. Uncaught coroutine exceptions that reach it are only
     * logged at debug level.
     */
    private fun provideCoroutineExceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        val logger = Timber.Forest
        // A Timber tag applies only to the next log call on the same thread, so it is set right
        // before each log call.
        logger.tag("MESSAGING_TAG")
        logger.d(exception)
    }

    /**
     * Called each time FetchAds or GetItem is built, so one locator may create several ads
     * providers.
     */
    abstract fun createAdsProvider(): AdProvider<*>

    /**
     * Called anew by many providers, so it should return the same application-level context each
     * time.
     */
    abstract fun provideApplicationContext(): Context

    /**
     * Base URL read each time a main RestBuilder is built.
     */
    abstract fun provideHostUrl(): String

    abstract fun provideIntegrationProviderListGenerator(): UpdateIntegrationProviderList

    /**
     * Initialised once, under a lock, by MemCacheConfigurationDataSourceProvider. closeSession
     * only clears its content and keeps the same instance.
     */
    private val memCacheConfigurationDataSource: ConfigurationDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MemCacheConfigurationDataSourceProvider)

    /**
     * Cached under the ConfigurationDataSource class key; provideConfigurationApiClient itself
     * builds a new client on every call.
     */
    open fun provideApiConfigurationDataSource(): ConfigurationDataSource = single { provideConfigurationApiClient() }

    /**
     * A `labelRes` of 0 means the label is set as plain text. If nonLocalizedLabel is also null,
     * Kotlin's nullable toString gives the text "null".
     */
    open fun provideApplicationName(): String = provideApplicationContext().applicationInfo.run {
        if (labelRes == 0)
            nonLocalizedLabel.toString()
        else
            provideApplicationContext().getString(labelRes)
    }

    /**
     * A null versionName and a missing package both end in "undefined"; only the missing package
     * is logged. The result feeds the version header.
     */
    open fun provideAppVersion(): String = try {
        provideApplicationContext()
                .packageManager
                .getPackageInfo(provideApplicationContext().packageName, 0)
                ?.versionName ?: "undefined"
    } catch (e: PackageManager.NameNotFoundException) {
        val logger = Timber.Forest
        // Tag set just before the error log, for the same one-shot reason as above.
        logger.tag("MESSAGING_TAG")
        logger.e(e, "provideAppVersion () NameNotFoundException")
        "undefined"
    }

    /**
     * Authority used for the images provider, by default the package name followed by ".imagesprovider".
     */
    open fun provideAuthority(): String = defaultAuthority

    /**
     * Cached client over a cached REST service, both built on the shared logged RestBuilder.
     */
    open fun provideAutoReplyApiClient(): AutoReplyApiClient = single {
        AutoReplyApiClient(provideAutoReplyApiRest())
    }

    open fun provideAutoReplyApiRest(): AutoReplyApiRest = single {
        provideMessagingRestBuilder().build(AutoReplyApiRest::class.java)
    }

    open fun provideBlockApiClient(): BlockApiClient = single {
        BlockApiClient(provideBlockApiRest())
    }

    open fun provideBlockApiRest(): BlockingApiRest = single {
        provideMessagingRestBuilder().build(BlockingApiRest::class.java)
    }

    /**
     * Shares the cached DatabaseDataSource with the other repositories built while it is alive.
     */
    open fun provideBlockRepository() = single {
        BlockRepository(provideDatabaseDataSource(), provideBlockApiClient())
    }

    /**
     * Cached; it is handed the shared TrackerManager, not a new one.
     */
    open fun provideBlockUserUseCase() = single {
        BlockUserUseCase(provideBlockRepository(),
                provideGetUserIdUseCase(),
                provideTrackerManager()
        )
    }

    /**
     * Not cached, so each call creates a new REST service and mapper; callers that need one shared
     * instance use provideApiConfigurationDataSource.
     */
    open fun provideConfigurationApiClient(): ConfigurationApiClient = ConfigurationApiClient(
            provideMessagingRestBuilder().build(ConfigurationApiRest::class.java),
            provideConfigurationMapper()
    )

    /**
     * New mapper per call, with a new SystemTimeProvider from provideTimeProvider.
     */
    open fun provideConfigurationMapper(): ConfigurationMapper = ConfigurationMapper(
            integrationMapper = provideIntegrationMapper(),
            timeProvider = provideTimeProvider()
    )

    open fun provideConfigureRealTime(): ConfigureRealTime = single {
        ConfigureRealTime()
    }

    /**
     * Empty by default; passed as validCategoryIds to ShouldShowConfirmShareMessageUseCase.
     */
    open fun provideConfirmShareMessageCategoryIds(): List<String> = emptyList()

    /**
     * New datasource per call, but every one reads the same default SharedPreferences.
     */
    open fun provideConfirmShareMessageDatasource(): ConfirmShareMessageDatasource =
        ConfirmShareMessageDatasource(
            sharedPreferences = provideSharedPreferences()
        )

    /**
     * Binds to the rtmAgent of the RTM locator that exists when it is built. closeSession drops
     * both the cache and the RTM locator, so the next call pairs a new ConnectToRtm with a new
     * RtmObjectLocator.
     */
    open fun provideConnectToRtm(): ConnectToRtm = single {
        ConnectToRtm(rtmObjectLocator().rtmAgent)
    }

    open fun provideConnectivityTracker(): ConnectivityTracker = single {
        ConnectivityTrackerImpl(provideApplicationContext())
    }

    /**
     * New instance on each call; other providers read it at build time.
     */
    open fun provideContentTypeProvider(): ContentTypeProvider = MessagingContentTypeProvider()

    open fun provideConversationAlertActionsApiMapper() = ConversationAlertActionsApiMapper()

    open fun provideConversationAlertApiClient() = single {
        ConversationAlertApiClient(provideConversationAlertApiRest())
    }

    open fun provideConversationAlertApiMapper() = ConversationAlertApiMapper()

    open fun provideConversationAlertApiRest() = single {
        provideMessagingRestBuilder().build(ConversationAlertApiRest::class.java)
    }

    open fun provideConversationAlertRepository() = single {
        ConversationAlertRepository(
            provideDatabaseDataSource(),
            provideConversationAlertApiClient()
        )
    }

    /**
     * Cached; built from the cached conversation, partner and user DAOs.
     */
    open fun provideConversationAndPartnerGenerator() = single {
        ConversationExtractor(
                provideGetConversationDAO(),
                provideInsertPartnerDAO(),
                provideInsertConversationDAO(),
                provideGetPartnerDAO(),
                provideUpdatePartnerDAO(),
                provideUpdateUserDAO(),
                provideGetUserDAO()
        )
    }

    /**
     * New mapper per call, each with a new message-list mapper and SplitParameters.
     */
    open fun provideConversationMessagesApiMapper() = ConversationMessagesApiMapper(
            provideMessageListApiMapper(), provideSplitParameters()
    )

    open fun provideConversationRepository(): ConversationRepository = single {
        ConversationRepository(provideDatabaseDataSource())
    }

    /**
     * Held in a strong field rather than `single`, so garbage collection does not drop it.
     * closeSession calls clear() on it but keeps the reference, so the same instance is returned
     * after a session ends.
     */
    open fun provideCountUnreadMessagesUseCase() = countUnreadMessagesUseCase ?: CountUnreadMessagesUseCase(
        provideGetUserIdUseCase(),
        provideUnreadCounterApiClient(),
        provideIoContext(),
        provideTimeProvider()
    ).also { countUnreadMessagesUseCase = it }

    private var countUnreadMessagesUseCase: CountUnreadMessagesUseCase? = null

    /**
     * Cached REST service that the unread counter client is built on.
     */
    open fun provideCounterApiRest(): UnreadCounterApiRest = single {
        provideMessagingRestBuilder().build(UnreadCounterApiRest::class.java)
    }

    /**
     * Cached under its own class key; the message-list mapper inside it is built only once per
     * cached instance.
     */
    open fun provideCreateConversationApiMapper(): CreateConversationApiMapper = single {
        CreateConversationApiMapper(provideMessageListApiMapper())
    }

    /**
     * New mapper per call, with a new MessageTypeMapper.
     */
    open fun provideCreateConversationRequestMapper(): CreateConversationRequestMapper =
        CreateConversationRequestMapper(
            messageTypeMapper = provideMessageTypeMapper()
        )

    /**
     * The credentials REST service and its data source are created inside the builder, so they
     * live only as long as the cached repository.
     */
    open fun provideCredentialsRepository() = single {
        CredentialsRepository(ApiClientCredentialsDataSource(provideMessagingRestBuilder().build(CredentialsApiRest::class.java)))
    }

    /**
     * Cached and shared by the block, alert, template, message, inbox and trust-signal
     * repositories. Its CoroutineScope is created once per built instance, on the IO dispatcher
     * with the logging handler.
     */
    open fun provideDatabaseDataSource() = single {
        DatabaseDataSource(provideGetConversationDAO(), provideGetMessagesListDAO(), provideGetConversationsListDAO(), provideGetConversationAndPartnerListDAO(), provideUpdateConversationDAO(), provideInsertMessageDAO(), provideUpdateMessageDAO(), provideDeleteAllMessagesDAO(), provideUpdatePartnerDAO(), provideDeleteMessageDAO(), provideDeleteAllConversationsDAO(), provideDeleteAllPartnersDAO(), provideDeleteConversationDAO(), provideUpdateMessageTimelineAndGroup(), CoroutineScope(provideIoContext() + provideCoroutineExceptionHandler()))
    }

    /**
     * Each DAO provider caches a thin wrapper around one of the database's DAOs; wrappers of
     * different types share the same underlying DAO.
     */
    open fun provideDeleteAllConversationsDAO() = single {
        DeleteAllConversationsDAO(database.conversationDAO)
    }

    open fun provideDeleteAllMessagesDAO() = single {
        DeleteAllMessagesDAO(database.messageDAO)
    }

    open fun provideDeleteAllPartnersDAO() = single {
        DeleteAllPartnersDAO(database.partnerDAO)
    }

    open fun provideDeleteBulkConversationsUseCase() = single {
        DeleteBulkConversationsUseCase(provideInboxRepository(), provideGetUserIdUseCase(), provideTrackerManager())
    }

    /**
     * Gets both the message and conversation DAOs, so a deletion can touch both tables.
     */
    open fun provideDeleteConversationDAO() = single {
        DeleteConversationDAO(database.messageDAO, database.conversationDAO)
    }

    open fun provideDeleteConversationUseCase() = single {
        DeleteConversationUseCase(provideInboxRepository(), provideGetUserIdUseCase(), provideTrackerManager())
    }

    open fun provideDeleteMessageDAO() = single {
        DeleteMessageDAO(database.messageDAO)
    }

    /**
     * Device name built from manufacturer and model, with its first letter in title case.
     */
    open fun provideDeviceName(): String {
        // Read from the platform build constants; nothing is cached.
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker. For example, manufacturer "acme" with model "acme one" keeps
        // "acme one", while model "X1" becomes "acme X1".
        val name = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
        // Only the first character changes: "acme one" becomes "Acme one", and a name already
        // starting upper-case is returned as is.
        return name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    }

    abstract fun provideDirectory(): File

    /**
     * Asks for the unlogged builder, so downloads get basicLog even in debug mode.
     */
    open fun provideDownloadFileApiRest(): DownloadFileApiRest = single {
        provideMessagingRestBuilder(false).build(DownloadFileApiRest::class.java)
    }

    /**
     * Takes a context argument instead of reading provideApplicationContext, so the caller picks
     * the context.
     */
    abstract fun provideElapsedTimeDisplay(context: Context): MessagingElapsedTimeDisplay

    /**
     * New listener per call; errors are only logged at debug level.
     */
    open fun provideErrorListener(): MessagingErrorListener = MessagingErrorListener { error ->
        val logger = Timber.Forest
        // Tag set just before the debug log, for the same one-shot reason.
        logger.tag("MESSAGING_TAG")
        logger.d(error)
    }

    /**
     * @see ExperimentsConfiguration
     * @return null by default
     */
    open fun provideExperimentsConfiguration(): ExperimentsConfiguration? = null

    /**
     * Held in a strong field and never reset by closeSession, so experiments state outlives a
     * session. It is built on the first call, which for initialisation happens only when
     * RemoteInitialize runs the lambda.
     */
    open fun provideExperimentsRepository(): ExperimentsRepository = experimentsRepository ?: HoustonExperimentsRepository(
        provideApplicationContext(),
        provideExperimentsConfiguration()
    ).also { experimentsRepository = it }

    private var experimentsRepository: ExperimentsRepository? = null

    /**
     * Cached; each build calls createAdsProvider once and uses a new ItemInformationExtractor
     * chosen by the item-type flag.
     */
    open fun provideFetchAds(): FetchAds = single {
        FetchAds(createAdsProvider(), provideItemInformationExtractor(), provideIoContext())
    }

    open fun provideFileCameraExtension(): String = ".jpg"

    /**
     * Directory, content types and prefix are read once at build time; changes made to them later
     * apply only after the cached instance is rebuilt.
     */
    open fun provideFileManager(): FileManager = single {
        SimpleFileManager(provideDirectory(), provideContentTypeProvider(), provideFilePrefix())
    }

    /**
     * Prefix that [SimpleFileManager] uses for naming the files it saves.
     */
    open fun provideFilePrefix(): String = "MC_"

    /**
     * New use case per call, over cached DAOs and the cached ConversationExtractor.
     */
    open fun provideGenerateMessage(): GenerateMessage = GenerateMessage(
        provideContentTypeProvider(),
        provideInsertMessageDAO(),
        provideConversationAndPartnerGenerator(),
        provideGenerateNewMessageTimestampId()
    )

    /**
     * New per call; gets the cached GetMessageDAO.
     */
    open fun provideGenerateNewMessageTimestampId(): GenerateNewMessageTimestampId =
        GenerateNewMessageTimestampId(provideGetMessageDAO())

    /**
     * New Geocoder per call, bound to the application context.
     */
    open fun provideGeoCoder() = Geocoder(provideApplicationContext())

    /**
     * Google Geocoding API Key, null by default.
     */
    open fun provideGeocodeApiKey(): String? = null

    open fun provideGetConversationAndPartnerListDAO() = single {
        GetConversationAndPartnerListDAO(database.conversationDAO)
    }

    open fun provideGetConversationDAO() = single {
        GetConversationDAO(database.conversationDAO)
    }

    open fun provideGetConversationsListDAO() = single {
        GetConversationListDAO(database.conversationDAO)
    }

    open fun provideGetIntegrationFlow() = single {
        GetIntegrationFlowUrl(
                integrationAuthRepository = provideIntegrationAuthRepository(),
                getUserIdUseCase = provideGetUserIdUseCase()
        )
    }

    open fun provideGetMessageDAO() = single {
        GetMessageDAO(database.messageDAO)
    }

    open fun provideGetMessagesListDAO() = single {
        GetMessagesListDAO(database.messageDAO)
    }

    open fun provideGetPartnerDAO() = single {
        GetPartnerDAO(database.partnerDAO)
    }

    /**
     * UUID.fromString throws IllegalArgumentException for a string that is not in UUID form.
     */
    open fun provideGetTimestampFromUUID(): GetTimestampFromUUID = GetTimestampFromUUID { value -> UUID.fromString(value) }

    open fun provideGetUserDAO() = single {
        GetUserDAO(database.userDAO)
    }

    /**
     * Not open, so subclasses cannot replace it. Many use cases get this cached instance, all
     * reading the same session provider.
     */
    fun provideGetUserIdUseCase() = single {
        GetUserIdUseCase(provideSessionProvider())
    }

    open fun provideHighlightRepository() = single {
        HighlightRepository(provideSharedPreferencesHighlightDataSource())
    }

    /**
     * Cached; it gathers the user, partner and conversation DAOs, REST service, mappers and
     * FetchAds that the inbox client needs.
     */
    open fun provideInboxApiClient() = single {
        InboxApiClient(provideGetUserDAO(), provideGetPartnerDAO(), provideInboxApiRest(), provideGetConversationsListDAO(), provideInboxParametersMapper(), provideCreateConversationRequestMapper(), provideCreateConversationApiMapper(), provideFetchAds())
    }

    open fun provideInboxApiRest(): InboxApiRest = single {
        provideMessagingRestBuilder().build(InboxApiRest::class.java)
    }

    /**
     * New mapper per call.
     */
    open fun provideInboxParametersMapper() = InboxParametersMapper()

    /**
     * Cached and shared by the delete, bulk-delete and sync-deleted use cases and by
     * MessagingAgent.
     */
    open fun provideInboxRepository(): InboxRepository = single {
        InboxRepository(provideInboxApiClient(), provideDatabaseDataSource())
    }

    /**
     * The lambda defers building the experiments repository until RemoteInitialize invokes it. It
     * is not created together with every InitializeMessaging.
     */
    open fun provideInitializeMessaging(): InitializeMessaging = RemoteInitialize(
        provideConnectToRtm(),
        { provideExperimentsRepository() }
    )

    open fun provideInsertConversationDAO() = single {
        InsertConversationDAO(database.conversationDAO)
    }

    /**
     * Gets both the message and conversation DAOs, so an insert can update the conversation too.
     */
    open fun provideInsertMessageDAO() = single {
        InsertMessageDAO(database.messageDAO, database.conversationDAO)
    }

    open fun provideInsertPartnerDAO() = single {
        InsertPartnerDAO(database.partnerDAO)
    }

    open fun provideIntegrationAuthApiRest() = single {
        provideMessagingRestBuilder().build(IntegrationAuthApiRest::class.java)
    }

    /**
     * Cached under the IntegrationAuthDataSource key because of the declared return type.
     */
    open fun provideIntegrationAuthDataClient(): IntegrationAuthDataSource = single {
        IntegrationAuthApiClient(provideIntegrationAuthApiRest())
    }

    open fun provideIntegrationAuthRepository() = single {
        IntegrationAuthRepository(provideIntegrationAuthDataClient())
    }

    open fun provideIntegrationContextApiMapper() = IntegrationContextApiMapper()

    open fun provideIntegrationMapper() = IntegrationMapper()

    /**
     * IO dispatcher plus a new logging handler, built on every call.
     */
    fun provideIoContext(): CoroutineContext = provideIoDispatcher() + provideCoroutineExceptionHandler()

    open fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Read from the agent configuration; it selects between ItemTypeIdExtractor and
     * ItemIdExtractor in the extractor providers.
     */
    open fun provideIsActiveItemTypeIdAdInfo(): Boolean = provideMessagingAgentConfiguration().activeItemTypeIdAdInfo

    open fun provideIsBlockedUseCase(): IsBlockedUseCase = single {
        IsBlockedUseCase(
            provideBlockRepository(), provideGetUserIdUseCase()
        )
    }

    open fun provideIsConfirmShareMessageEnabledUseCase(): IsConfirmShareMessageEnabledUseCase =
        IsConfirmShareMessageEnabledUseCase(
            getUserIdUseCase = provideGetUserIdUseCase(),
            experimentsRepository = provideExperimentsRepository(),
            activeConfirmShareMessage = provideMessagingAgentConfiguration()
                .activeConfirmShareMessage
        )

    /**
     * Cached, so the extractor picked by the flag stays fixed until the instance is rebuilt. For
     * example, a true flag gives ItemTypeIdExtractor.
     */
    open fun provideItemIdFromConversationRequest(): ItemIdFromConversationRequest = single {
        if (provideIsActiveItemTypeIdAdInfo()) ItemTypeIdExtractor() else ItemIdExtractor()
    }

    /**
     * Cached under the GetItemInfo key; each build calls createAdsProvider again.
     */
    open fun provideItemInfoInterface(): GetItemInfo = single {
        GetItem(
            createAdsProvider(), provideUpdateConversationDAO(), provideItemIdFromConversationRequest()
        )
    }

    /**
     * Not cached: each call applies the flag and returns a new extractor, separate from the one
     * cached above.
     */
    open fun provideItemInformationExtractor(): ItemInformationExtractor = if (provideIsActiveItemTypeIdAdInfo()) ItemTypeIdExtractor() else ItemIdExtractor()

    /**
     * New per call; gets the cached ConversationRepository.
     */
    open fun provideLoadConversationFromDatabase(): LoadConversationFromDatabase = LoadConversationFromDatabase(provideConversationRepository())

    /**
     * Returns the object named LocationAddressMapper itself; no instance is created.
     */
    open fun provideLocationAddressMapper() = LocationAddressMapper

    /**
     * The REST service is cached, while provideLocationRestBuilder builds a new builder on each
     * call.
     */
    open fun provideLocationApiRest(): LocationApiRest = single {
        provideLocationRestBuilder().build(LocationApiRest::class.java)
    }

    /**
     * Returns the object named LocationAddressDTOMapper itself, as above.
     */
    open fun provideLocationApiResultItem() = LocationAddressDTOMapper

    abstract fun provideLocationHostUrl(): String

    /**
     * Uses its own host URL and does not use the request interceptor.
     */
    open fun provideLocationRestBuilder(): RestBuilder = LocationRestBuilder(
        provideLocationHostUrl()
    ).apply {
        // Outside debug mode, no logging method is called, so the builder keeps its constructed
        // setting.
        if(provideMessagingConfiguration().isDebugMode) fullLog()
    }

    /**
     * New use case per call. It gets the locator itself and the cached RTM, agent, file, database
     * and RTM-event objects that exist at call time.
     */
    open fun provideLogoutUseCase(): Logout {
        return RemoteLogout(
            provideConnectToRtm(),
            this,
            provideMessagingAgent(),
            provideFileManager(),
            provideDatabaseDataSource(),
            provideRegisterToRtmEvents()
        )
    }

    fun provideMainContext(): CoroutineContext = provideMainDispatcher() + provideCoroutineExceptionHandler()

    /**
     * The immediate main dispatcher runs work without re-dispatching when the caller is already on
     * the main thread.
     */
    open fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate

    /**
     * Always the single lazy instance; closeSession clears it in place.
     */
    open fun provideMemCacheConfigurationDataSource(): ConfigurationDataSource = memCacheConfigurationDataSource

    /**
     * New mapper per call, with a new type mapper and timestamp parser.
     */
    open fun provideMessageApiMapper() = MessageApiMapper(
            messageTypeApiMapper = provideMessageTypeApiMapper(),
            timestampFromUUID = provideGetTimestampFromUUID()
    )

    /**
     * Returns the database's message DAO directly, without a wrapper.
     */
    open fun provideMessageDao(): MessagingMessageDAO = database.messageDAO

    /**
     * New per call; it is rebuilt inside each ConversationMessagesApiMapper and
     * CreateConversationApiMapper.
     */
    open fun provideMessageListApiMapper() = MessagesListApiMapper(provideGetMessageDAO(), provideGetTimestampFromUUID(), provideMessageTypeApiMapper())

    /**
     * Cached client over the cached template REST service.
     */
    open fun provideMessageTemplateApiClient() = single {
        MessageTemplateApiClient(provideMessageTemplateApiRest(), messageTemplateTypeApiMapper = provideMessageTemplateTypeApiMapper())
    }

    open fun provideMessageTemplateApiRest() = single {
        provideMessagingRestBuilder()
            .build(MessageTemplateApiRest::class.java)
    }

    open fun provideMessageTemplateRepository() = single {
        MessageTemplateRepository(
            provideDatabaseDataSource(),
            provideMessageTemplateApiClient()
        )
    }

    open fun provideMessageTemplateTypeApiMapper() = MessageTemplateTypeApiMapper()

    open fun provideMessageTypeApiMapper() = MessageTypeApiMapper(provideContentTypeProvider())

    open fun provideMessageTypeMapper() = MessageTypeMapper()

    /**
     * Cached; combines the message REST service, mappers, UpdateMessageDAO and FetchAds used for
     * message requests.
     */
    open fun provideMessagesApiClient() = single {
        MessagesApiClient(
                messagesApiRest = provideMessagingApiRest(),
                conversationMessagesApiMapper = provideConversationMessagesApiMapper(),
                messageApiMapper = provideMessageApiMapper(),
                updateMessageDAO = provideUpdateMessageDAO(),
                fetchAds = provideFetchAds(),
                mapper = provideMessageTypeMapper())
    }

    open fun provideMessagesRepository() =
            single { MessagesRepository(provideDatabaseDataSource(), provideMessagesApiClient()) }

    /**
     * Cached; it shares the cached inbox and message repositories and the user id use case.
     */
    open fun provideMessagingAgent() =
            single { MessagingAgent(provideGetConversationDAO(), provideInboxRepository(), provideMessagesRepository(), provideGetUserIdUseCase(), provideGetMessageDAO()) }

    /**
     * The configuration given at construction; it is never replaced.
     */
    open fun provideMessagingAgentConfiguration() = messagingAgentConfiguration

    open fun provideMessagingApiRest() =
            single { provideMessagingRestBuilder().build(MessageApiRest::class.java) }

    open fun provideMessagingConfiguration(): MessagingConfiguration = messagingConfiguration

    open fun provideMessagingDatabase() = database

    /**
     * New per call, with the shared tracker and experiments repository.
     */
    open fun provideOnConfirmShareMessageClosedUseCase(): OnConfirmShareMessageClosedUseCase {
        return OnConfirmShareMessageClosedUseCase(
            trackerManager = provideTrackerManager(),
            experimentsRepository = provideExperimentsRepository(),
            getUserIdUseCase = provideGetUserIdUseCase()
        )
    }

    /**
     * New per call; its datasource is new too but reads the same default preferences.
     */
    open fun provideOnConfirmShareMessageShownUseCase(): OnConfirmShareMessageShownUseCase {
        return OnConfirmShareMessageShownUseCase(
            confirmShareMessageDatasource = provideConfirmShareMessageDatasource(),
            trackerManager = provideTrackerManager()
        )
    }

    open fun providePartnerRepository(): PartnerRepository = single {
        PartnerRepository(provideGetPartnerDAO())
    }

    /**
     * New resolver per call over the application context.
     */
    open fun providePermissionResolver(): PermissionResolver =
        MessagingPermissionResolver(provideApplicationContext())

    /**
     * Google Places API Key used to initialize the Places client.
     *
     * @return null by default, in which case no Places client is created.
     */
    open fun providePlacesApiKey(): String? = null

    /**
     * Returns null at once when no key is set, without touching Places. Otherwise each call
     * initialises Places again and creates a new client.
     */
    open fun providePlacesClient(): PlacesClient? {
        val apiKey = providePlacesApiKey() ?: return null
        // runCatching catches any Throwable from initialisation or client creation; the failure is
        // logged and the result is null.
        return runCatching {
            Places.initializeWithNewPlacesApiEnabled(provideApplicationContext(), apiKey)
            Places.createClient(provideApplicationContext())
        }.onFailure { exception ->
            val logger = Timber.Forest
            // Tag set just before the error log, for the same one-shot reason.
            logger.tag("MESSAGING_TAG")
            logger.e(exception, "Couldn't initialize Places client")
        }.getOrNull()
    }

    /**
     * Held in a strong field and not reset by closeSession, so event registration outlives a
     * session. Indicator flags come from the agent configuration, read only when it is first
     * built.
     */
    open fun provideRegisterToRtmEvents(): RegisterToRtmEvents =
        registerToRtmEvents ?: RegisterToRtmEvents(
            isActiveTypingIndicator = provideMessagingAgentConfiguration()
                .activeUserTypingIndicator,
            isActivePresenceIndicator = provideMessagingAgentConfiguration()
                .activeUserPresenceIndicator,
            rtmMessageBus = provideRtmMessageBus(),
            updateRtmConversationDAO = provideUpdateRtmConversationDAO(),
            trackerManager = provideTrackerManager(),
            updateMessageDAO = provideUpdateMessageDAO(),
            updatePartnerDAO = provideUpdatePartnerDAO(),
            deleteConversationDAO = provideDeleteConversationDAO(),
            composingStatusDatasource = ComposingStatusDatasource(
                provideUpdateRtmConversationDAO(),
                provideIoContext()
            ),
            coroutineContext = provideIoContext(),
        )
            .also { registerToRtmEvents = it }

    /**
     * Null until the first provideRegisterToRtmEvents call; never cleared afterwards.
     */
    private var registerToRtmEvents: RegisterToRtmEvents? = null

    abstract fun provideSessionProvider(): SessionProvider

    /**
     * Cached; the session provider, header names, prefixes and version header are read once at
     * build time. A later configuration change reaches requests only after the interceptor is
     * rebuilt.
     */
    open fun provideRequestInterceptor(): MessagingRequestInterceptor = single {
        MessagingRequestInterceptor(
                sessionProvider = provideSessionProvider(),
                headerName = provideMessagingConfiguration().authHeaderName,
                valuePrefix = provideMessagingConfiguration().authHeaderValuePrefix,
                contentTypeHeaderName = provideMessagingConfiguration().contentTypeHeaderName,
                contentTypeHeaderValue = provideMessagingConfiguration().contentTypeHeaderValue,
                versionHeader = provideVersionHeader()
        )
    }

    /**
     * Always the bus created with the locator.
     */
    open fun provideRtmMessageBus(): RtmMessageBus = rtmMessageBus

    /**
     * New use case per call; it takes the rtmAgent of whichever RTM locator exists at call time.
     */
    open fun provideSendEvent(): SendIsTypingUseCase = SendIsTypingUseCase(
            rtmObjectLocator().rtmAgent,
            provideItemInformationExtractor(),
            provideLoadConversationFromDatabase()
    )

    /**
     * The app's default preferences file; the highlight and confirm-share datasources read the
     * same file.
     */
    open fun provideSharedPreferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(provideApplicationContext())

    open fun provideSharedPreferencesHighlightDataSource(): HighlightDataSource = single {
        SharedPreferencesHighlightDataSource(provideSharedPreferences())
    }

    /**
     * New per call; it builds its own IsConfirmShareMessageEnabledUseCase and reads the category
     * ids and flag anew.
     */
    open fun provideShouldShowConfirmShareMessageUseCase(): ShouldShowConfirmShareMessageUseCase =
        ShouldShowConfirmShareMessageUseCase(
            getUserIdUseCase = provideGetUserIdUseCase(),
            activeConfirmShareMessage = provideMessagingAgentConfiguration()
                .activeConfirmShareMessage,
            confirmShareMessageDatasource = provideConfirmShareMessageDatasource(),
            validCategoryIds = provideConfirmShareMessageCategoryIds(),
            isConfirmShareMessageEnabledUseCase = provideIsConfirmShareMessageEnabledUseCase(),
            experimentsRepository = provideExperimentsRepository()
        )

    open fun provideSplitParameters(): SplitParameters = SplitParameters()

    /**
     * Held strongly for the locator's lifetime; closeSession empties it but keeps the instance.
     */
    private val subscriptionPool = SubscriptionPool<Boolean>()

    open fun provideSubscriptionPool(): SubscriptionPool<Boolean> = subscriptionPool

    open fun provideSyncDeletedConversationsUseCase() = single {
        SyncDeletedConversationsUseCase(provideInboxRepository(), provideGetUserIdUseCase())
    }

    /**
     * New instance on every call.
     */
    open fun provideTimeProvider(): TimeProvider = SystemTimeProvider()

    /**
     * Defaults to the IO dispatcher; read only once, when trackerManager is first accessed.
     */
    open fun provideTrackerCoroutineDispatcher() = provideIoDispatcher()

    /**
     * Always the lazy instance, so an override of the dispatcher provider after first access has
     * no effect on it.
     */
    open fun provideTrackerManager(): TrackerManager = trackerManager

    /**
     * Cached client over the cached REST service, with a new mapper per build.
     */
    open fun provideTrustSignalsApiClient() = single {
        TrustSignalsApiClient(provideTrustSignalsApiRest(), provideTrustSignalsMapper())
    }

    open fun provideTrustSignalsApiRest(): TrustSignalsApiRest = single {
        provideMessagingRestBuilder().build(TrustSignalsApiRest::class.java)
    }

    open fun provideTrustSignalsMapper() = TrustSignalsMapper()

    /**
     * Cached; shares the cached DatabaseDataSource.
     */
    open fun provideTrustSignalsRepository() = single {
        TrustSignalsRepository(provideDatabaseDataSource(), provideTrustSignalsApiClient())
    }

    open fun provideUnreadCounterApiClient(): UnreadCounterApiClient = single {
        UnreadCounterApiClient(provideCounterApiRest())
    }

    /**
     * Cached; builds new integration and alert mappers and shares the cached
     * ConversationExtractor.
     */
    open fun provideUpdateConversationDAO() = single {
        UpdateConversationDAO(
                provideIntegrationContextApiMapper(),
                provideConversationAlertApiMapper(),
                provideConversationAlertActionsApiMapper(),
                provideConversationAndPartnerGenerator(),
                database.conversationDAO
        )
    }

    /**
     * Gets both the message and conversation DAOs, like the insert wrapper.
     */
    open fun provideUpdateMessageDAO() = single {
        UpdateMessageDAO(database.messageDAO, database.conversationDAO)
    }

    open fun provideUpdateMessageTimelineAndGroup() = single {
        UpdateMessageTimelineAndGroup()
    }

    open fun provideUpdatePartnerDAO() = single {
        UpdatePartnerDAO(database.partnerDAO)
    }

    /**
     * Cached; uses the cached ConfigureRealTime and a new extractor chosen by the item-type flag.
     */
    open fun provideUpdateRtmConversationDAO(): UpdateRtmConversationDAO = single {
        UpdateRtmConversationDAO(
            database.conversationDAO,
            provideConfigureRealTime(),
            provideItemInformationExtractor(),
        )
    }

    open fun provideUpdateUserDAO() = single {
        UpdateUserDAO(database.userDAO)
    }

    open fun provideUriProvider(): UriProvider =
        MessagingUriProvider()

    /**
     * New header per call, carrying the app version read at that moment.
     */
    open fun provideVersionHeader(): VersionHeader = McVersionHeader(provideAppVersion())

    /**
     * Null until rtmObjectLocator() first runs and again after closeSession.
     */
    private var rtmObjectLocator: RtmObjectLocator? = null

    /**
     * Creates the RTM locator on first use, passing this locator to it, then returns the same one
     * until closeSession drops it.
     */
    open fun rtmObjectLocator(): RtmObjectLocator {
        if (rtmObjectLocator == null) {
            rtmObjectLocator = McRtmObjectLocator(this)
        }
        // Needed because a mutable property cannot be smart-cast to non-null after the check.
        return rtmObjectLocator as RtmObjectLocator
    }

    /**
     * Ends a session. The experiments repository, RTM event registration, tracker, message bus and
     * unread counter instance are kept; only their listed state is cleared.
     */
    override fun closeSession() {
        subscriptionPool.clear()
        // Clears the counter only if it was ever built; the reference itself stays.
        countUnreadMessagesUseCase?.clear()
        memCacheConfigurationDataSource.clear()
        // The next rtmObjectLocator() call builds a new RTM locator with a new rtmAgent.
        rtmObjectLocator = null
        // Done under the same lock as `single`, so no lookup sees a half-cleared map. Every
        // `single`-backed provider then builds new instances, while objects that callers already
        // hold stay in use.
        synchronized(singleInstances) { singleInstances.clear() }
    }
}
