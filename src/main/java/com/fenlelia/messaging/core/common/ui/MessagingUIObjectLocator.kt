/*
 * Assembles the messaging UI object graph on top of the base locator. Each provide method builds a
 * presenter, renderer factory, use case, data source or view-model factory by calling other
 * provide methods, so overriding one provider changes every graph that asks for that dependency. A
 * few objects live in fields, and every caller of this locator gets the same one: the notification
 * data source, notification id provider, handler pool, camera attachment provider, highlight data
 * source, integration listener manager, conversation request publisher and Gson. Several agents
 * and use cases, the configuration repository and the report client are cached per class in the
 * base class's weakly referenced map, under that map's lock. Most other providers build a new
 * object on every call. Feature flags are read from the agent configuration when a dependency is
 * built, and some of them change which object is built, such as the location renderer.
 */
package com.fenlelia.messaging.core.common.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.savedstate.SavedStateRegistryOwner

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.DownloadFileRepository
import com.fenlelia.messaging.core.attachment.data.FileAgent
import com.fenlelia.messaging.core.attachment.data.download.DownloadFileApiClient
import com.fenlelia.messaging.core.attachment.data.download.DownloadFileDiskCacheDataSource
import com.fenlelia.messaging.core.attachment.data.usecase.DownloadFile
import com.fenlelia.messaging.core.attachment.data.usecase.OptimizeImage
import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.attachment.ui.MessagingCameraAttachmentProvider
import com.fenlelia.messaging.core.attachment.ui.MessagingDocumentAttachmentProvider
import com.fenlelia.messaging.core.attachment.ui.MessagingLocationAttachmentProvider
import com.fenlelia.messaging.core.attachment.ui.MessagingPictureAttachmentProvider
import com.fenlelia.messaging.core.autoreply.data.usecase.CreateDateFromTimeIntervalUseCase
import com.fenlelia.messaging.core.autoreply.data.usecase.GetAutoReplyConfigurationUseCase
import com.fenlelia.messaging.core.autoreply.data.usecase.SaveAutoReplyConfigurationUseCase
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModelFactory
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyDaysOfTheWeekUtil
import com.fenlelia.messaging.core.common.MessagingObjectLocator
import com.fenlelia.messaging.core.common.data.agent.ConfigurationAgent
import com.fenlelia.messaging.core.common.data.database.MessagingDatabase
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.data.repositories.repository.ConfigurationRepository
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.MemCacheConfigurationDataSource
import com.fenlelia.messaging.core.common.data.usecase.GetConfiguration
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.actions.RegisterToNotificationHandlerPool
import com.fenlelia.messaging.core.common.ui.base.ConversationIntentInjector
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.errors.ErrorResolver
import com.fenlelia.messaging.core.common.ui.utils.BitmapExtractor
import com.fenlelia.messaging.core.common.ui.utils.createBitMapExtractor
import com.fenlelia.messaging.core.common.ui.utils.CacheDownloadPriorityManager
import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingActivityClassProvider
import com.fenlelia.messaging.core.common.ui.utils.DownloadPriorityManager
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingExternalFileOpener
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsProvider
import com.fenlelia.messaging.core.common.ui.utils.UiElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.utils.UrlValidator
import com.fenlelia.messaging.core.common.utils.ClassChecker
import com.fenlelia.messaging.core.common.utils.FileOpener
import com.fenlelia.messaging.core.common.utils.MessagingTemporaryFileProvider
import com.fenlelia.messaging.core.common.utils.TemporaryFileProvider
import com.fenlelia.messaging.core.confirmshare.ui.ConfirmShareMessageViewModel
import com.fenlelia.messaging.core.conversation.ConversationToolbarMenuProvider
import com.fenlelia.messaging.core.conversation.DefaultConversationToolbarMenuProvider
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetNewestMessageWithServerIdDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.data.usecase.AddUnreadMessagesIndicatorIfNeededUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestFromConversationModel
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteConversationAlert
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteMessage
import com.fenlelia.messaging.core.conversation.data.usecase.DoesConversationExist
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateCallbackUrl
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateWebViewUrlWithCallback
import com.fenlelia.messaging.core.conversation.data.usecase.GetConversationHeaderUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.GetIdleMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetNewMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetPartnerFromConversationId
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetTrustSignals
import com.fenlelia.messaging.core.conversation.data.usecase.HasIntegrationsOngoing
import com.fenlelia.messaging.core.conversation.data.usecase.IsFirstUserMessage
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationAndPartnerListFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.LoadMessageFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.MarkConversationAsRead
import com.fenlelia.messaging.core.conversation.data.usecase.MarkMessageAsRead
import com.fenlelia.messaging.core.conversation.data.usecase.RemoveMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.SendMessage
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ValidateAttachmentStatus
import com.fenlelia.messaging.core.conversation.ui.AreaAlignment
import com.fenlelia.messaging.core.conversation.ui.AreaConfiguration
import com.fenlelia.messaging.core.conversation.ui.ConversationErrorResolver
import com.fenlelia.messaging.core.conversation.ui.EmptyTrustSignalsProvider
import com.fenlelia.messaging.core.conversation.ui.MessageClickHandler
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageRendererFactory
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import com.fenlelia.messaging.core.conversation.ui.MessagingConversationIntentInjector
import com.fenlelia.messaging.core.conversation.ui.UiElement
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.DocumentPreviewDialogPresenter
import com.fenlelia.messaging.core.conversation.ui.conversationalert.ConversationAlertActionClickUi
import com.fenlelia.messaging.core.conversation.ui.conversationalert.ConversationAlertActionPresenter
import com.fenlelia.messaging.core.conversation.ui.conversationalert.DefaultMessagingConversationAlertActionClickedProvider
import com.fenlelia.messaging.core.conversation.ui.conversationalert.MessagingConversationAlertActionClickedProvider
import com.fenlelia.messaging.core.conversation.ui.messagetemplate.MessageTemplateAction
import com.fenlelia.messaging.core.conversation.ui.model.IntegrationIcon
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationInputActionPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.CounterPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.DirectReplyPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.FooterPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageTemplateItemPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.PictureOpenerPreviewPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.TrustSignalsPresenter
import com.fenlelia.messaging.core.conversation.ui.renderers.FileInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.ImageInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.TextInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.UnreadIndicatorRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.FileRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.ImageRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.IntegrationMessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.IntegrationRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.LocationRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.SystemMessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.SystemRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.TextRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.UnreadIndicatorRendererFactory
import com.fenlelia.messaging.core.conversation.ui.systemmessage.DefaultMessagingSystemMessageClickedProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.DefaultMessagingSystemMessageLinkAuthorizerProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageClickedProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageLinkAuthorizerProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageWebViewFragment
import com.fenlelia.messaging.core.forwardmessage.ui.ForwardMessageViewModel
import com.fenlelia.messaging.core.forwardmessage.ui.ForwardMessageViewModelProvider
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import com.fenlelia.messaging.core.inbox.data.usecase.CheckCacheConversations
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteConversationUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteEmptyConversationsFromDatabase
import com.fenlelia.messaging.core.inbox.data.usecase.FetchConversationsUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.GetAutoReplyBarDataUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.GetMoreConversationList
import com.fenlelia.messaging.core.inbox.data.usecase.MarkUnreadConversationsAsRead
import com.fenlelia.messaging.core.inbox.ui.InboxRouting
import com.fenlelia.messaging.core.inbox.ui.InboxToolbarRouting
import com.fenlelia.messaging.core.inbox.ui.InboxViewModelFactory
import com.fenlelia.messaging.core.inbox.ui.worker.InitializeConversationListMessages
import com.fenlelia.messaging.core.integration.data.datasource.OpenIntegrationDataSource
import com.fenlelia.messaging.core.integration.data.datasource.OpenIntegrationRepository
import com.fenlelia.messaging.core.integration.data.datasource.SharedPreferencesOpenIntegrationDataSource
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.data.usecase.GetIconForIntegration
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationByName
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationContextByName
import com.fenlelia.messaging.core.integration.data.usecase.GetOpenIntegration
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationListenerManager
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationPerAreaProvider
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderGenerator
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderGeneratorImpl
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderList
import com.fenlelia.messaging.core.integration.data.usecase.PersistOpenIntegration
import com.fenlelia.messaging.core.integration.data.usecase.UpdateIntegrationProviderList
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationActionClickedProvider
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationClickedProvider
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationMessageClickedProvider
import com.fenlelia.messaging.core.integration.ui.IntegrationActionItemPresenter
import com.fenlelia.messaging.core.integration.ui.IntegrationAreaFilter
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationConfiguration
import com.fenlelia.messaging.core.integration.ui.IntegrationItemPresenter
import com.fenlelia.messaging.core.integration.ui.IntegrationWebViewPresenter
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationActionClickedProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationClickedProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationMessageClickedProvider
import com.fenlelia.messaging.core.location.data.datasource.GooglePlacesDatasource
import com.fenlelia.messaging.core.location.data.datasource.LocationDatasource
import com.fenlelia.messaging.core.location.data.datasource.PlacesDatasource
import com.fenlelia.messaging.core.location.data.usecase.FetchPlaceUseCase
import com.fenlelia.messaging.core.location.data.usecase.GenerateLocationAddressUseCase
import com.fenlelia.messaging.core.location.data.usecase.GenerateLocationMessage
import com.fenlelia.messaging.core.location.data.usecase.GetLocationAutocompletePredictions
import com.fenlelia.messaging.core.location.data.usecase.LatLngUtil
import com.fenlelia.messaging.core.location.data.usecase.LocationExtractor
import com.fenlelia.messaging.core.location.data.usecase.MessagingLatLngUtil
import com.fenlelia.messaging.core.location.ui.LocationMessageValidator
import com.fenlelia.messaging.core.location.ui.LocationViewModel
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.data.usecase.CancelNotification
import com.fenlelia.messaging.core.notification.data.usecase.DirectReply
import com.fenlelia.messaging.core.notification.data.usecase.MarkNotificationAsRead
import com.fenlelia.messaging.core.notification.data.usecase.NotificationIdProvider
import com.fenlelia.messaging.core.notification.ui.ContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.DefaultMessagingNotificationHandler
import com.fenlelia.messaging.core.notification.ui.MemCacheNotificationDataSource
import com.fenlelia.messaging.core.notification.ui.MessagingKnockerNotificationInjector
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationCreator
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationErrorCreator
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationInjector
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider
import com.fenlelia.messaging.core.notification.ui.NotificationCenter
import com.fenlelia.messaging.core.notification.ui.NotificationHandler
import com.fenlelia.messaging.core.notification.ui.NotificationHandlerPool
import com.fenlelia.messaging.core.notification.ui.NotificationIntentInjector
import com.fenlelia.messaging.core.notification.ui.NotificationProcessor
import com.fenlelia.messaging.core.notification.ui.UserNameProvider
import com.fenlelia.messaging.core.notification.ui.action.MessagingNotificationActionInjector
import com.fenlelia.messaging.core.notification.ui.action.NotificationActionInjector
import com.fenlelia.messaging.core.notification.ui.action.NotificationContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.action.NotificationErrorIdProvider
import com.fenlelia.messaging.core.notification.ui.action.NotificationMessageFormatter
import com.fenlelia.messaging.core.notification.ui.channel.MessagingNotificationChannelCreator
import com.fenlelia.messaging.core.notification.ui.channel.NotificationChannelCreator
import com.fenlelia.messaging.core.notification.ui.creator.DefaultMessagingNotificationCreator
import com.fenlelia.messaging.core.notification.ui.creator.DefaultMessagingNotificationErrorCreator
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import com.fenlelia.messaging.core.replybar.data.usecase.HasToShowHighlight
import com.fenlelia.messaging.core.replybar.data.usecase.ListAttachmentMapper
import com.fenlelia.messaging.core.replybar.data.usecase.PersistHighlightWhenClosed
import com.fenlelia.messaging.core.replybar.ui.HighlightViewDataSource
import com.fenlelia.messaging.core.replybar.ui.ReplyBarPresenter
import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewManager
import com.fenlelia.messaging.core.report.data.datasource.ReportApiClient
import com.fenlelia.messaging.core.report.data.datasource.ReportLocalDataSource
import com.fenlelia.messaging.core.report.data.usecase.GetReportReasonsUseCase
import com.fenlelia.messaging.core.report.data.usecase.SubmitReportUserUseCase
import com.fenlelia.messaging.core.report.ui.ReportUserActivity
import com.fenlelia.messaging.core.report.ui.ReportUserViewModel
import com.bumptech.glide.RequestManager
import com.google.gson.Gson

import java.lang.ref.WeakReference
import java.text.DateFormat
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope

/**
 * Subclasses must implement provideUserNameProvider, and nearly every other provider is open.
 * Providers reach each other through virtual dispatch, so an override takes effect wherever its
 * provider is called. For example, overriding provideUrlValidator changes the validator that both
 * the system message presenter factory and the conversation alert presenter receive.
 */
@Suppress("LongParameterList")
abstract class MessagingUIObjectLocator : MessagingObjectLocator {

    /**
     * Production constructor. It passes only the context and agent configuration to the base
     * locator and gives it no database, unlike the test constructor below.
     */
    constructor(
        context: Context,
        messagingAgentConfiguration: MessagingAgentConfiguration
    ) : super(
        context,
        messagingAgentConfiguration
    )

    /**
     * Test constructor. It hands a caller-supplied MessagingDatabase to the base locator so that a
     * test can choose the database the whole graph uses.
     */
    @VisibleForTesting
    constructor(
        context: Context,
        messagingAgentConfiguration: MessagingAgentConfiguration,
        messagingDatabase: MessagingDatabase
    ) : super(context, messagingAgentConfiguration, messagingDatabase)

    /**
     * One in-memory notification store per locator. The default handler, notification creator,
     * cancel and mark-as-read use cases, direct reply presenter and DirectReply all get it through
     * provideNotificationDataSource, so data written by one is the same object the others read,
     * unless that provider is overridden.
     */
    protected val notificationDataSource: NotificationDataSource = MemCacheNotificationDataSource()
    /**
     * Shared by the notification creator, CancelNotification and NotificationErrorIdProvider
     * through provideNotificationIdProvider, so all three work from this one id provider object.
     */
    protected val notificationIdProvider = NotificationIdProvider()
    /**
     * Private; reached through provideNotificationHandlerPool by the notification center, counter
     * and direct reply presenters and ConversationPresenter. closeSession clears it.
     */
    private val notificationHandlerPool = NotificationHandlerPool()

    /**
     * Built on first access by CameraAttachmentProviderFactory, which is given this locator, and
     * reused after that. provideCameraAttachmentProvider, the attachment mapper and the form
     * attachment list all hand out this same object. Kotlin's lazy with a single initializer
     * argument is synchronized, so concurrent first reads build it once.
     */
    private val cameraAttachmentProvider: MessagingCameraAttachmentProvider by lazy(CameraAttachmentProviderFactory(this))
    /**
     * Built lazily in the same way from HighlightViewDataSourceFactory. Integration item
     * presenters and the reply bar presenter both receive this instance through
     * provideHighlightViewDataSource.
     */
    private val highlightViewDataSource: HighlightViewDataSource by lazy(HighlightViewDataSourceFactory)
    /**
     * One listener manager per locator, exposed through provideIntegrationListenerManager.
     */
    private val integrationListenerManager = IntegrationListenerManager()
    /**
     * Single publisher instance. Every presenter, renderer presenter factory and use case built
     * here that takes a ConversationRequestPublisher gets this same object through
     * provideConversationRequestPublisher.
     */
    private val conversationRequestPublisher = ConversationRequestPublisher()
    /**
     * Built once and returned by provideGson. The report local data source and the forward message
     * provider therefore use this same Gson instance.
     */
    private val gson = Gson()

    /**
     * Runs the base session close first and then calls clear on the shared handler pool. The pool
     * is cleared only here, not when a presenter is built or released.
     */
    override fun closeSession() {
        super.closeSession()
        notificationHandlerPool.clear()
    }

    // region UI

    open fun provideConversationIntentInjector(): ConversationIntentInjector {
        // Builds a new injector on each call from the time provider and a fresh
        // PersistOpenIntegration. Both conversation intent overloads and
        // provideNotificationIntentInjector go through this method, so overriding it changes both
        // the intents for opening a conversation and the intents for notifications.
        return MessagingConversationIntentInjector(
            provideTimeProvider(),
            providePersistOpenIntegration()
        )
    }

    /**
     * Overrides the base provider with a display bound to the given context. A new one is built on
     * every call, and the preview presenter, status printer and the integration and system
     * presenter factories each get their own.
     */
    override fun provideElapsedTimeDisplay(context: Context): MessagingElapsedTimeDisplay {
        return UiElapsedTimeDisplay(context)
    }

    /**
     * With change animations off, RecyclerView does not run the change animation for an item whose
     * contents were updated. A new animator is returned on each call.
     */
    open fun provideMessagesAnimator(): SimpleItemAnimator {
        return DefaultItemAnimator().apply { supportsChangeAnimations = false }
    }

    /**
     * Subclasses may return null. The result is passed to both the notification creator and the
     * notification message formatter, and this provider is called again each time either of them
     * is built.
     */
    abstract fun provideUserNameProvider(): UserNameProvider?

    open fun provideDefaultNotificationHandler(context: Context): NotificationHandler {
        // Pairs the creator for the given context with the shared notification data source.
        // Because provideNotificationCreator is nullable, this passes along whatever it returns,
        // including null.
        return DefaultMessagingNotificationHandler(
            notificationCreator = provideNotificationCreator(context),
            notificationDataSource = provideNotificationDataSource()
        )
    }

    /**
     * Builds a new creator on each call from ten collaborators. The context flows into the
     * resource provider, formatter, channel creator, action injector and content intent provider,
     * while the data source and id provider are the locator's shared instances. The nullable
     * return type lets an override return null.
     */
    open fun provideNotificationCreator(context: Context): MessagingNotificationCreator? = DefaultMessagingNotificationCreator(
        context = context,
        resourceProvider = provideNotificationResourceProvider(context),
        notificationDataSource = provideNotificationDataSource(),
        notificationIdProvider = provideNotificationIdProvider(),
        notificationMessageFormatter = provideNotificationMessageFormatter(context),
        userNameProvider = provideUserNameProvider(),
        notificationChannelCreator = provideNotificationChannelCreator(context),
        notificationActionInjector = provideNotificationActionInjector(context),
        timeProvider = provideTimeProvider(),
        contentIntentProvider = provideContentIntentProvider(context)
    )

    /**
     * Error notifications use their own id provider from provideNotificationErrorIdProvider, which
     * is itself built on the shared notification id provider. They share the content intent path
     * with regular notifications.
     */
    open fun provideMessagingNotificationErrorCreator(context: Context): MessagingNotificationErrorCreator? = DefaultMessagingNotificationErrorCreator(
        resourceProvider = provideNotificationResourceProvider(context),
        context = context,
        notificationErrorIdProvider = provideNotificationErrorIdProvider(context),
        timeProvider = provideTimeProvider(),
        contentIntentProvider = provideContentIntentProvider(context)
    )

    /**
     * @return - the Content Intent Provider that can be used for some Notifications.
     */
    open fun provideContentIntentProvider(context: Context): ContentIntentProvider {
        // Combines the activity class provider with the notification intent injector for this
        // context. The content intent therefore goes through the same runtime choice of injector
        // made in provideNotificationIntentInjector.
        return NotificationContentIntentProvider(
            activityClassProvider = provideActivityClassProvider(),
            notificationIntentInjector = provideNotificationIntentInjector(context),
            context = context
        )
    }

    /**
     * Builds a new center on each call. It uses the shared handler pool, a default handler for the
     * given context, the user id use case and the IO coroutine context, so notifications can be
     * dispatched to any handlers registered in the shared pool.
     */
    open fun provideNotificationCenter(context: Context): NotificationCenter = NotificationCenter(
        notificationHandlerPool = provideNotificationHandlerPool(),
        defaultNotificationHandler = provideDefaultNotificationHandler(context),
        getUserIdUseCase = provideGetUserIdUseCase(),
        coroutineContext = provideIoContext()
    )

    /**
     * Returns the private field. Overriding this redirects every consumer built here, including
     * RegisterToNotificationHandlerPool and ConversationPresenter.
     */
    open fun provideNotificationHandlerPool(): NotificationHandlerPool = notificationHandlerPool

    /**
     * The conversation injector is built first and handed to whichever notification injector is
     * chosen, so both variants add the same conversation extras.
     */
    open fun provideNotificationIntentInjector(context: Context): NotificationIntentInjector {
        val injector = provideConversationIntentInjector()
        // The choice is made at runtime on every call, from whether ClassChecker.isPresent reports
        // the named class. The knocker injector is used only when it does, and the plain injector
        // otherwise, with the same arguments.
        return if (ClassChecker.isPresent("com.oblera.knocker.android.Knocker")) {
            MessagingKnockerNotificationInjector(
                conversationIntentInjector = injector,
                context = context,
                activityClassProvider = provideActivityClassProvider()
            )
        } else {
            MessagingNotificationInjector(
                conversationIntentInjector = injector,
                context = context,
                activityClassProvider = provideActivityClassProvider()
            )
        }
    }

    /**
     * Combines the shared data source and id provider with an error id provider built for the
     * given context, so CancelNotification works from the same id provider as the creator.
     */
    open fun provideCancelNotification(context: Context): CancelNotification = CancelNotification(
        notificationDataSource = provideNotificationDataSource(),
        notificationIdProvider = provideNotificationIdProvider(),
        notificationErrorIdProvider = provideNotificationErrorIdProvider(context)
    )

    /**
     * Returns the shared field. Overriding it changes the id provider given to the creator,
     * CancelNotification and NotificationErrorIdProvider together.
     */
    open fun provideNotificationIdProvider(): NotificationIdProvider = notificationIdProvider

    /**
     * The push key and value are read from the messaging configuration each time a processor is
     * built. The processor receives a new notification center, and with it a new default handler.
     */
    open fun provideNotificationProcessor(context: Context): NotificationProcessor {
        return NotificationProcessor(
            notificationCenter = provideNotificationCenter(context),
            messagingPushKey = provideMessagingConfiguration().messagingPushKey,
            messagingPushValue = provideMessagingConfiguration().messagingPushValue
        )
    }

    /**
     * Returns the shared in-memory source. Override this, not the field, to swap the store for
     * every notification consumer at once.
     */
    open fun provideNotificationDataSource(): NotificationDataSource = notificationDataSource

    /**
     * Returns null unless an override inside this module supplies an executor. Internal visibility
     * keeps the override within the module.
     */
    internal open fun provideCustomAdapterExecutor(): Executor? = null

    /**
     * The preview presenter formats times with an elapsed-time display built for the context it is
     * given.
     */
    open fun providePictureOpenerPreviewPresenter(ui: PictureOpenerPreviewPresenter.PictureOpenerPreviewUi, context: Context): PictureOpenerPreviewPresenter =
        PictureOpenerPreviewPresenter(
            provideElapsedTimeDisplay(context),
            ui
        )

    /**
     * Builds a new resolver per call. ConversationPresenter gets its resolver here, so overriding
     * this changes how conversation errors are mapped onto ConversationPresenter.Ui.
     */
    open fun provideConversationContentErrorResolver(): ErrorResolver<ConversationPresenter.Ui> {
        return ConversationErrorResolver()
    }

    /**
     * Arguments are positional and must stay in the constructor's order. The register helper wraps
     * the shared handler pool, so this presenter registers into the same pool the notification
     * center uses.
     */
    open fun provideCounterPresenter(ui: CounterPresenter.Ui): CounterPresenter {
        return CounterPresenter(
            provideMainContext(),
            provideCountUnreadMessagesUseCase(),
            provideRtmMessageBus(),
            provideRegisterNotificationHandlerPool(),
            ui
        )
    }

    /**
     * Builds a direct reply presenter for one notification and its UI.
     */
    open fun provideDirectReplyPresenter(
        ui: DirectReplyPresenter.Ui,
        context: Context,
        notification: NotificationMessage
    ): DirectReplyPresenter {
        // The fifth argument, hashSetOf(), creates a new empty mutable set for each presenter, so
        // no two presenters share that set. The send, cancel and mark-as-read use cases are also
        // new per call, while the notification data source is shared.
        return DirectReplyPresenter(
            provideMainContext(),
            provideSendMessage(),
            provideNotificationDataSource(),
            provideRegisterNotificationHandlerPool(),
            hashSetOf(),
            provideCancelNotification(context),
            context,
            provideMarkMessageAsRead(),
            provideTrackerManager(),
            ui,
            notification
        )
    }

    /**
     * Builds the set of per-type renderer factories for this screen's bundle, Glide manager,
     * context and seen binder.
     */
    open fun provideMessageRendererFactory(
        bundle: Bundle?,
        glideRequestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder
    ): MessageRendererFactory {
        // Builds the full set first. The text factory is then requested again below, so
        // MessageRendererFactory gets a text factory inside the set and a second, separate
        // instance as its own argument.
        val rendererFactories = provideRendererFactories(
            bundle,
            glideRequestManager,
            context,
            messageSeenPresenterBinder,
        )
        return MessageRendererFactory(
            rendererFactories,
            provideTextMessageRendererFactory(glideRequestManager)
        )
    }

    /**
     * setOf keeps insertion order, so iteration runs text, image, file, location, integration,
     * system and then unread indicator. The file factory is given this locator to read its content
     * type and image resources from.
     */
    open fun provideRendererFactories(
        bundle: Bundle?,
        requestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
    ): Set<RendererFactory<*>> = setOf(
        provideTextMessageRendererFactory(requestManager),
        provideImageRendererFactory(requestManager),
        provideFileMessageRendererFactory(this, requestManager),
        provideLocationMessageRendererFactory(bundle, requestManager),
        provideIntegrationMessageRendererFactory(requestManager, context, messageSeenPresenterBinder),
        provideSystemMessageRendererFactory(requestManager, context, messageSeenPresenterBinder),
        provideUnreadIndicatorRendererFactory(requestManager)
    )

    /**
     * Builds a text renderer factory from the Glide manager and the shared image resource
     * provider. Called once by provideRendererFactories and again by
     * provideMessageRendererFactory, and also used in the location slot when location messages are
     * off.
     */
    open fun provideTextMessageRendererFactory(requestManager: RequestManager): RendererFactory<TextInMessageRenderer> {
        return TextRendererFactory(
            requestManager,
            provideMessagingImageResourceProvider()
        )
    }

    /**
     * Reads its content type provider and image resources from the locator passed in rather than
     * from this one. provideRendererFactories passes this, but a caller may pass another locator.
     */
    open fun provideFileMessageRendererFactory(
        messagingUIObjectLocator: MessagingUIObjectLocator,
        requestManager: RequestManager
    ): RendererFactory<FileInMessageRenderer> {
        return FileRendererFactory(
            messagingUIObjectLocator.provideContentTypeProvider(),
            requestManager,
            messagingUIObjectLocator.provideMessagingImageResourceProvider()
        )
    }

    /**
     * The integration presenter factory is built for the given seen binder and context, so rows
     * rendered by this factory report seen state through that binder.
     */
    open fun provideIntegrationMessageRendererFactory(
        requestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder
    ): RendererFactory<*> {
        return IntegrationRendererFactory(
            requestManager,
            provideIntegrationMessagePresenterFactory(messageSeenPresenterBinder, context)
        )
    }

    /**
     * Builds an image renderer factory from the Glide manager and the shared image resource
     * provider, for the image slot of the renderer set.
     */
    open fun provideImageRendererFactory(requestManager: RequestManager): RendererFactory<ImageInMessageRenderer> {
        return ImageRendererFactory(
            requestManager,
            provideMessagingImageResourceProvider()
        )
    }

    /**
     * Fills the location slot of the renderer set, choosing between a location renderer factory
     * and a text renderer factory.
     */
    open fun provideLocationMessageRendererFactory(
        bundle: Bundle?,
        requestManager: RequestManager
    ): RendererFactory<*> {
        // The flag is read when the factory is built. When it is false, a text renderer factory
        // fills the location slot of the renderer set, and no location validator or bitmap
        // extractor is created.
        return if (provideIsActiveLocationMessage()) {
            LocationRendererFactory(
                bundle,
                requestManager,
                provideMessagingImageResourceProvider(),
                LocationMessageValidator(provideLatLngUtil()),
                provideBitmapExtractor()
            )
        } else {
            provideTextMessageRendererFactory(requestManager)
        }
    }

    open fun provideSystemMessageRendererFactory(
        requestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder
    ): RendererFactory<*> {
        // The system message resource provider comes from the MessagingUI global rather than from
        // a provider method, so it cannot be changed by overriding a method here.
        return SystemRendererFactory(
            requestManager = requestManager,
            systemMessagePresenterFactory = provideSystemMessagePresenterFactory(messageSeenPresenterBinder, context),
            systemMessageResourceProvider = MessagingUI.systemMessageResourceProvider
        )
    }

    /**
     * The unread indicator factory uses the same image resource provider as the text, image and
     * file factories.
     */
    open fun provideUnreadIndicatorRendererFactory(requestManager: RequestManager): RendererFactory<UnreadIndicatorRenderer> =
        UnreadIndicatorRendererFactory(
            requestManager = requestManager,
            resourceProvider = provideMessagingImageResourceProvider()
        )

    /**
     * The last argument is this locator. The status printer is built for the given context.
     */
    open fun provideMessagePresenterFactory(
        binder: MessagePresenterBinder,
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
        clickListener: MessageClickListener,
        context: Context
    ): MessagePresenterFactory {
        return MessagePresenterFactory(
            binder,
            messageSeenPresenterBinder,
            clickListener,
            provideMessageStatusPrinter(context),
            this
        )
    }

    /**
     * Builds a new click handler on each call.
     */
    open fun provideMessageClickHandler(): MessageClickHandler {
        return MessageClickHandler()
    }

    /**
     * The integration provider list wraps the weakly cached configuration agent, so while that
     * agent is reachable every factory built here reads integrations from the same agent.
     */
    open fun provideIntegrationMessagePresenterFactory(
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
        context: Context
    ): IntegrationMessagePresenterFactory {
        return IntegrationMessagePresenterFactory(
            coroutineContext = provideMainContext(),
            integrationProviderList = provideIntegrationProviderList(),
            trackerManager = provideTrackerManager(),
            elapsedTimeDisplay = provideElapsedTimeDisplay(context),
            conversationRequestPublisher = provideConversationRequestPublisher(),
            messageSeenPresenterBinder = messageSeenPresenterBinder,
            messagingIntegrationMessageClickedProvider = provideMessagingIntegrationMessageClickedProvider()
        )
    }

    /**
     * Builds a new printer on each call, with an elapsed-time display for the given context.
     */
    open fun provideMessageStatusPrinter(context: Context): MessageStatusPrinter {
        return MessageStatusPrinter(
            provideElapsedTimeDisplay(context),
        )
    }

    /**
     * The URL validator, link authorizer, click provider and both URL generators are new on each
     * call. Only the publisher and, while reachable, nothing else is shared between factories.
     */
    open fun provideSystemMessagePresenterFactory(
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
        context: Context
    ): SystemMessagePresenterFactory {
        return SystemMessagePresenterFactory(
            mainContext = provideMainContext(),
            trackerManager = provideTrackerManager(),
            elapsedTimeDisplay = provideElapsedTimeDisplay(context),
            conversationRequestPublisher = provideConversationRequestPublisher(),
            messageSeenPresenterBinder = messageSeenPresenterBinder,
            messagingSystemMessageClickedProvider = provideMessagingSystemMessageClickedProvider(),
            urlValidator = provideUrlValidator(),
            messagingSystemMessageLinkAuthorizerProvider = provideMessagingSystemMessageLinkAuthorizerProvider(),
            generateCallbackUrl = provideGenerateCallbackUrl(),
            generateWebViewUrlWithCallback = provideGenerateWebViewUrlWithCallback()
        )
    }

    /**
     * Returns a builder function rather than a presenter.
     */
    open fun provideFooterPresenterFactory(): (FooterPresenter.Ui) -> FooterPresenter {
        // Each call of the returned function builds a new presenter. The avatar flag and the
        // load-partner use case are resolved at that moment, not when the function was created, so
        // a configuration change between the two is picked up.
        return { ui ->
            FooterPresenter(
                coroutineContext = provideMainContext(),
                isAvatarActive = provideIsActiveDisplayAvatarsInMessage(),
                loadPartnerFromDatabase = provideLoadPartnerFromDatabase(),
                ui = ui
            )
        }
    }

    /**
     * The trust signals provider is empty by default, so unless provideTrustSignalsProvider is
     * overridden, this presenter is fed by EmptyTrustSignalsProvider.
     */
    open fun provideTrustSignalsPresenter(ui: TrustSignalsPresenter.TrustSignalsUi): TrustSignalsPresenter {
        return TrustSignalsPresenter(
            coroutineContext = provideMainContext(),
            ui = ui,
            trustSignalsProvider = provideTrustSignalsProvider(),
            conversationRequestPublisher = provideConversationRequestPublisher(),
            loadConversationFromDatabase = provideLoadConversationFromDatabase(),
            loadPartnerFromDatabase = provideLoadPartnerFromDatabase(),
            trackerManager = provideTrackerManager()
        )
    }

    /**
     * Passes its arguments unchanged to SystemMessageWebViewFragment.create. The conversation and
     * message ids may be null, while subtype and callbackUrlToClose must be given.
     */
    open fun provideSystemMessageWebViewFragment(
        conversationId: String?,
        messageId: String?,
        subtype: String,
        callbackUrlToClose: String
    ): SystemMessageWebViewFragment = SystemMessageWebViewFragment.create(
        conversationId,
        messageId,
        subtype,
        callbackUrlToClose
    )

    /**
     * Default used by the trust signals presenter. It is separate from the
     * provideActivateTrustSignals flag, which is passed to ConversationPresenter.
     */
    open fun provideTrustSignalsProvider(): TrustSignalsProvider = EmptyTrustSignalsProvider()

    /**
     * The click provider is built for the given context. Validator, publisher and tracker come
     * from the usual providers, and the arguments are positional.
     */
    open fun provideConversationAlertActionPresenter(
        ui: ConversationAlertActionPresenter.PresenterView,
        conversationAlertActionClickUi: ConversationAlertActionClickUi,
        context: Context
    ): ConversationAlertActionPresenter {
        return ConversationAlertActionPresenter(
            provideMainContext(),
            ui,
            provideMessagingConversationAlertActionClickedProvider(context),
            conversationAlertActionClickUi,
            provideUrlValidator(),
            provideConversationRequestPublisher(),
            provideTrackerManager()
        )
    }

    /**
     * The first bottom area lists integrations before message templates, centered, with false as
     * the third constructor argument.
     */
    open fun provideConversationAreaBottomFirstConfiguration(): AreaConfiguration? {
        return AreaConfiguration(
            listOf(UiElement.Integrations, UiElement.MessageTemplates),
            AreaAlignment.Center,
            false
        )
    }

    /**
     * Returns null by default, like the first top area. Only the first bottom area has a default
     * configuration.
     */
    open fun provideConversationAreaBottomSecondConfiguration(): AreaConfiguration? = null

    /**
     * Returns null by default, so no element list is configured for the first top area unless a
     * subclass overrides this.
     */
    open fun provideConversationAreaTopFirstConfiguration(): AreaConfiguration? = null

    // endregion

    open fun provideInboxRouting(): InboxRouting = MessagingUI.inboxRouting

    /**
     * Returns the toolbar routing held by MessagingUI, not a new instance.
     */
    open fun provideInboxToolbarRouting(): InboxToolbarRouting = MessagingUI.inboxToolbarRouting

    /**
     * Builds a new validator on each call around a new MessagingLatLngUtil.
     */
    open fun provideLocationMessageValidator(): LocationMessageValidator = LocationMessageValidator(provideLatLngUtil())

    /**
     * This provider is the only entry in provideDefaultAttachmentProviders. Each call builds a new
     * provider with its own location message generator.
     */
    open fun provideLocationProvider(): AttachmentProvider {
        return MessagingLocationAttachmentProvider(
            generateLocationMessage = provideGenerateLocationDisplayMessage()
        )
    }

    /**
     * Not open. The factory is bound to the given saved-state owner.
     */
    fun provideAutoReplyConfigurationViewModelFactory(owner: SavedStateRegistryOwner): ViewModelProvider.Factory {
        return AutoReplyConfigurationViewModelFactory(owner)
    }

    /**
     * Not open. Builds a new days-of-the-week util on each call.
     */
    fun provideAutoReplyDaysOfTheWeekUtil() = AutoReplyDaysOfTheWeekUtil()

    /**
     * Read from the messaging configuration on each call. Item, action and template presenters
     * each receive the value at the time they are built.
     */
    open fun provideTimeToWaitBeforeEnableClickingInMilliseconds(): Long = provideMessagingConfiguration().timeToWaitBeforeEnableClickingInMilliseconds
    /**
     * Read from the messaging configuration on each call.
     */
    open fun provideLocationAutocompleteNumberOfLetters(): Int = provideMessagingConfiguration().locationAutocompleteNumberOfLetters
    /**
     * Read from the messaging configuration on each call, and passed to LocationViewModel when
     * that view model is built.
     */
    open fun provideLocationAutocompleteDelayTimeBetweenLettersInMilliseconds(): Long =
        provideMessagingConfiguration().locationAutocompleteDelayTimeBetweenLettersInMilliseconds

    /**
     * 24-hour "HH:mm" strings, so the default window runs from six in the morning to ten at night.
     */
    open fun provideAutoReplyDefaultStartTime(): String = "06:00"
    /**
     * End of the default auto-reply window in the same "HH:mm" form as the start.
     */
    open fun provideAutoReplyDefaultEndTime(): String = "22:00"
    /**
     * Raw resource id of the map style JSON used in dark mode.
     */
    open fun provideGoogleMapsDarkStyleJsonReference(): Int {
        return R.raw.gmaps_dark_mode_style
    }
    /**
     * Raw resource id of the map style JSON used in light mode.
     */
    open fun provideGoogleMapsLightStyleJsonReference(): Int {
        return R.raw.gmaps_light_mode_style
    }

    /**
     * Builds a new SHORT-style time formatter on each call for the default locale, so 22:00 may
     * print as "10:00 PM" in a US English locale and "22:00" in many others.
     */
    fun provideAutoReplyTimeFormat(): DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    /**
     * The string is resolved from the application context on each call.
     * SaveAutoReplyConfigurationUseCase receives the text resolved when it is built.
     */
    open fun provideDefaultAutoReplyMessage(): String = provideApplicationContext().getString(R.string.mc_auto_reply_message_default)

    /**
     * Not open. Binds the inbox view-model factory to the given saved-state owner.
     */
    fun provideInboxViewModelFactory(owner: SavedStateRegistryOwner): ViewModelProvider.Factory {
        return InboxViewModelFactory(owner)
    }

    /**
     * Read from the agent configuration when ConversationPresenter is built, and passed to it as a
     * plain Boolean.
     */
    open fun provideActivateTrustSignals(): Boolean = provideMessagingAgentConfiguration().activeTrustSignals

    /**
     * Read from the agent configuration when ConversationPresenter is built, and passed to it as a
     * plain Boolean.
     */
    open fun provideActivateAvatarInConversationToolbar(): Boolean = provideMessagingAgentConfiguration().activeDisplayAvatarInConversationToolbar

    /**
     * Builds a new provider on each call. The content intent provider, both notification intent
     * injectors, the action injector and provideConversationActivityIntent all build their
     * activity intents through it.
     */
    open fun provideActivityClassProvider(): MessagingActivityClassProvider = DefaultMessagingActivityClassProvider()

    // region agents

    // Shared instances are cached per class as weak references and rebuilt once collected.
    open fun provideInboxAgent(): InboxAgent {
        // The Class object itself is the map key, so one cache entry is kept per type.
        val key = InboxAgent::class.java
        // The lock is the cache map, which single() takes too. Inside the lock, the lookup and the
        // store happen as one step, so concurrent callers get the same instance while it is still
        // reachable. Once nothing holds it strongly it can be collected, and the next call builds
        // a fresh agent, so nothing kept inside an agent survives that gap.
        synchronized(singleInstances) {
            // The safe cast turns both a collected reference and an entry of the wrong type into
            // null, which leads to a rebuild below.
            var agent = singleInstances[key]?.get() as? InboxAgent
            if (agent == null) {
                // The agent's repository and user id use case are resolved while the lock is held.
                agent = InboxAgent(provideInboxRepository(), provideGetUserIdUseCase())
                singleInstances[key] = WeakReference(agent)
            }
            return agent
        }
    }

    /**
     * Returns the configuration agent, cached per class in the same weak map as the inbox agent.
     */
    open fun provideConfigurationAgent(): ConfigurationAgent {
        val key = ConfigurationAgent::class.java
        synchronized(singleInstances) {
            // Same weak per-class cache as the inbox agent. The integration list updater and the
            // user id use case are built while this lock is held.
            var agent = singleInstances[key]?.get() as? ConfigurationAgent
            if (agent == null) {
                // The repository call re-enters the same lock through
                // provideConfigurationRepository. JVM monitors are reentrant, so the nested
                // synchronized block does not block.
                agent = ConfigurationAgent(provideConfigurationRepository(), provideUpdateIntegrationProviderList(), provideGetUserIdUseCase())
                singleInstances[key] = WeakReference(agent)
            }
            return agent
        }
    }

    // endregion

    // region useCases
    open fun provideUpdateIntegrationProviderList(): UpdateIntegrationProviderList =
        UpdateIntegrationProviderList(provideIntegrationProviders(), provideIntegrationProviderGenerator())

    /**
     * Cached in the same weak per-class map as the agents.
     */
    open fun provideFetchConversationsUseCase(): FetchConversationsUseCase {
        val key = FetchConversationsUseCase::class.java
        synchronized(singleInstances) {
            var useCase = singleInstances[key]?.get() as? FetchConversationsUseCase
            if (useCase == null) {
                // Both dependencies are built inside the lock, and provideInboxAgent takes the
                // same monitor again, which a reentrant JVM monitor allows. The use case and the
                // list fetcher end up holding the same inbox agent while it is reachable.
                useCase = FetchConversationsUseCase(provideGetMoreConversations(), provideInboxAgent())
                singleInstances[key] = WeakReference(useCase)
            }
            return useCase
        }
    }

    /**
     * Delegates to the base class's provideDeleteConversationUseCase, so overriding either one
     * changes what ConversationPresenter receives.
     */
    open fun provideDeleteConversation(): DeleteConversationUseCase = provideDeleteConversationUseCase()

    /**
     * Builds a new DeleteMessage on each call over the messaging agent from the base locator.
     */
    open fun provideDeleteMessage(): DeleteMessage = DeleteMessage(provideMessagingAgent())

    /**
     * provideFileAgent builds a new agent on every call, so each DownloadFile has its own file
     * agent.
     */
    open fun provideDownloadFile(): DownloadFile = DownloadFile(provideFileAgent())

    /**
     * Builds a new MarkConversationAsRead on each call over the messaging agent from the base
     * locator.
     */
    open fun provideMarkConversationAsRead(): MarkConversationAsRead = MarkConversationAsRead(provideMessagingAgent())

    /**
     * Builds a new checker on each call. It receives the inbox repository directly rather than the
     * cached inbox agent.
     */
    open fun provideCheckCacheConversations(): CheckCacheConversations = CheckCacheConversations(
        inboxRepository = provideInboxRepository(),
        getUserIdUseCase = provideGetUserIdUseCase()
    )

    /**
     * Cached weakly per class, like the agents, so concurrent callers get the same alert while it
     * is reachable.
     */
    open fun provideDeleteConversationAlert(): DeleteConversationAlert {
        val key = DeleteConversationAlert::class.java
        synchronized(singleInstances) {
            var alert = singleInstances[key]?.get() as? DeleteConversationAlert
            if (alert == null) {
                alert = DeleteConversationAlert(
                    conversationAlertRepository = provideConversationAlertRepository(),
                    getUserIdUseCase = provideGetUserIdUseCase()
                )
                singleInstances[key] = WeakReference(alert)
            }
            return alert
        }
    }

    /**
     * The header provider is nullable, and null is the default, so the use case is built without a
     * header provider unless a subclass supplies one.
     */
    open fun provideGetConversationHeaderUseCase(): GetConversationHeaderUseCase = GetConversationHeaderUseCase(
        conversationHeaderProvider = provideConversationHeaderProvider()
    )

    /**
     * Returns null by default. Override it to give GetConversationHeaderUseCase a header source.
     */
    open fun provideConversationHeaderProvider(): ConversationHeaderProvider? = null

    /**
     * Cached weakly per class. While the instance is reachable, every ConversationPresenter gets
     * the same GetTrustSignals.
     */
    open fun provideGetTrustSignals(): GetTrustSignals {
        val key = GetTrustSignals::class.java
        synchronized(singleInstances) {
            var signals = singleInstances[key]?.get() as? GetTrustSignals
            if (signals == null) {
                signals = GetTrustSignals(
                    trustSignalsRepository = provideTrustSignalsRepository()
                )
                singleInstances[key] = WeakReference(signals)
            }
            return signals
        }
    }

    /**
     * The flag is read once, when the use case is built, and the use case keeps that value.
     */
    open fun provideAddUnreadMessagesIndicatorToMessageListIfNeededUseCase(): AddUnreadMessagesIndicatorIfNeededUseCase = AddUnreadMessagesIndicatorIfNeededUseCase(
        isEnabled = provideMessagingAgentConfiguration().activeUnreadMessagesIndicator
    )

    /**
     * Builds a new use case on each call around the weakly cached inbox agent, so use cases built
     * while the agent is reachable share it.
     */
    open fun provideLoadConversationAndPartnerListFromDatabase(): LoadConversationAndPartnerListFromDatabase = LoadConversationAndPartnerListFromDatabase(
        inboxAgent = provideInboxAgent()
    )

    /**
     * Builds a new use case on each call around the weakly cached configuration agent.
     */
    open fun provideGetConfiguration(): GetConfiguration = GetConfiguration(
        configurationAgent = provideConfigurationAgent()
    )

    /**
     * Builds a new generator on each call. System presenter factories and integration item
     * presenters each get their own.
     */
    open fun provideGenerateCallbackUrl(): GenerateCallbackUrl = GenerateCallbackUrl()

    /**
     * Builds a new use case on each call over the base partner repository.
     */
    open fun provideGetPartnerFromConversationId(): GetPartnerFromConversationId = GetPartnerFromConversationId(
        partnerRepository = providePartnerRepository()
    )

    /**
     * Builds a new generator on each call. System presenter factories and the web view presenter
     * each get their own.
     */
    open fun provideGenerateWebViewUrlWithCallback(): GenerateWebViewUrlWithCallback = GenerateWebViewUrlWithCallback()

    /**
     * Builds its partner lookup from provideLoadPartnerFromDatabase, so overriding that provider
     * changes this one too.
     */
    open fun provideConversationRequestFromConversationModel(): ConversationRequestFromConversationModel =
        ConversationRequestFromConversationModel(provideLoadPartnerFromDatabase())

    // endregion

    // region services
    open fun provideInitializeConversationListMessages(): InitializeConversationListMessages = InitializeConversationListMessages()
    // endregion

    // region utils

    open fun provideBitmapExtractor(): BitmapExtractor = createBitMapExtractor()

    /**
     * Returns the lazy field, so the same camera provider appears in the mapper, the form list and
     * anywhere else this is called.
     */
    open fun provideCameraAttachmentProvider(): AttachmentProvider = cameraAttachmentProvider

    /**
     * Builds a new opener on each call from the base authority, URI provider and content type
     * provider.
     */
    open fun provideFileOpener(): FileOpener =
        MessagingExternalFileOpener(provideAuthority(), provideUriProvider(), provideContentTypeProvider())

    /**
     * Read from the messaging configuration on each call. Item presenters and the forward message
     * provider get the value current when they are built.
     */
    open fun provideIntegrationIconUrlExtension(): String {
        return provideMessagingConfiguration().integrationIconUrlExtension
    }

    /**
     * A new provider per call. The picture and document attachment providers each get their own,
     * built on the same base directory, content type provider and prefix.
     */
    open fun provideTemporaryFileProvider(): TemporaryFileProvider = MessagingTemporaryFileProvider(
        directory = provideDirectory(),
        contentTypeProvider = provideContentTypeProvider(),
        filePrefix = provideFilePrefix()
    )

    /**
     * Builds a new highlight view manager on each call.
     */
    open fun provideHighlightViewManager(): HighlightViewManager =
        HighlightViewManager()

    /**
     * Builds a new presenter on each call, passing the intent, context and UI straight through.
     */
    open fun provideDocumentPreviewDialogPresenter(intent: Intent, context: Context, ui: DocumentPreviewDialogPresenter.Ui): DocumentPreviewDialogPresenter =
        DocumentPreviewDialogPresenter(intent, context, ui)

    /**
     * Builds a new validator on each call. The system presenter factory and the alert presenter
     * each get their own.
     */
    open fun provideUrlValidator(): UrlValidator = UrlValidator()

    // endregion

    // region resources

    open fun provideMessagingImageResourceProvider(): MessagingImageResourceProvider = MessagingUI.imageResourceProvider

    // endregion

    // region data

    open fun provideReportApiClient(): ReportApiClient {
        // The Class object serves as the cache key and the interface handed to the REST
        // builder. The client is built once per reachable lifetime rather than on every report
        // call.
        val key = ReportApiClient::class.java
        // Taking the map's lock makes the lookup, build and store one step, so concurrent first
        // callers do not each build a client.
        synchronized(singleInstances) {
            var client = singleInstances[key]?.get() as? ReportApiClient
            if (client == null) {
                // The client is built through the base REST builder while the lock is held.
                client = provideMessagingRestBuilder().build(key)
                singleInstances[key] = WeakReference(client)
            }
            return client
        }
    }

    /**
     * The report cache uses the base SharedPreferences together with the locator's single Gson.
     */
    open fun provideReportLocalDataSource(): ReportLocalDataSource {
        return ReportLocalDataSource(
            sharedPreferences = provideSharedPreferences(),
            gson = provideGson()
        )
    }

    /**
     * Returns the lazy field. The integration item presenters and the reply bar presenter both get
     * this same instance.
     */
    open fun provideHighlightViewDataSource(): HighlightViewDataSource = highlightViewDataSource

    // endregion

    // region integrations

    open fun provideIntegrationItemPresenter(
        ui: IntegrationItemPresenter.Ui,
        integrationHighlight: IntegrationItemPresenter.IntegrationHighlight,
        integrationUi: IntegrationClickUi,
        position: Int
    ): IntegrationItemPresenter =
        IntegrationItemPresenter(
            coroutineContext = provideMainContext(),
            getIntegrationContextByName = provideGetIntegrationActionByName(),
            getIntegrationFlowUrl = provideGetIntegrationFlow(),
            ui = ui,
            highlightViewDataSource = provideHighlightViewDataSource(),
            integrationHighlight = integrationHighlight,
            integrationUi = integrationUi,
            trackerManager = provideTrackerManager(),
            generateCallbackUrl = provideGenerateCallbackUrl(),
            integrationIconUrlExtension = provideIntegrationIconUrlExtension(),
            loadConversationFromDatabase = provideLoadConversationFromDatabase(),
            updateConversationRequest = provideUpdateConversationRequest(),
            loadPartnerFromDatabase = provideLoadPartnerFromDatabase(),
            conversationRequestPublisher = provideConversationRequestPublisher(),
            area = position,
            timeToWaitBeforeEnableClickingInMilliseconds = provideTimeToWaitBeforeEnableClickingInMilliseconds(),
            currentTime = provideTimeProvider(),
            messagingIntegrationClickedProvider = provideMessagingIntegrationClickedProvider(),
            getOpenIntegration = provideOpenIntegration(),
            persistOpenIntegration = providePersistOpenIntegration(),
            hasToShowHighlight = provideHasToShowHighlight(),
            persistHighlightWhenClosed = providePersistHighlightIsClosed()
        )

    /**
     * Uses the same click delay and time provider as the item and template presenters, read when
     * this presenter is built.
     */
    open fun provideIntegrationItemActionPresenter(integrationUi: IntegrationClickUi): IntegrationActionItemPresenter =
        IntegrationActionItemPresenter(
            coroutineContext = provideMainContext(),
            integrationProviderList = provideIntegrationProviderList(),
            trackerManager = provideTrackerManager(),
            integrationClickUi = integrationUi,
            timeToWaitBeforeEnableClickingInMilliseconds = provideTimeToWaitBeforeEnableClickingInMilliseconds(),
            currentTime = provideTimeProvider(),
            messagingIntegrationActionClickedProvider = provideMessagingIntegrationActionClickedProvider(),
            conversationRequestPublisher = provideConversationRequestPublisher()
        )

    /**
     * The request authorizer and the dismiss-modal provider come from MessagingUI globals, and the
     * URL-with-callback generator is built new for this presenter.
     */
    open fun provideIntegrationWebViewPresenter(
        ui: IntegrationWebViewPresenter.IntegrationWebViewUi,
        url: String?,
        title: String?,
        subtype: String?
    ): IntegrationWebViewPresenter =
        IntegrationWebViewPresenter(
            context = provideMainContext(),
            generateWebViewUrlWithCallback = provideGenerateWebViewUrlWithCallback(),
            integrationRequestAuthorizerProvider = MessagingUI.integrationsRequestAuthorizer,
            trackerManager = provideTrackerManager(),
            ui = ui,
            integrationName = url,
            integrationFlow = title,
            integrationCallback = subtype,
            conversationRequestPublisher = provideConversationRequestPublisher(),
            integrationDismissModalProvider = MessagingUI.integrationDismissModalProvider
        )

    // endregion

    // region gson

    open fun provideGson(): Gson = gson

    // endregion

    // region notification

    open fun provideNotificationActionInjector(context: Context): NotificationActionInjector = MessagingNotificationActionInjector(
        context = context,
        activityClassProvider = provideActivityClassProvider(),
        resourceProvider = provideNotificationResourceProvider(context),
        timeProvider = provideTimeProvider()
    )

    /**
     * The resource provider is built new here because provideNotificationResourceProvider returns
     * a new instance on each call.
     */
    open fun provideNotificationChannelCreator(context: Context): NotificationChannelCreator = MessagingNotificationChannelCreator(
        resourceProvider = provideNotificationResourceProvider(context),
        context = context
    )

    /**
     * The error id provider wraps the shared notification id provider.
     */
    open fun provideNotificationErrorIdProvider(context: Context): NotificationErrorIdProvider = NotificationErrorIdProvider(
        resourceProvider = provideNotificationResourceProvider(context),
        context = context,
        notificationIdProvider = provideNotificationIdProvider()
    )

    /**
     * The formatter calls provideUserNameProvider again, so it may get a different provider object
     * from the one given to the creator, or null.
     */
    open fun provideNotificationMessageFormatter(context: Context): NotificationMessageFormatter = NotificationMessageFormatter(
        context = context,
        userNameProvider = provideUserNameProvider()
    )

    /**
     * The shared data source is combined with a new MarkMessageAsRead over the base messaging
     * agent.
     */
    open fun provideMarkNotificationAsRead(): MarkNotificationAsRead = MarkNotificationAsRead(
        notificationDataSource = provideNotificationDataSource(),
        markMessageAsRead = provideMarkMessageAsRead()
    )

    /**
     * Each SendMessage gets its own FileAgent, since provideFileAgent builds a new one on every
     * call. The DAO and conversation-existence dependencies come from the base locator.
     */
    open fun provideSendMessage(): SendMessage = SendMessage(
        messagingAgent = provideMessagingAgent(),
        fileAgent = provideFileAgent(),
        generateMessage = provideGenerateMessage(),
        updateMessageDAO = provideUpdateMessageDAO(),
        doesConversationExist = provideConversationExist()
    )

    /**
     * DirectReply gets a new SendMessage but the shared notification data source, so replies from
     * notifications use the same store the notification creator uses.
     */
    open fun provideDirectReply(): DirectReply = DirectReply(
        sendMessage = provideSendMessage(),
        notificationDataSource = provideNotificationDataSource()
    )

    // endregion

    // region location

    open fun providePlacesDatasource(): PlacesDatasource {
        // Builds a new Places data source on each call from the base Places client.
        return GooglePlacesDatasource(placesClient = providePlacesClient())
    }

    open fun provideLocationDatasource(): LocationDatasource {
        // Arguments are positional: geocode key, location REST API, then Places source. Each call
        // builds a new Places source too.
        return LocationDatasource(provideGeocodeApiKey(), provideLocationApiRest(), providePlacesDatasource())
    }

    /**
     * Combines a location extractor, conversation generator, insert DAO and timestamp id generator
     * into a location message generator, all new per call.
     */
    open fun provideGenerateLocationDisplayMessage(): GenerateLocationMessage = GenerateLocationMessage(
        locationExtractor = provideLocationExtractor(),
        conversationExtractor = provideConversationAndPartnerGenerator(),
        insertMessageDAO = provideInsertMessageDAO(),
        generateNewMessageTimestampId = provideGenerateNewMessageTimestampId()
    )

    /**
     * The geocoder and a new LocationDatasource run on the IO coroutine context.
     */
    open fun provideGenerateLocationAddress(): GenerateLocationAddressUseCase =
        GenerateLocationAddressUseCase(provideGeoCoder(), provideLocationDatasource(), provideIoContext())

    /**
     * Builds its own LocationDatasource, separate from the one used by the address use case.
     */
    open fun provideFetchPlaceUseCase(): FetchPlaceUseCase = FetchPlaceUseCase(provideLocationDatasource())

    /**
     * Also builds its own LocationDatasource, so the three location use cases in LocationViewModel
     * share none.
     */
    open fun provideGetLocationAutocompletePredictions(): GetLocationAutocompletePredictions =
        GetLocationAutocompletePredictions(provideLocationDatasource())

    /**
     * Not open; returns a factory rather than a view model.
     */
    fun provideLocationViewModel(): ViewModelProvider.Factory {
        // The initializer block runs only when the factory creates the view model, so all four
        // dependencies are resolved then, not when this method is called.
        return viewModelFactory {
            // The factory knows only LocationViewModel, so asking it for any other class makes
            // viewModelFactory's factory throw IllegalArgumentException.
            addInitializer(LocationViewModel::class) {
                LocationViewModel(
                    locationAutocompleteDelayTimeBetweenLettersInMilliseconds = provideLocationAutocompleteDelayTimeBetweenLettersInMilliseconds(),
                    generateLocationAddressUseCase = provideGenerateLocationAddress(),
                    fetchPlaceUseCase = provideFetchPlaceUseCase(),
                    getLocationAutocompletePredictions = provideGetLocationAutocompletePredictions()
                )
            }
        }
    }

    // endregion

    open fun providePersistOpenIntegration(): PersistOpenIntegration {
        // Wraps a new repository over the SharedPreferences-backed data source.
        return PersistOpenIntegration(provideOpenIntegrationRepository())
    }

    /**
     * Builds a new repository on each call, so the get and persist use cases each get their own.
     */
    open fun provideOpenIntegrationRepository(): OpenIntegrationRepository = OpenIntegrationRepository(provideIntegrationDataSource())

    /**
     * Both use cases end up storing through provideSharedPreferences.
     */
    open fun provideIntegrationDataSource(): OpenIntegrationDataSource = SharedPreferencesOpenIntegrationDataSource(provideSharedPreferences())

    /**
     * Reads through a new repository over the same SharedPreferences-backed source that
     * PersistOpenIntegration writes to.
     */
    open fun provideOpenIntegration(): GetOpenIntegration = GetOpenIntegration(provideOpenIntegrationRepository())

    /**
     * Builds a new location extractor on each call.
     */
    open fun provideLocationExtractor(): LocationExtractor = LocationExtractor()

    /**
     * Builds a new MessagingLatLngUtil on each call. The location renderer and both location
     * validators each get their own.
     */
    open fun provideLatLngUtil(): LatLngUtil = MessagingLatLngUtil()

    /**
     * The camera provider is the shared lazy one, while the picture and document providers are
     * new. The other providers list is just the location provider by default.
     */
    open fun provideListAttachmentMapper(): ListAttachmentMapper {
        return ListAttachmentMapper(
            cameraProvider = provideCameraAttachmentProvider(),
            imageProvider = providePictureAttachmentProvider(),
            fileProvider = provideDocumentAttachmentProvider(),
            otherProviders = provideDefaultAttachmentProviders()
        )
    }

    /**
     * The scope is new per call. CoroutineScope adds a Job when the context has none, so this
     * scope is separate from any caller's scope.
     */
    open fun provideDeleteEmptyConversationsFromDatabase(): DeleteEmptyConversationsFromDatabase = DeleteEmptyConversationsFromDatabase(
        inboxRepository = provideInboxRepository(),
        deleteConversationDAO = provideDeleteConversationDAO(),
        conversationRequestFromDatabase = provideConversationRequestFromConversationModel(),
        scope = CoroutineScope(provideIoContext())
    )

    /**
     * Builds a new helper on each call, always around provideNotificationHandlerPool, so every
     * helper registers into the same pool.
     */
    open fun provideRegisterNotificationHandlerPool(): RegisterToNotificationHandlerPool =
        RegisterToNotificationHandlerPool(provideNotificationHandlerPool())

    /**
     * Builds a new MarkMessageAsRead on each call over the base messaging agent.
     */
    open fun provideMarkMessageAsRead(): MarkMessageAsRead = MarkMessageAsRead(provideMessagingAgent())

    /**
     * Combines the base messaging agent with the weakly cached inbox agent.
     */
    open fun provideMarkUnreadConversationsAsRead(): MarkUnreadConversationsAsRead = MarkUnreadConversationsAsRead(provideMessagingAgent(), provideInboxAgent())

    /**
     * In context addition, elements on the right replace elements with the same key on the left.
     * The IO context's elements therefore win, and the caller's other elements, such as its Job,
     * are kept unless the IO context carries one.
     */
    open fun providePreviousMessages(scope: CoroutineScope): GetPreviousMessages = GetPreviousMessages(
        provideConversationRepository(),
        provideMessagingAgent(),
        CoroutineScope(scope.coroutineContext + provideIoContext())
    )

    /**
     * Builds GetIdleMessages over the messaging agent and message DAO. ConversationPresenter
     * receives it from here.
     */
    open fun provideSendIdleMessages(): GetIdleMessages = GetIdleMessages(provideMessagingAgent(), provideGetMessageDAO())

    /**
     * GetMessages gets a new UpdateConversationRequest built over the conversation and partner
     * repositories.
     */
    open fun provideGetMessages(): GetMessages = GetMessages(provideMessagingAgent(), provideUpdateConversationRequest())

    /**
     * Builds a new LoadMessageFromDatabase on each call over the base messaging agent.
     */
    open fun provideGetMessageInDatabase(): LoadMessageFromDatabase = LoadMessageFromDatabase(provideMessagingAgent())

    /**
     * Builds its message lookup from provideGetMessageInDatabase.
     */
    open fun provideIsFirstUserMessage(): IsFirstUserMessage = IsFirstUserMessage(provideGetMessageInDatabase())

    /**
     * Wraps the base message DAO. Both GetNewMessages and GetMessageTemplateList get their own
     * wrapper.
     */
    open fun provideGetNewestMessageWithServerIdDAO(): GetNewestMessageWithServerIdDAO = GetNewestMessageWithServerIdDAO(provideMessageDao())

    /**
     * Combines the messaging agent, the conversation repository and a newest-message DAO wrapper.
     */
    open fun provideGetNewMessages(): GetNewMessages =
        GetNewMessages(
            messagingAgent = provideMessagingAgent(),
            conversationRepository = provideConversationRepository(),
            newestMessageWithServerIdDAO = provideGetNewestMessageWithServerIdDAO()
        )

    /**
     * Uses the weakly cached inbox agent. When called from provideFetchConversationsUseCase, it
     * runs while that method holds the map's lock.
     */
    open fun provideGetMoreConversations(): GetMoreConversationList = GetMoreConversationList(provideInboxAgent(), provideUpdateConversationDAO())

    /**
     * Builds a new UpdateConversationRequest on each call over the base conversation and partner
     * repositories.
     */
    open fun provideUpdateConversationRequest(): UpdateConversationRequest =
        UpdateConversationRequest(
            conversationRepository = provideConversationRepository(),
            partnerRepository = providePartnerRepository()
        )

    /**
     * Builds a new HasIntegrationsOngoing on each call over the base conversation repository.
     */
    open fun provideHasIntegrationOnGoing(): HasIntegrationsOngoing = HasIntegrationsOngoing(provideConversationRepository())

    // region conversation
    open fun provideGetIntegrationByName(): GetIntegrationByName = GetIntegrationByName()

    /**
     * The icon list may be null, and it is read from MessagingUI each time this use case is built.
     */
    open fun provideGetIconForIntegration(): GetIconForIntegration = GetIconForIntegration(integrationIcons = provideIntegrationIconList())

    /**
     * Builds a new GetIntegrationContextByName on each call.
     */
    open fun provideGetIntegrationActionByName(): GetIntegrationContextByName = GetIntegrationContextByName()

    /**
     * Builds an activity intent for a conversation that is described by item, type, partner and
     * subject data.
     */
    open fun provideConversationActivityIntent(
        context: Context,
        createConversationData: CreateConversationData,
        itemData: ItemData? = null,
        extraTrackingData: ExtraTrackingData? = null
    ): Intent {
        // The bare intent comes from the one-argument overload, and the conversation injector then
        // adds the creation data, item data and tracking data.
        return provideConversationIntentInjector()
            .execute(provideConversationActivityIntent(context), createConversationData, itemData, extraTrackingData)
    }

    /**
     * Entry point used when only creation data is known.
     */
    open fun provideConversationPresenter(
        createConversationData: CreateConversationData,
        enterToConversation: Boolean,
        conversationExtraTrackingData: ExtraTrackingData?,
        conversationUi: ConversationPresenter.Ui
    ): ConversationPresenter {
        // The request is derived with toConversationRequest. The creation data is also passed as
        // the last argument, which is where the presenter gets its subject.
        return provideConversationPresenter(
            createConversationData.toConversationRequest(),
            enterToConversation,
            conversationExtraTrackingData,
            conversationUi,
            createConversationData
        )
    }

    /**
     * Builds an activity intent for an existing conversation id, with an optional partner id.
     */
    open fun provideConversationActivityIntent(
        context: Context,
        conversationId: String,
        partnerId: String? = null,
        itemData: ItemData? = null,
        extraTrackingData: ExtraTrackingData? = null
    ): Intent {
        // Same base intent, with the conversation id, optional partner id, item data and tracking
        // data added by the injector.
        return provideConversationIntentInjector()
            .execute(provideConversationActivityIntent(context), conversationId, partnerId, itemData, extraTrackingData)
    }

    /**
     * Builds the presenter from an existing conversation request plus a partner id and subject.
     */
    open fun provideConversationPresenter(
        conversationRequest: ConversationRequest,
        partnerId: String?,
        enterToConversation: Boolean,
        conversationSubject: String?,
        conversationExtraTrackingData: ExtraTrackingData?,
        conversationUi: ConversationPresenter.Ui
    ): ConversationPresenter {
        // Precondition: itemId, itemType and partnerId must all be non-null, or the !! operator
        // throws NullPointerException before any presenter is built.
        val itemId = conversationRequest.itemId!!
        val itemType = conversationRequest.itemType!!

        // The presenter receives the request rebuilt by toConversationRequest from these four
        // values, not the request passed in. For example, a request with itemId "i1" and itemType
        // "t" and partner "p1" becomes creation data with those values and the given subject.
        return provideConversationPresenter(
            CreateConversationData(
                itemId = itemId,
                itemType = itemType,
                partnerId = partnerId!!,
                subject = conversationSubject
            ),
            enterToConversation,
            conversationExtraTrackingData,
            conversationUi
        )
    }

    /**
     * Core overload that the others funnel into. When createConversationData is absent, the
     * presenter gets null both as its subject and as its creation data.
     */
    open fun provideConversationPresenter(
        conversationRequest: ConversationRequest,
        enterToConversation: Boolean,
        conversationExtraTrackingData: ExtraTrackingData?,
        conversationUi: ConversationPresenter.Ui,
        createConversationData: CreateConversationData? = null
    ): ConversationPresenter {
        // Around fifty positional arguments. Their order must match the ConversationPresenter
        // constructor exactly, because several neighbours share types, such as the Boolean flags
        // near the end. Most use cases are new per call, while the handler pool, publisher and the
        // weakly cached ones are shared.
        return ConversationPresenter(
            provideMainContext(),
            conversationUi,
            conversationRequest,
            provideItemInfoInterface(),
            provideGetMessages(),
            provideGetNewMessages(),
            provideSendIdleMessages(),
            provideConnectivityTracker(),
            provideBlockUserUseCase(),
            provideIsBlockedUseCase(),
            provideDeleteConversation(),
            provideCountUnreadMessagesUseCase(),
            provideNotificationHandlerPool(),
            createConversationData?.subject,
            provideSendEvent(),
            provideFileOpener(),
            createConversationData,
            provideGetConversationHeaderUseCase(),
            provideGenerateMessage(),
            provideAttachmentProviders(),
            conversationExtraTrackingData,
            provideConversationContentErrorResolver(),
            provideTimeProvider(),
            provideMarkMessageAsRead(),
            provideMarkConversationAsRead(),
            provideGetMessageInDatabase(),
            provideLoadConversationFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideUpdateConversationRequest(),
            provideRegisterToRtmEvents(),
            provideHasIntegrationOnGoing(),
            provideRtmMessageBus(),
            provideTrackerManager(),
            provideConversationRequestPublisher(),
            provideConversationToolbarMenuProvider(),
            provideCheckCacheConversations(),
            enterToConversation,
            provideGetMessageTemplateList(),
            provideHideMessageTemplateList(),
            provideDeleteConversationAlert(),
            provideGetTrustSignals(),
            provideGetUserIdUseCase(),
            provideDeleteMessage(),
            provideAddUnreadMessagesIndicatorToMessageListIfNeededUseCase(),
            provideShouldShowConfirmShareMessageUseCase(),
            provideIsConfirmShareMessageEnabledUseCase(),
            provideActivateTrustSignals(),
            provideActivateAvatarInConversationToolbar(),
            provideIsActiveMessageForwarding(),
            provideIoContext()
        )
    }

    /**
     * The base intent comes from the activity class provider. Both richer overloads start from
     * this one.
     */
    open fun provideConversationActivityIntent(context: Context): Intent {
        return provideActivityClassProvider().getConversationActivityIntent(context)
    }

    // endregion

    open fun provideMessageTemplateLanguage(): String? = null

    /**
     * Delegates to ReportUserActivity.newIntent with the partner, item type and item id.
     */
    open fun provideReportUserActivityIntent(context: Context, partnerId: String, itemType: String, itemId: String): Intent {
        return ReportUserActivity.newIntent(context, partnerId, itemType, itemId)
    }

    /**
     * Not open. The caller supplies the coroutine scope and saved-state handle, and the locator
     * adds the use cases.
     */
    fun provideReportUserViewModel(
        scope: CoroutineScope,
        handle: SavedStateHandle,
        partnerId: String,
        itemId: String,
        itemType: String
    ): ReportUserViewModel {
        // Both report use cases reach the same weakly cached ReportApiClient while it is
        // reachable.
        return ReportUserViewModel(
            scope = scope,
            handle = handle,
            partnerId = partnerId,
            itemId = itemId,
            itemType = itemType,
            getReportReasonsUseCase = provideGetReportReasonsUseCase(),
            submitReportUserUseCase = provideSubmitReportUserUseCase(),
            isBlockedUseCase = provideIsBlockedUseCase()
        )
    }

    /**
     * Uses the cached report client together with the user id use case and tracker.
     */
    open fun provideSubmitReportUserUseCase(): SubmitReportUserUseCase = SubmitReportUserUseCase(
        reportApiClient = provideReportApiClient(),
        getUserIdUseCase = provideGetUserIdUseCase(),
        trackerManager = provideTrackerManager()
    )

    /**
     * Reasons come through the cached report client, with a local data source and time provider.
     */
    open fun provideGetReportReasonsUseCase(): GetReportReasonsUseCase = GetReportReasonsUseCase(
        getUserIdUseCase = provideGetUserIdUseCase(),
        reportApiClient = provideReportApiClient(),
        reportLocalDataSource = provideReportLocalDataSource(),
        timeProvider = provideTimeProvider()
    )

    /**
     * Builds a new partner loader on each call over the base partner repository. Many presenters
     * and use cases get their own.
     */
    open fun provideLoadPartnerFromDatabase(): LoadPartnerFromDatabase = LoadPartnerFromDatabase(providePartnerRepository())

    /**
     * Combines the highlight repository, shared publisher and conversation and partner loaders.
     */
    open fun provideHasToShowHighlight(): HasToShowHighlight = HasToShowHighlight(
        highlightRepository = provideHighlightRepository(),
        conversationRequestPublisher = provideConversationRequestPublisher(),
        loadPartnerFromDatabase = provideLoadPartnerFromDatabase(),
        loadConversationFromDatabase = provideLoadConversationFromDatabase()
    )

    /**
     * Writes through the same base highlight repository that HasToShowHighlight reads.
     */
    open fun providePersistHighlightIsClosed(): PersistHighlightWhenClosed = PersistHighlightWhenClosed(
        highlightRepository = provideHighlightRepository()
    )

    /**
     * Reads auto-reply settings through the base API client for the current user id.
     */
    open fun provideGetAutoReplyConfigurationUseCase(): GetAutoReplyConfigurationUseCase =
        GetAutoReplyConfigurationUseCase(provideAutoReplyApiClient(), provideGetUserIdUseCase())

    /**
     * The default message is resolved from resources when this use case is built.
     */
    open fun provideSaveAutoReplyConfigurationUseCase(): SaveAutoReplyConfigurationUseCase = SaveAutoReplyConfigurationUseCase(
        autoReplyApiClient = provideAutoReplyApiClient(),
        getUserIdUseCase = provideGetUserIdUseCase(),
        defaultAutoReplyMessage = provideDefaultAutoReplyMessage()
    )

    /**
     * Builds a new CreateDateFromTimeIntervalUseCase on each call.
     */
    open fun provideCreateDateFromTimeIntervalUseCase(): CreateDateFromTimeIntervalUseCase = CreateDateFromTimeIntervalUseCase()

    /**
     * The auto-reply flag is read when this use case is built and passed as a plain Boolean.
     */
    open fun provideGetAutoReplyBarDataUseCase(): GetAutoReplyBarDataUseCase {
        return GetAutoReplyBarDataUseCase(
            provideGetAutoReplyConfigurationUseCase(),
            provideCreateDateFromTimeIntervalUseCase(),
            provideIsActiveAutoReplyConfiguration()
        )
    }

    /**
     * Each upload gets its own repository from FileAgentFactory. A new agent is built on every
     * call, with image limits read from the configuration at that moment.
     */
    open fun provideFileAgent(): FileAgent = FileAgent(
        uploadFileFactory = FileAgentFactory,
        credentialsRepository = provideCredentialsRepository(),
        downloadFileRepository = provideDownloadFileRepository(),
        updateMessageDAO = provideUpdateMessageDAO(),
        subscriptionPool = provideSubscriptionPool(),
        contentTypeProvider = provideContentTypeProvider(),
        optimizeImage = provideOptimizeImage(),
        attachmentMaxImageResolution = provideAttachmentImageMaxResolution(),
        attachmentImageCompressionQuality = provideAttachmentImageCompressionQuality(),
        getUserIdUseCase = provideGetUserIdUseCase()
    )

    /**
     * Read from the messaging configuration each time a FileAgent is built.
     */
    open fun provideAttachmentImageMaxResolution(): Float {
        return provideMessagingConfiguration().attachmentImageMaxResolution
    }

    /**
     * Read from the messaging configuration each time a FileAgent is built.
     */
    open fun provideAttachmentImageCompressionQuality(): Int {
        return provideMessagingConfiguration().attachmentImageCompressionQuality
    }

    /**
     * Builds a new CacheDownloadPriorityManager on each call.
     */
    open fun provideDownloadPriorityManager(): DownloadPriorityManager {
        return CacheDownloadPriorityManager()
    }

    /**
     * Cached weakly per class. It is also reached from inside provideConfigurationAgent's lock,
     * which is a reentrant acquisition of the same monitor.
     */
    open fun provideConfigurationRepository(): ConfigurationRepository {
        val key = ConfigurationRepository::class.java
        synchronized(singleInstances) {
            var repository = singleInstances[key]?.get() as? ConfigurationRepository
            if (repository == null) {
                // The mem-cache provider's result is cast, so an override of
                // provideMemCacheConfigurationDataSource must still return a
                // MemCacheConfigurationDataSource, or this throws ClassCastException. The third
                // argument is 20 minutes in milliseconds, 1,200,000.
                repository = ConfigurationRepository(
                    provideConfigurationApiClient(),
                    provideMemCacheConfigurationDataSource() as MemCacheConfigurationDataSource,
                    TimeUnit.MINUTES.toMillis(20),
                    provideTimeProvider()
                )
                singleInstances[key] = WeakReference(repository)
            }
            return repository
        }
    }

    /**
     * Checks attachment status through the base message read and update DAOs.
     */
    open fun provideValidateAttachmentStatus(): ValidateAttachmentStatus {
        return ValidateAttachmentStatus(
            messageDAO = provideGetMessageDAO(),
            updateMessageDAO = provideUpdateMessageDAO()
        )
    }

    /**
     * Pairs a disk cache source with an API source, both new per call.
     */
    open fun provideDownloadFileRepository(): DownloadFileRepository = DownloadFileRepository(
        diskCacheDataSource = provideDiskCacheFileDataSource(),
        apiClient = provideApiClientDownloadFileDataSource()
    )

    /**
     * Combines the base file manager and update DAO with the IO coroutine context.
     */
    open fun provideDiskCacheFileDataSource(): DownloadFileDiskCacheDataSource = DownloadFileDiskCacheDataSource(
        fileManager = provideFileManager(),
        updateMessageDAO = provideUpdateMessageDAO(),
        coroutineContext = provideIoContext()
    )

    /**
     * Holds only the location provider by default. The reply bar, the attachment mapper and
     * provideAttachmentProviders all build on this list.
     */
    open fun provideDefaultAttachmentProviders(): List<AttachmentProvider> = listOf(
        provideLocationProvider()
    )

    /**
     * Order is camera, document, picture. The camera entry is the shared lazy one, and the other
     * two are new.
     */
    open fun provideFormAttachmentProviders(): List<AttachmentProvider> = listOf(
        provideCameraAttachmentProvider(),
        provideDocumentAttachmentProvider(),
        providePictureAttachmentProvider()
    )

    /**
     * Each call builds a provider with its own temporary file provider, on the IO coroutine
     * context.
     */
    open fun providePictureAttachmentProvider(): AttachmentProvider = MessagingPictureAttachmentProvider(
        temporaryFileProvider = provideTemporaryFileProvider(),
        generateMessage = provideGenerateMessage(),
        coroutineContext = provideIoContext()
    )

    /**
     * Concatenation gives location, camera, document, picture, which is the list
     * ConversationPresenter receives.
     */
    open fun provideAttachmentProviders(): List<AttachmentProvider> = provideDefaultAttachmentProviders() + provideFormAttachmentProviders()

    /**
     * Built like the picture provider, with its own temporary file provider.
     */
    open fun provideDocumentAttachmentProvider(): AttachmentProvider = MessagingDocumentAttachmentProvider(
        temporaryFileProvider = provideTemporaryFileProvider(),
        generateMessage = provideGenerateMessage(),
        coroutineContext = provideIoContext()
    )

    /**
     * The arguments are positional.
     */
    open fun provideReplyBarPresenter(ui: ReplyBarPresenter.Ui): ReplyBarPresenter {
        // toMutableList copies the default providers into a new list, so changes the presenter
        // makes to that list do not affect the list returned by provideDefaultAttachmentProviders.
        return ReplyBarPresenter(
            provideMainContext(),
            provideGetConfiguration(),
            provideIsActiveSendMessageAttachments(),
            provideListAttachmentMapper(),
            providePermissionResolver(),
            provideDefaultAttachmentProviders().toMutableList(),
            provideTrackerManager(),
            providePersistHighlightIsClosed(),
            provideHighlightViewDataSource(),
            ui
        )
    }

    /**
     * Builds a new list on each call around the weakly cached configuration agent.
     */
    open fun provideIntegrationProviderList(): IntegrationProviderList = IntegrationProviderList(provideConfigurationAgent())

    /**
     * Wraps the integration configuration from provideIntegrationConfiguration.
     */
    open fun provideIntegrationAreaFilter(): IntegrationAreaFilter = IntegrationAreaFilter(provideIntegrationConfiguration())

    /**
     * Returns the IntegrationConfiguration object itself, not a new instance.
     */
    open fun provideIntegrationConfiguration(): IntegrationConfiguration = IntegrationConfiguration

    /**
     * Gets its per-area integrations from provideCreateIntegrationProviderList. The template flag
     * is read when the presenter is built.
     */
    open fun provideConversationInputActionPresenter(ui: ConversationInputActionPresenter.Ui): ConversationInputActionPresenter =
        ConversationInputActionPresenter(
            provideMainContext(),
            ui,
            provideCreateIntegrationProviderList(),
            provideConversationRequestPublisher(),
            provideLoadConversationFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideIsActiveMessageTemplate()
        )

    /**
     * Filters the configuration agent's providers by area, using a new loader and filter.
     */
    open fun provideCreateIntegrationProviderList(): IntegrationPerAreaProvider = IntegrationPerAreaProvider(
        loadConversationFromDatabase = provideLoadConversationFromDatabase(),
        integrationProviderList = provideIntegrationProviderList(),
        filter = provideIntegrationAreaFilter()
    )

    /**
     * Not open; the factory knows only ConfirmShareMessageViewModel.
     */
    fun provideConfirmShareMessageViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        // Runs when the factory creates the view model. Both use cases are resolved at that point.
        initializer {
            // createSavedStateHandle needs the creation extras to carry the saved-state registry
            // owner and the view model store owner, otherwise it throws. The conversation request
            // key is a fixed literal.
            ConfirmShareMessageViewModel(
                handle = this.createSavedStateHandle(),
                conversationRequestKey = "CONFIRM_SHARE_MESSAGE_CONVERSATION_REQUEST_KEY",
                onConfirmShareMessageShownUseCase = provideOnConfirmShareMessageShownUseCase(),
                onConfirmShareMessageClosedUseCase = provideOnConfirmShareMessageClosedUseCase()
            )
        }
    }

    /**
     * Obtains the forward-message view model from the given owner's store.
     */
    open fun provideForwardMessageViewModel(
        scope: ViewModelStoreOwner,
        messageId: String,
        originalMessageText: String,
        isOwnMessage: Boolean,
        partnerId: String,
        conversationId: String,
        itemId: String,
        senderType: SenderType
    ): ForwardMessageViewModel {
        // ViewModelProvider.get returns the existing view model when the owner's store already
        // holds one for this class. In that case the arguments given here are not used: a second
        // call with another messageId on the same owner still returns the first view model.
        return ViewModelProvider(
            scope,
            provideForwardMessageViewModelProvider(
                messageId,
                originalMessageText,
                isOwnMessage,
                partnerId,
                conversationId,
                itemId,
                senderType
            )
        ).get(ForwardMessageViewModel::class.java)
    }

    /**
     * Builds the forward-message provider for one message.
     */
    open fun provideForwardMessageViewModelProvider(
        messageId: String,
        originalMessageText: String,
        isOwnMessage: Boolean,
        partnerId: String,
        conversationId: String,
        itemId: String,
        senderType: SenderType
    ): ForwardMessageViewModelProvider {
        // Sixteen positional arguments. The last seven are the per-message values, in the order
        // this method receives them.
        return ForwardMessageViewModelProvider(
            provideApplicationContext(),
            provideLoadConversationAndPartnerListFromDatabase(),
            provideGenerateMessage(),
            provideGetConfiguration(),
            provideGetIntegrationByName(),
            provideGetIconForIntegration(),
            provideIntegrationIconUrlExtension(),
            provideGson(),
            provideTrackerManager(),
            messageId,
            originalMessageText,
            isOwnMessage,
            partnerId,
            conversationId,
            itemId,
            senderType
        )
    }

    /**
     * Builds a new generator on each call, with a new icon lookup.
     */
    open fun provideIntegrationProviderGenerator(): IntegrationProviderGenerator = IntegrationProviderGeneratorImpl(provideGetIconForIntegration())

    /**
     * Empty by default, so both updater providers start from no integration providers unless this
     * is overridden.
     */
    open fun provideIntegrationProviders(): List<IntegrationProvider> = emptyList()

    /**
     * Builds the same updater as provideUpdateIntegrationProviderList, which the configuration
     * agent uses. The two are separate methods, so overriding one does not change the other.
     */
    override fun provideIntegrationProviderListGenerator(): UpdateIntegrationProviderList =
        UpdateIntegrationProviderList(provideIntegrationProviders(), provideIntegrationProviderGenerator())

    /**
     * @return - the icons used to display the integrations list.
     */
    open fun provideIntegrationIconList(): List<IntegrationIcon>? = MessagingUI.integrationIconProvider.integrationIcons

    /**
     * Uses the shared click delay and time provider, read when the presenter is built.
     */
    open fun provideMessageTemplateItemPresenter(messageTemplateAction: MessageTemplateAction): MessageTemplateItemPresenter =
        MessageTemplateItemPresenter(
            coroutineContext = provideMainContext(),
            messageTemplateAction = messageTemplateAction,
            timeToWaitBeforeEnableClickingInMilliseconds = provideTimeToWaitBeforeEnableClickingInMilliseconds(),
            currentTime = provideTimeProvider(),
            conversationRequestPublisher = provideConversationRequestPublisher(),
            trackerManager = provideTrackerManager()
        )

    /**
     * Ignores its context and returns a new provider on every call, so each notification
     * collaborator gets its own resource provider.
     */
    open fun provideNotificationResourceProvider(context: Context): MessagingNotificationResourceProvider = MessagingNotificationResourceProvider()

    /**
     * Builds a new OptimizeImage on each call, and each FileAgent gets its own.
     */
    open fun provideOptimizeImage(): OptimizeImage {
        return OptimizeImage()
    }

    /**
     * Template language and the active flag are read when the use case is built, and the language
     * is null by default.
     */
    open fun provideGetMessageTemplateList(): GetMessageTemplateList = GetMessageTemplateList(
        messageTemplateRepository = provideMessageTemplateRepository(),
        getUserIdUseCase = provideGetUserIdUseCase(),
        loadConversationFromDatabase = provideLoadConversationFromDatabase(),
        loadPartnerFromDatabase = provideLoadPartnerFromDatabase(),
        newestMessageWithServerIdDAO = provideGetNewestMessageWithServerIdDAO(),
        messageTemplateLanguage = provideMessageTemplateLanguage(),
        isActiveMessageTemplate = provideIsActiveMessageTemplate()
    )

    /**
     * The flag is read when the use case is built and kept as a plain Boolean.
     */
    open fun provideHideMessageTemplateList(): RemoveMessageTemplateList =
        RemoveMessageTemplateList(
            updateConversationDAO = provideUpdateConversationDAO(),
            isActiveMessageTemplate = provideIsActiveMessageTemplate()
        )

    /**
     * This flag and the ones below read the agent configuration on every call. No value is cached,
     * and each consumer keeps whatever value was current when it was built.
     */
    open fun provideIsActiveDisplayMessageStatus(): Boolean = provideMessagingAgentConfiguration().activeDisplayMessageStatus

    open fun provideIsActiveAutoReplyConfiguration(): Boolean = provideMessagingAgentConfiguration().activeAutoReplyConfiguration

    open fun provideIsActiveUserPresenceIndicator(): Boolean = provideMessagingAgentConfiguration().activeUserPresenceIndicator

    open fun provideIsActiveUserTypingIndicator(): Boolean = provideMessagingAgentConfiguration().activeUserTypingIndicator

    /**
     * Chooses, at renderer set build time, between the location and text renderer factories.
     */
    open fun provideIsActiveLocationMessage(): Boolean = provideMessagingAgentConfiguration().activeLocationMessage

    open fun provideIsActiveMessageForwarding(): Boolean = provideMessagingAgentConfiguration().activeMessageForwarding

    /**
     * Used in three places: the template list use case, the hide use case and the input action
     * presenter.
     */
    open fun provideIsActiveMessageTemplate(): Boolean = provideMessagingAgentConfiguration().activeMessageTemplate

    open fun provideIsActiveReportUser(): Boolean = provideMessagingAgentConfiguration().activeReportUser

    open fun provideIsActiveMarkConversationAsRead(): Boolean = provideMessagingAgentConfiguration().activeMarkConversationAsRead

    open fun provideIsActiveDisplayAvatarsInInbox(): Boolean = provideMessagingAgentConfiguration().activeDisplayAvatarsInInbox

    open fun provideIsActiveDisplayAvatarsInMessage(): Boolean = provideMessagingAgentConfiguration().activeDisplayAvatarsInMessage

    /**
     * Passed to the reply bar presenter as a plain Boolean when it is built.
     */
    open fun provideIsActiveSendMessageAttachments(): Boolean = provideMessagingAgentConfiguration().activeSendMessageAttachments

    open fun provideInitializeConversationMessagesFirstLoad(): Boolean = provideMessagingAgentConfiguration().initializeConversationMessagesFirstLoad

    /**
     * Combines the download REST API, file manager and update DAO on the IO coroutine context.
     */
    open fun provideApiClientDownloadFileDataSource(): DownloadFileApiClient = DownloadFileApiClient(
        coroutineContext = provideIoContext(),
        downloadFileApiRest = provideDownloadFileApiRest(),
        fileManager = provideFileManager(),
        updateMessageDAO = provideUpdateMessageDAO()
    )

    /**
     * Builds a new default link authorizer provider on each call. System presenter factories each
     * get their own.
     */
    open fun provideMessagingSystemMessageLinkAuthorizerProvider(): MessagingSystemMessageLinkAuthorizerProvider = DefaultMessagingSystemMessageLinkAuthorizerProvider()

    /**
     * Builds a new default click provider on each call for system messages.
     */
    open fun provideMessagingSystemMessageClickedProvider(): MessagingSystemMessageClickedProvider {
        return DefaultMessagingSystemMessageClickedProvider()
    }

    /**
     * Builds a new default provider on each call for integration action clicks.
     */
    open fun provideMessagingIntegrationActionClickedProvider(): MessagingIntegrationActionClickedProvider = DefaultMessagingIntegrationActionClickedProvider()

    /**
     * Builds a new default provider on each call for integration message clicks.
     */
    open fun provideMessagingIntegrationMessageClickedProvider(): MessagingIntegrationMessageClickedProvider = DefaultMessagingIntegrationMessageClickedProvider()

    /**
     * Builds a new default provider on each call for integration item clicks.
     */
    open fun provideMessagingIntegrationClickedProvider(): MessagingIntegrationClickedProvider = DefaultMessagingIntegrationClickedProvider()

    /**
     * Builds a new default provider on each call, bound to the given context.
     */
    open fun provideMessagingConversationAlertActionClickedProvider(context: Context): MessagingConversationAlertActionClickedProvider {
        return DefaultMessagingConversationAlertActionClickedProvider(context)
    }

    /**
     * Returns the field, so every caller gets the same manager.
     */
    open fun provideIntegrationListenerManager(): IntegrationListenerManager = integrationListenerManager

    /**
     * Returns the single publisher field. Overriding this changes the publisher every consumer
     * built here receives.
     */
    open fun provideConversationRequestPublisher(): ConversationRequestPublisher = conversationRequestPublisher

    /**
     * Builds a new default toolbar menu provider for each ConversationPresenter.
     */
    open fun provideConversationToolbarMenuProvider(): ConversationToolbarMenuProvider = DefaultConversationToolbarMenuProvider()

    /**
     * Builds the conversation-existence check over the base conversation repository. SendMessage
     * gets its own.
     */
    open fun provideConversationExist(): DoesConversationExist = DoesConversationExist(
        provideConversationRepository()
    )
}
