package com.oblera.domain.messaging.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import kotlin.Unit;

import com.bumptech.glide.i;
import com.google.gson.Gson;
import com.oblera.domain.messaging.ConfigurationAgent;
import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.FileAgent;
import com.oblera.domain.messaging.InboxAgent;
import com.oblera.domain.messaging.MessageTemplateAgent;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.MessagingAgentConfiguration;
import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation;
import com.oblera.domain.messaging.MessagingObjectLocator;
import com.oblera.domain.messaging.PartnerAgent;
import com.oblera.domain.messaging.RegisterDeviceAgent;
import com.oblera.domain.messaging.action.IntegrationProviderGenerator;
import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.action.UpdateIntegrationProviderList;
import com.oblera.domain.messaging.actions.ConversationRequestPublisher;
import com.oblera.domain.messaging.actions.DoesConversationExist;
import com.oblera.domain.messaging.actions.GetConfiguration;
import com.oblera.domain.messaging.actions.GetPartnerFromConversationId;
import com.oblera.domain.messaging.actions.HasIntegrationsOngoing;
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase;
import com.oblera.domain.messaging.actions.LoadConversationListFromDatabase;
import com.oblera.domain.messaging.actions.LoadMessageFromDatabase;
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase;
import com.oblera.domain.messaging.actions.MarkConversationAsRead;
import com.oblera.domain.messaging.actions.MarkMessageAsRead;
import com.oblera.domain.messaging.actions.UpdateAttachmentStatus;
import com.oblera.domain.messaging.actions.UpdateConversationRequest;
import com.oblera.domain.messaging.attachment.FileRepository;
import com.oblera.domain.messaging.attachment.UploadFileRepository;
import com.oblera.domain.messaging.attachment.download.DiskCacheFileDataSource;
import com.oblera.domain.messaging.attachment.download.FileApiClient;
import com.oblera.domain.messaging.attachment.download.FileDataSource;
import com.oblera.domain.messaging.attachment.download.FileManager;
import com.oblera.domain.messaging.attachment.download.SimpleFileManager;
import com.oblera.domain.messaging.attachment.upload.UploadDTOAttachmentDTOMapper;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Function;
import com.oblera.domain.messaging.database.MessagingDatabaseOwner;
import com.oblera.domain.messaging.database.dao.message.GetNewestMessageWithServerIdDAO;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.IntegrationProvider;
import com.oblera.domain.messaging.notifications.DeviceTokenProvider;
import com.oblera.domain.messaging.repositories.mapper.UploadFileMapper;
import com.oblera.domain.messaging.repositories.repository.ConfigurationRepository;
import com.oblera.domain.messaging.repositories.repository.RegisterDeviceRepository;
import com.oblera.domain.messaging.repositories.repository.UnregisterDeviceRepository;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.configuration.ConfigurationDataSource;
import com.oblera.domain.messaging.tracking.MessagingTracker;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent;
import com.oblera.domain.messaging.ui.actions.CancelNotification;
import com.oblera.domain.messaging.ui.actions.ConversationToolbarMenuProvider;
import com.oblera.domain.messaging.ui.actions.DefaultConversationToolbarMenuProvider;
import com.oblera.domain.messaging.ui.actions.DirectReply;
import com.oblera.domain.messaging.ui.actions.GenerateIntegrationCallbackUrl;
import com.oblera.domain.messaging.ui.actions.GenerateIntegrationWebViewUrl;
import com.oblera.domain.messaging.ui.actions.GenerateLocationAddress;
import com.oblera.domain.messaging.ui.actions.GenerateLocationMessage;
import com.oblera.domain.messaging.ui.actions.GetIconForIntegration;
import com.oblera.domain.messaging.ui.actions.GetIdleMessages;
import com.oblera.domain.messaging.ui.actions.GetIntegrationByName;
import com.oblera.domain.messaging.ui.actions.GetIntegrationContextByName;
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource;
import com.oblera.domain.messaging.ui.actions.IntegrationActions;
import com.oblera.domain.messaging.ui.actions.IntegrationListenerManager;
import com.oblera.domain.messaging.ui.actions.IntegrationPerAreaProvider;
import com.oblera.domain.messaging.ui.actions.IntegrationProviderGeneratorImpl;
import com.oblera.domain.messaging.ui.actions.IntegrationsReady;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.ui.actions.ListAttachmentMapper;
import com.oblera.domain.messaging.ui.actions.LocationExtractor;
import com.oblera.domain.messaging.ui.actions.MarkNotificationAsRead;
import com.oblera.domain.messaging.ui.actions.MessageClickHandler;
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter;
import com.oblera.domain.messaging.ui.actions.MessagingLatLngUtil;
import com.oblera.domain.messaging.ui.actions.NotificationErrorIdProvider;
import com.oblera.domain.messaging.ui.actions.NotificationIdProvider;
import com.oblera.domain.messaging.ui.actions.NotificationMessageFormatter;
import com.oblera.domain.messaging.ui.actions.PermissionChecker;
import com.oblera.domain.messaging.ui.actions.RegisterToNetworkChangesReceiver;
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool;
import com.oblera.domain.messaging.ui.actions.ValidateAttachmentStatus;
import com.oblera.domain.messaging.ui.actions.ValidateAttachments;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingCameraAttachmentProvider;
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingFileAttachmentProvider;
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingLocationAttachmentProvider;
import com.oblera.domain.messaging.ui.base.ConversationIntentInjector;
import com.oblera.domain.messaging.ui.base.error.DefaultErrorFactory;
import com.oblera.domain.messaging.ui.base.error.ErrorFactory;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.broadcast.receiver.NetworkChangeReceiver;
import com.oblera.domain.messaging.ui.broadcast.receiver.NetworkChangeReceiverKt;
import com.oblera.domain.messaging.ui.conversation.EmptyConversationHeaderProvider;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.conversation.MessageRendererFactory;
import com.oblera.domain.messaging.ui.conversation.MessagingConversationIntentInjector;
import com.oblera.domain.messaging.ui.conversation.renderers.ColorProviderWrapper;
import com.oblera.domain.messaging.ui.conversation.renderers.FileInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.ImageInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.TextInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.FileRendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.ImageRendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.IntegrationMessagePresenterFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.IntegrationRendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.LocationRendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.SystemMessagePresenterFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.SystemRendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.TextRendererFactory;
import com.oblera.domain.messaging.ui.errors.ConversationErrorResolver;
import com.oblera.domain.messaging.ui.errors.ErrorResolver;
import com.oblera.domain.messaging.ui.errors.InboxErrorResolver;
import com.oblera.domain.messaging.ui.factory.UiElapsedTimeDisplayFactory;
import com.oblera.domain.messaging.ui.inbox.InboxRouting;
import com.oblera.domain.messaging.ui.inbox.InboxToolbarRouting;
import com.oblera.domain.messaging.ui.integration.IntegrationAreaFilter;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.integration.IntegrationConfiguration;
import com.oblera.domain.messaging.ui.integration.IntegrationWebViewPresenter;
import com.oblera.domain.messaging.ui.location.GetLocationAutocompletePredictions;
import com.oblera.domain.messaging.ui.location.LocationMessageValidator;
import com.oblera.domain.messaging.ui.messagetemplate.MessageTemplateAction;
import com.oblera.domain.messaging.ui.model.IntegrationIcon;
import com.oblera.domain.messaging.ui.notification.ContentIntentProvider;
import com.oblera.domain.messaging.ui.notification.DefaultMessagingNotificationHandler;
import com.oblera.domain.messaging.ui.notification.MemCacheNotificationDataSource;
import com.oblera.domain.messaging.ui.notification.MessagingKnockerDeviceTokenProvider;
import com.oblera.domain.messaging.ui.notification.MessagingKnockerNotificationInjector;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationCreator;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationErrorCreator;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationInjector;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;
import com.oblera.domain.messaging.ui.notification.NotificationCenter;
import com.oblera.domain.messaging.ui.notification.NotificationDataSource;
import com.oblera.domain.messaging.ui.notification.NotificationHandler;
import com.oblera.domain.messaging.ui.notification.NotificationHandlerPool;
import com.oblera.domain.messaging.ui.notification.NotificationIntentInjector;
import com.oblera.domain.messaging.ui.notification.NotificationProcessor;
import com.oblera.domain.messaging.ui.notification.UserNameProvider;
import com.oblera.domain.messaging.ui.notification.action.MessagingNotificationActionInjector;
import com.oblera.domain.messaging.ui.notification.action.MessagingNotificationActionInjectorBefore19;
import com.oblera.domain.messaging.ui.notification.action.NotificationActionInjector;
import com.oblera.domain.messaging.ui.notification.action.NotificationContentIntentProvider;
import com.oblera.domain.messaging.ui.notification.channel.MessagingNotificationChannelCreator;
import com.oblera.domain.messaging.ui.notification.channel.MessagingNotificationChannelCreatorBeforeAndroid26;
import com.oblera.domain.messaging.ui.notification.channel.NotificationChannelCreator;
import com.oblera.domain.messaging.ui.notification.creator.DefaultMessagingNotificationCreator;
import com.oblera.domain.messaging.ui.notification.creator.DefaultMessagingNotificationErrorCreator;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.presenters.ConversationInputActionPresenter;
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter;
import com.oblera.domain.messaging.ui.presenters.ConversationReplyBarPresenter;
import com.oblera.domain.messaging.ui.presenters.CounterPresenter;
import com.oblera.domain.messaging.ui.presenters.DirectReplyPresenter;
import com.oblera.domain.messaging.ui.presenters.FooterPresenter;
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenter;
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenterBinder;
import com.oblera.domain.messaging.ui.presenters.InboxPresenter;
import com.oblera.domain.messaging.ui.presenters.InboxPresenterInterface;
import com.oblera.domain.messaging.ui.presenters.IntegrationActionItemPresenter;
import com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter;
import com.oblera.domain.messaging.ui.presenters.LocationPresenter;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterBinder;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.presenters.MessageSeenPresenterBinder;
import com.oblera.domain.messaging.ui.presenters.MessageTemplateItemPresenter;
import com.oblera.domain.messaging.ui.presenters.ReplyBarPresenter;
import com.oblera.domain.messaging.ui.utils.BitmapExtractor;
import com.oblera.domain.messaging.ui.utils.BitmapExtractorKt;
import com.oblera.domain.messaging.ui.utils.CacheDownloadPriorityManager;
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider;
import com.oblera.domain.messaging.ui.utils.DefaultMessagingActivityClassProvider;
import com.oblera.domain.messaging.ui.utils.DefaultMessagingSystemMessageLinkProvider;
import com.oblera.domain.messaging.ui.utils.DownloadPriorityManager;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.MessagingSystemMessageLinkProvider;
import com.oblera.domain.messaging.ui.utils.UriProviderWrapper;
import com.oblera.domain.messaging.ui.utils.UrlValidator;
import com.oblera.domain.messaging.ui.utils.views.highlight.HighlightViewManager;
import com.oblera.domain.messaging.ui.workers.InitializeConversationListMessages;
import com.oblera.domain.messaging.usecases.BulkSelection;
import com.oblera.domain.messaging.usecases.CheckCacheConversations;
import com.oblera.domain.messaging.usecases.ConnectToRtm;
import com.oblera.domain.messaging.usecases.ConversationRequestFromConversationModel;
import com.oblera.domain.messaging.usecases.CountUnreadMessages;
import com.oblera.domain.messaging.usecases.DeleteConversation;
import com.oblera.domain.messaging.usecases.DeleteConversationList;
import com.oblera.domain.messaging.usecases.DeleteEmptyConversationsFromDatabase;
import com.oblera.domain.messaging.usecases.DeleteMessage;
import com.oblera.domain.messaging.usecases.DownloadFile;
import com.oblera.domain.messaging.usecases.GetLocationAddress;
import com.oblera.domain.messaging.usecases.GetMessageTemplateList;
import com.oblera.domain.messaging.usecases.GetMessages;
import com.oblera.domain.messaging.usecases.GetMoreConversationList;
import com.oblera.domain.messaging.usecases.GetNewConversationList;
import com.oblera.domain.messaging.usecases.GetNewMessages;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;
import com.oblera.domain.messaging.usecases.HasToShowHighlight;
import com.oblera.domain.messaging.usecases.InitialiseConversationList;
import com.oblera.domain.messaging.usecases.InitializeMessaging;
import com.oblera.domain.messaging.usecases.IntegrationProviderList;
import com.oblera.domain.messaging.usecases.Logout;
import com.oblera.domain.messaging.usecases.PersistHighlightWhenClosed;
import com.oblera.domain.messaging.usecases.RemoteInitialize;
import com.oblera.domain.messaging.usecases.RemoteLogout;
import com.oblera.domain.messaging.usecases.RemoveMessageTemplateList;
import com.oblera.domain.messaging.usecases.SendMessage;
import com.oblera.domain.messaging.utils.IdlingResourcesManager;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;
import com.oblera.domain.messaging.utils.MessagingTemporaryFileProvider;
import com.oblera.domain.messaging.utils.TemporaryFileProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.ag;

/**
 * Abstract because provideUserNameProvider and provideDirectory have no body here. Any non-private
 * provide method can be overridden. Because the methods call each other, an override changes every
 * object that is built through it, not only the direct caller.
 */
public abstract class MessagingUIObjectLocator extends MessagingObjectLocator {

    /**
     * Static, so every locator instance in the process returns this same selected-conversation
     * cache. closeSession clears its contents but never replaces the object, so it keeps serving
     * later sessions.
     */
    private static final MessagingMemCacheSelectedConversation MEM_CACHE_SELECTED_CONVERSATION = new MemCacheSelectedConversation();
    /**
     * Static and created on first use by provideNotificationHandlerPool, so all instances share
     * one pool. It stays null until a conversation presenter, NotificationCenter or registration
     * wrapper first asks for it, which is why closeSession checks it for null before clearing.
     */
    private static NotificationHandlerPool notificationHandlerPool;
    /**
     * Static lazy cache behind provideCountUnreadMessages. The first locator to call that method
     * fixes the counter agent and configuration the object is built with, and every later call
     * from any instance receives that same object.
     */
    private static CountUnreadMessages memCountUnreadMessages;
    /**
     * One data source per locator. The notification creator, default handler, CancelNotification,
     * DirectReply, DirectReplyPresenter and MarkNotificationAsRead are all given this same
     * instance, so they read and write one set of notification data.
     */
    protected final NotificationDataSource notificationDataSource = new MemCacheNotificationDataSource();
    /**
     * Shared id source for notifications. Every NotificationErrorIdProvider built by
     * provideNotificationErrorIdProvider wraps this same instance instead of keeping separate ids.
     */
    protected final NotificationIdProvider notificationIdProvider = new NotificationIdProvider();
    /**
     * Field initializers run after the superclass constructor returns and before any subclass
     * constructor body. So the overridable calls in them (provideUpdateConversationDAO here, and
     * provideUriProvider, provideAuthority and provideTemporaryFileProvider below) dispatch to
     * subclass overrides while the subclass's own fields are still unset.
     */
    private final BulkSelection bulkSelection = new BulkSelection(provideUpdateConversationDAO());
    /**
     * Locator-wide container. Only the executor built in provideInitializeMessaging is given this
     * container, and closeSession calls a() on it. Every presenter built here gets its own new
     * CompositeDisposable instead.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Built once during construction, so the camera provider keeps the URI provider, authority,
     * temporary file provider and extension returned at that moment. provideTemporaryFileProvider
     * calls the abstract provideDirectory, so that method already runs while the object is being
     * constructed.
     */
    private final MessagingCameraAttachmentProvider cameraAttachmentProvider = new MessagingCameraAttachmentProvider(
        provideUriProvider(),
        provideAuthority(),
        provideTemporaryFileProvider(),
        provideFileCameraExtension(),
        provideGenerateMessage(),
        PermissionChecker.create());
    /**
     * Returned as it is by provideConversationHeaderProvider, so both conversation presenter
     * overloads receive this one header provider unless that method is overridden.
     */
    private final ConversationHeaderProvider conversationHeaderProvider = new EmptyConversationHeaderProvider();
    /**
     * Created once per locator and returned by provideIntegrationListenerManager, so every caller
     * gets the same manager.
     */
    private final IntegrationListenerManager integrationListenerManager = IntegrationListenerManager.create();
    /**
     * One publisher per locator. It is handed to the conversation, input-action, reply-bar,
     * integration item, integration web view and message template presenters, and to the
     * integration and system message presenter factories, so all of them hold the same publisher
     * object.
     */
    private final ConversationRequestPublisher conversationRequestPublisher = new ConversationRequestPublisher();
    /**
     * Single network check. Presenters and every NetworkChangeReceiver built in
     * provideNetworkChangeReceiver hold this same instance.
     */
    private final IsNetworkAvailable isNetworkAvailable = new IsNetworkAvailable();
    /**
     * Null until provideHighlightViewDataSource first runs. After that it is reused for the
     * locator's lifetime, and closeSession leaves it in place.
     */
    private HighlightViewDataSource highlightViewDataSource;
    /**
     * One Gson per locator, returned by provideGson to every caller.
     */
    private Gson gson = new Gson();

    /**
     * Hands all setup to the superclass. The field initializers above run once that call returns,
     * before any subclass constructor body.
     */
    public MessagingUIObjectLocator(Context applicationContext,
                                    MessagingAgentConfiguration configuration) {
        super(applicationContext, configuration);
    }

    /**
     * Same as the two-argument constructor, except that a caller-supplied database owner is passed
     * on to the superclass.
     */
    public MessagingUIObjectLocator(Context applicationContext,
                                    MessagingAgentConfiguration configuration,
                                    MessagingDatabaseOwner messagingDatabaseOwner) {
        super(applicationContext, configuration, messagingDatabaseOwner);
    }

    public Gson provideGson() {
        return this.gson;
    }

    public InitializeConversationListMessages provideInitializeConversationListMessages() {
        return new InitializeConversationListMessages();
    }

    /**
     * Assembles the creator from eleven collaborators. The data source and id provider are the
     * shared fields. The resource provider, formatter, channel creator, action injector and
     * content intent provider are built again from context on every call, so two creators share
     * notification data but not those helpers.
     */
    public MessagingNotificationCreator provideNotificationCreator(Context context) {
        return new DefaultMessagingNotificationCreator(
            context,
            provideNotificationResourceProvider(context),
            provideNotificationDataSource(),
            provideNotificationIdProvider(),
            provideNotificationMessageFormatter(context),
            provideUserNameProvider(),
            provideNotificationChannelCreator(context),
            provideNotificationActionInjector(context),
            provideColorProviderWrapper(),
            provideTimeProvider(),
            provideContentIntentProvider(context)
        );
    }

    /**
     * Built on provideActivityClassProvider and on the injector chosen by
     * provideNotificationIntentInjector. Overriding the activity class provider therefore changes
     * the activity used here, in the action injector and in provideConversationActivityIntent all
     * together.
     */
    public ContentIntentProvider provideContentIntentProvider(Context context) {
        return new NotificationContentIntentProvider(
            provideActivityClassProvider(),
            provideNotificationIntentInjector(context),
            context
        );
    }

    public ColorProviderWrapper provideColorProviderWrapper() {
        return ColorProviderWrapper.create();
    }

    /**
     * Protected, so a subclass can replace the injector for every notification creator built here.
     */
    protected NotificationActionInjector provideNotificationActionInjector(Context context) {
        // API level 19 is the dividing line. At 19 or higher a full injector is built with the
        // activity, resource and time providers. On API 18 or lower the no-argument
        // MessagingNotificationActionInjectorBefore19 is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            return new MessagingNotificationActionInjector(
                context,
                provideActivityClassProvider(),
                provideNotificationResourceProvider(context),
                provideTimeProvider()
            );
        } else {
            return new MessagingNotificationActionInjectorBefore19();
        }
    }

    public NotificationIntentInjector provideNotificationIntentInjector(Context context) {
        // The conversation intent injector is built once and used by whichever branch runs, so
        // both notification injectors add conversation data in the same way.
        ConversationIntentInjector conversationIntentInjector = provideConversationIntentInjector();
        // Chooses the injector by whether the Knocker class can be found at runtime. Both branches
        // get the same three arguments, so only the injector type changes.
        return classChecker.isPresent("com.oblera.knocker.android.Knocker")
            ? new MessagingKnockerNotificationInjector(
            conversationIntentInjector,
            context,
            provideActivityClassProvider()
        )
            : new MessagingNotificationInjector(
                conversationIntentInjector,
                context,
                provideActivityClassProvider()
            );
    }

    public NotificationChannelCreator provideNotificationChannelCreator(Context context) {
        // Notification channels exist from Android 8.0 (API 26). Only at 26 or above is a channel
        // creator built from the resource provider; on API 25 or lower the no-argument pre-26
        // creator is returned.
        if (Build.VERSION.SDK_INT >= 26) {
            return new MessagingNotificationChannelCreator(
                provideNotificationResourceProvider(context),
                context
            );
        } else {
            return new MessagingNotificationChannelCreatorBeforeAndroid26();
        }
    }

    public NotificationDataSource provideNotificationDataSource() {
        return notificationDataSource;
    }

    public CancelNotification provideCancelNotification(Context context) {
        // Uses the shared data source and id provider, plus a new error id provider that wraps the
        // same id provider. Cancelling therefore works on the same ids the creators assigned.
        return new CancelNotification(
            provideNotificationDataSource(),
            provideNotificationIdProvider(),
            provideNotificationErrorIdProvider(context)
        );
    }

    public NotificationIdProvider provideNotificationIdProvider() {
        return notificationIdProvider;
    }

    public MessagingTracker<? extends MessagingBaseEvent> provideMessagingEventTracker() {
        // Looks up the tracker by its fully qualified class name. The raw cast skips the generic
        // check, so the caller gets whatever getClassIfPresent returns for that name, typed as
        // MessagingTracker.
        return (MessagingTracker) classChecker.getClassIfPresent("com.oblera.domain.messaging.tracking.SPTMessagingEventTracker");
    }

    public MessagingImageResourceProvider provideMessagingImageResourceProvider() {
        // Read from the MessagingUI singleton on every call, so the result follows whatever
        // provider MessagingUI holds at that moment.
        return MessagingUI.INSTANCE.getImageResourceProvider();
    }

    public DirectReply provideDirectReply() {
        // Each DirectReply gets its own SendMessage chain but the shared notification data source.
        return new DirectReply(provideSendMessage(), provideNotificationDataSource());
    }

    public NotificationMessageFormatter provideNotificationMessageFormatter(Context context) {
        return new NotificationMessageFormatter(context, provideUserNameProvider());
    }

    public AttachmentProvider provideLocationProvider() {
        // Every call makes a new location provider with its own GenerateLocationMessage.
        // provideDefaultAttachmentProviders adds it to the default list unless an override returns
        // null.
        return new MessagingLocationAttachmentProvider(provideGenerateLocationDisplayMessage());
    }

    public GenerateLocationMessage provideGenerateLocationDisplayMessage() {
        // Combines a location extractor, the conversation and partner generator, the insert DAO
        // and the timestamp id generator. All four are fetched fresh on each call.
        return new GenerateLocationMessage(
            provideLocationExtractor(),
            provideConversationAndPartnerGenerator(),
            provideInsertMessageDAO(),
            provideGenerateNewMessageTimestampId()
        );
    }

    public IsNetworkAvailable provideIsNetworkAvailable() {
        return isNetworkAvailable;
    }

    public NetworkChangeReceiver provideNetworkChangeReceiver() {
        // Each receiver is new but wraps the shared IsNetworkAvailable, so any registered receiver
        // and every presenter built here hold the same availability object.
        return new NetworkChangeReceiver(provideIsNetworkAvailable());
    }

    public RegisterToNetworkChangesReceiver provideRegisterToNetworkChanges() {
        // Pairs a new receiver with the intent filter from NetworkChangeReceiverKt. Only the
        // registering object is built here.
        return new RegisterToNetworkChangesReceiver(provideNetworkChangeReceiver(), NetworkChangeReceiverKt.provideIntentFilter());
    }

    public LocationExtractor provideLocationExtractor() {
        return new LocationExtractor();
    }

    public LatLngUtil provideLatLngUtil() {
        return new MessagingLatLngUtil();
    }

    @Override
    public MessagingMemCacheSelectedConversation provideMemCacheSelectedConversation() {
        // Overrides the superclass provider to return the static cache, so superclass code that
        // asks for it also gets the process-wide instance.
        return MEM_CACHE_SELECTED_CONVERSATION;
    }

    public MessagingNotificationErrorCreator provideMessagingNotificationErrorCreator(Context context) {
        // Shares the error id provider's design with CancelNotification: both wrap the shared
        // NotificationIdProvider, so error notifications and their cancellation use the same ids.
        return new DefaultMessagingNotificationErrorCreator(
            provideNotificationResourceProvider(context),
            context,
            provideNotificationErrorIdProvider(context),
            provideColorProviderWrapper(),
            provideTimeProvider(),
            provideContentIntentProvider(context)
        );
    }

    public NotificationErrorIdProvider provideNotificationErrorIdProvider(Context context) {
        return new NotificationErrorIdProvider(
            provideNotificationResourceProvider(context),
            context,
            provideNotificationIdProvider()
        );
    }

    public MessagingAgent provideMessagingAgent() {
        // A new MessagingAgent is built on every call. GetMessages, MarkConversationAsRead,
        // SendMessage, DeleteConversation, GetIdleMessages, GetPreviousMessages and logout each
        // hold their own agent, not a shared one.
        return new MessagingAgent(
            provideGetConversationDAO(),
            provideInboxRepository(),
            provideMessagesRepository(),
            provideAuthenticatedAgent(),
            provideConversationRequestExtractor(),
            provideGetMessageDAO()
        );
    }

    public GetMessageTemplateList provideGetMessageTemplateList() {
        // The language comes from provideMessageTemplateLanguage, which returns null unless
        // overridden. The active flag and newest-message DAO are also fetched on each call.
        return new GetMessageTemplateList(
            provideMessageTemplateAgent(),
            provideConversationAgent(),
            provideGetNewestMessageWithServerIdDAO(),
            provideMessageTemplateLanguage(),
            provideIsActiveMessageTemplate(),
            provideTrackerManager()
        );
    }

    public RemoveMessageTemplateList provideHideMessageTemplateList() {
        // Receives the same active-template flag as the template list, so both use cases see the
        // same configuration value.
        return new RemoveMessageTemplateList(
            provideUpdateConversationDAO(),
            provideIsActiveMessageTemplate()
        );
    }

    public String provideMessageTemplateLanguage() {
        // Null unless a subclass overrides it; GetMessageTemplateList receives that null
        // unchanged.
        return null;
    }


    public Boolean provideIsActiveMessageTemplate() {
        // A boxed Boolean taken straight from the agent configuration. It is passed to the
        // template list, the remove-template use case and the input-action presenter.
        return provideMessagingAgentConfiguration()
            .getActiveMessageTemplate();
    }

    public MessageTemplateAgent provideMessageTemplateAgent() {
        return new MessageTemplateAgent(
            provideMessageTemplateRepository(),
            provideAuthenticatedAgent()
        );
    }

    public ConfigurationRepository provideConfigurationRepository() {
        // TimeUnit turns 20 minutes into 1,200,000 ms, the timeout given to
        // ConfigurationRepository together with the time provider.
        long timeoutMillis = TimeUnit.MINUTES.toMillis(20);
        // Data sources are listed with the memory cache first and the API source second. Each call
        // builds a new list and a new repository.
        return new ConfigurationRepository(
            Arrays.asList(new ConfigurationDataSource[]{
                provideMemCacheConfigurationDataSource(),
                provideApiConfigurationDataSource()
            }),
            provideRepositoryPattern(),
            timeoutMillis,
            provideTimeProvider()
        );
    }

    public GetConfiguration provideGetConfiguration() {
        // Wraps a new private ConfigurationAgent, so each GetConfiguration holds its own agent and
        // repository.
        return new GetConfiguration(provideConfigurationAgent());
    }

    public InboxPresenter provideInboxPresenter(InboxPresenter.Ui view) {
        // Each inbox presenter gets a new execution context and CompositeDisposable, but the
        // shared bulk selection, the network check and the static unread counter. It reaches the
        // static notification handler pool only through a RegisterToNotificationHandlerPool
        // wrapper.
        return new InboxPresenter(
            view,
            provideBlockingUseCase(),
            provideCountUnreadMessages(),
            provideRegisterNotificationHandlerPool(),
            provideInboxErrorResolver(),
            provideDeleteConversation(),
            provideDeleteBulkConversations(),
            provideRegisterToRtmEvents(),
            provideInitialiseConversationsList(),
            provideGetNewConversations(),
            provideGetMoreConversations(),
            provideCheckCacheConversations(),
            provideRtmMessageBus(),
            provideTrackerManager(),
            provideLoadConversationsListFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideBulkSelection(),
            provideIsNetworkAvailable(),
            provideConversationRequestFromConversationModel(),
            provideDeleteEmptyConversationsFromDatabase(),
            new CompositeDisposable(),
            ExecutionContext.Companion.createIoMainThread()
        );
    }

    public DeleteEmptyConversationsFromDatabase provideDeleteEmptyConversationsFromDatabase() {
        // Runs on an IO observable executor and combines a conversation list loader, the delete
        // DAO and the request mapper. Each call gets a new copy of all of them.
        return new DeleteEmptyConversationsFromDatabase(
            ObservableExecutor.Companion.createIO(),
            provideLoadConversationsListFromDatabase(),
            provideDeleteConversationDAO(),
            provideConversationRequestFromConversationModel()
        );
    }

    public ConversationRequestFromConversationModel provideConversationRequestFromConversationModel() {
        // Needs partner data, so it is built on a new LoadPartnerFromDatabase each time.
        return new ConversationRequestFromConversationModel(provideLoadPartnerFromDatabase());
    }

    public BulkSelection provideBulkSelection() {
        // The same object goes to the inbox presenter, every inbox item presenter and
        // DeleteConversationList, so all of them work on one selection. closeSession deactivates
        // it.
        return bulkSelection;
    }

    public CheckCacheConversations provideCheckCacheConversations() {
        // This and the inbox use cases below each wrap their own InboxAgent from
        // provideInboxAgent; none of them share an agent.
        return new CheckCacheConversations(provideInboxAgent());
    }

    public LoadConversationListFromDatabase provideLoadConversationsListFromDatabase() {
        return new LoadConversationListFromDatabase(provideInboxAgent());
    }

    public InitialiseConversationList provideInitialiseConversationsList() {
        return new InitialiseConversationList(provideInboxAgent());
    }

    public GetNewConversationList provideGetNewConversations() {
        return new GetNewConversationList(provideInboxAgent());
    }

    public GetMoreConversationList provideGetMoreConversations() {
        // The only inbox use case here that also takes the update-conversation DAO.
        return new GetMoreConversationList(
            provideInboxAgent(),
            provideUpdateConversationDAO()
        );
    }

    /**
     * Protected, so a subclass can supply another pool, though the default stores its result in
     * the static field.
     */
    protected NotificationHandlerPool provideNotificationHandlerPool() {
        // The check and the assignment use the static field. The first call from any instance
        // creates the pool, and later calls from every instance return it.
        if (notificationHandlerPool == null) {
            notificationHandlerPool = new NotificationHandlerPool();
        }
        // closeSession only empties the pool and never resets it to null, so a new session reuses
        // the same cleared pool.
        return notificationHandlerPool;
    }

    public MarkConversationAsRead provideMarkConversationAsRead() {
        return new MarkConversationAsRead(provideMessagingAgent());
    }

    public DoesConversationExist provideConversationExist() {
        return new DoesConversationExist(provideConversationAgent());
    }

    public GetMessages provideGetMessages() {
        // Combines a new messaging agent with an UpdateConversationRequest, which in turn holds
        // new conversation and partner agents.
        return new GetMessages(provideMessagingAgent(), provideUpdateConversationRequest());
    }

    public UpdateConversationRequest provideUpdateConversationRequest() {
        // Pairs conversation and partner agents. The conversation presenters and the integration
        // item presenter each get their own instance.
        return new UpdateConversationRequest(
            provideConversationAgent(),
            providePartnerAgent()
        );
    }

    public ConversationToolbarMenuProvider provideConversationToolbarMenuProvider() {
        // A new default menu provider per call; override this method to change the conversation
        // toolbar for both presenter overloads.
        return new DefaultConversationToolbarMenuProvider();
    }

    public ConversationPresenter provideConversationPresenter(
        CreateConversationData data,
        boolean isOnBottom,
        String openActivityFrom,
        ConversationPresenter.Ui view
    ) {
        // The request given to the presenter is rebuilt with data.toConversationRequest(), and
        // data and data.getSubject() fill the two slots that the request-only overload leaves
        // null. Both overloads pass the same collaborators in the same order, so a change to the
        // ConversationPresenter constructor must be made in both.
        return new ConversationPresenter(
            view,
            data.toConversationRequest(),
            provideItemInfoInterface(),
            provideGetMessages(),
            provideGetNewMessages(),
            provideSendIdleMessages(),
            provideIsNetworkAvailable(),
            provideBlockingUseCase(),
            provideDeleteConversation(),
            provideCountUnreadMessages(),
            provideNotificationHandlerPool(),
            data.getSubject(),
            provideSendEvent(),
            provideFileOpener(),
            data,
            provideConversationHeaderProvider(),
            provideGenerateMessage(),
            provideAttachmentProviders(),
            provideValidateAttachments(),
            openActivityFrom,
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
            IdlingResourcesManager.INSTANCE.getRealTimeConversation(),
            provideUpdateAttachmentStatus(),
            provideCheckCacheConversations(),
            isOnBottom,
            provideGetMessageTemplateList(),
            provideHideMessageTemplateList(),
            ExecutionContext.Companion.createIoMainThread()
        );
    }

    /**
     * Used when only a request is known. The subject slot and the CreateConversationData slot are
     * both null, and every other argument matches the overload above, one for one.
     */
    public ConversationPresenter provideConversationPresenter(
        ConversationRequest conversationRequest,
        boolean isOnBottom,
        String openActivityFrom,
        ConversationPresenter.Ui view
    ) {
        // The presenter receives the static handler pool directly, unlike the inbox and counter
        // presenters, which get it through a registration wrapper.
        return new ConversationPresenter(
            view,
            conversationRequest,
            provideItemInfoInterface(),
            provideGetMessages(),
            provideGetNewMessages(),
            provideSendIdleMessages(),
            provideIsNetworkAvailable(),
            provideBlockingUseCase(),
            provideDeleteConversation(),
            provideCountUnreadMessages(),
            provideNotificationHandlerPool(),
            null,
            provideSendEvent(),
            provideFileOpener(),
            null,
            provideConversationHeaderProvider(),
            provideGenerateMessage(),
            provideAttachmentProviders(),
            provideValidateAttachments(),
            openActivityFrom,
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
            IdlingResourcesManager.INSTANCE.getRealTimeConversation(),
            provideUpdateAttachmentStatus(),
            provideCheckCacheConversations(),
            isOnBottom,
            provideGetMessageTemplateList(),
            provideHideMessageTemplateList(),
            ExecutionContext.Companion.createIoMainThread()
        );
    }

    @Override
    public UpdateIntegrationProviderList provideIntegrationProviderListGenerator() {
        // With the default provideIntegrationProviders this gets an empty, immutable provider
        // list. provideUpdateIntegrationProviderList builds the same pairing on its own, so
        // overriding one method does not change the other.
        return new UpdateIntegrationProviderList(
            provideIntegrationProviders(),
            provideIntegrationProviderGenerator()
        );
    }

    public ConversationPresenter provideConversationPresenter(
        ConversationRequest conversationRequest,
        String itemTitle,
        boolean isOnBottom,
        String itemPrice,
        String openActivityFrom,
        ConversationPresenter.Ui view
    ) {
        // Only the item id and item type are copied from conversationRequest into the new
        // CreateConversationData, next to the title and price. The delegate then derives its
        // request from that data, so other values in the passed request are not forwarded.
        return provideConversationPresenter(
            new CreateConversationData(
                conversationRequest.getItemId(),
                conversationRequest.getItemType(),
                itemTitle,
                itemPrice
            ),
            isOnBottom,
            openActivityFrom,
            view
        );
    }

    public IntegrationProviderGenerator provideIntegrationProviderGenerator() {
        // Icon lookup for generated providers comes from a new GetIconForIntegration over the
        // MessagingUI icon list.
        return new IntegrationProviderGeneratorImpl(provideGetIconForIntegration());
    }

    public GetIdleMessages provideSendIdleMessages() {
        // Combines a messaging agent with the message DAO; the conversation presenters receive it
        // in their idle-message slot.
        return new GetIdleMessages(provideMessagingAgent(), provideGetMessageDAO());
    }

    /**
     * Private, so subclasses cannot replace it; the conversation presenters always get this
     * default.
     */
    private HasIntegrationsOngoing provideHasIntegrationOnGoing() {
        return new HasIntegrationsOngoing(provideConversationAgent());
    }

    /**
     * Private, so an override cannot change it. The inbox, conversation, footer, reply bar,
     * integration item, input action and inbox item presenters, and the request mapper, each get a
     * new instance from here.
     */
    private LoadPartnerFromDatabase provideLoadPartnerFromDatabase() {
        return new LoadPartnerFromDatabase(providePartnerAgent());
    }

    public GetPreviousMessages providePreviousMessages(ag job) {
        // The caller's job argument is passed on untouched as the last constructor argument, after
        // a new IO/main execution context.
        return new GetPreviousMessages(
            provideConversationAgent(),
            provideMessagingAgent(),
            ExecutionContext.Companion.createIoMainThread(),
            job
        );
    }

    private GetNewMessages provideGetNewMessages() {
        // Shares the newest-message DAO type with the template list use case, but each call builds
        // its own DAO instance.
        return new GetNewMessages(
            provideMessagingAgent(),
            provideConversationAgent(),
            provideGetNewestMessageWithServerIdDAO()
        );
    }

    public GetNewestMessageWithServerIdDAO provideGetNewestMessageWithServerIdDAO() {
        // A new DAO over the atomic database handler and the request extractor on every call.
        return new GetNewestMessageWithServerIdDAO(
            provideAtomicDatabaseHandler(),
            provideConversationRequestExtractor()
        );
    }

    public LocationPresenter provideLocationPresenter(LocationPresenter.Ui view) {
        // Each location presenter owns a new disposable container and address use cases, and the
        // view is passed through unchanged.
        return new LocationPresenter(
            provideLocationAddress(),
            provideGenerateLocationAddress(),
            view,
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable()
        );
    }

    public GenerateLocationAddress provideGenerateLocationAddress() {
        return new GenerateLocationAddress();
    }

    public IntegrationWebViewPresenter provideIntegrationWebViewPresenter(
        IntegrationWebViewPresenter.Ui view,
        String integrationId,
        String conversationId,
        String userId
    ) {
        // The request authorizer is read from MessagingUI when the presenter is built. The three
        // ids are passed through with no checks here for null or empty values.
        return new IntegrationWebViewPresenter(
            provideGenerateIntegrationWebViewUrl(),
            MessagingUI.INSTANCE.getIntegrationsRequestAuthorizer(),
            provideTrackerManager(),
            view,
            integrationId,
            conversationId,
            userId,
            provideConversationRequestPublisher(),
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable()
        );
    }

    public IntegrationItemPresenter provideIntegrationItemPresenter(
        IntegrationItemPresenter.Ui view,
        IntegrationItemPresenter.IntegrationHighlight integrationHighlight,
        IntegrationClickUi integrationClickUi,
        int integrationItemPosition
    ) {
        // Mixes shared objects (network check, highlight data source, request publisher) with
        // per-presenter ones (execution context, disposable container). The position and the
        // click-enable delay read from configuration are passed straight through.
        return new IntegrationItemPresenter(
            provideIsNetworkAvailable(),
            provideGetIntegrationActionByName(),
            provideGetIntegrationFlow(),
            view,
            provideHighlightViewDataSource(),
            integrationHighlight,
            integrationClickUi,
            provideTrackerManager(),
            provideGenerateIntegrationCallbackUrl(),
            provideIntegrationIconUrlExtension(),
            provideLoadConversationFromDatabase(),
            provideUpdateConversationRequest(),
            provideLoadPartnerFromDatabase(),
            provideConversationRequestPublisher(),
            integrationItemPosition,
            provideTimeToWaitBeforeEnableClickingInMilliseconds(),
            provideTimeProvider(),
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable()
        );
    }

    public IntegrationActionItemPresenter provideIntegrationItemActionPresenter(
        IntegrationActionItemPresenter.Ui view,
        IntegrationClickUi integrationClickUi
    ) {
        // Shares the request publisher's absence: unlike the other integration presenters, this
        // one gets only the provider list, tracker, click UI and click-delay settings.
        return new IntegrationActionItemPresenter(
            view,
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable(),
            provideIntegrationProviderList(),
            provideTrackerManager(),
            integrationClickUi,
            provideTimeToWaitBeforeEnableClickingInMilliseconds(),
            provideTimeProvider()
        );
    }


    public MessageTemplateItemPresenter provideMessageTemplateItemPresenter(
       MessageTemplateItemPresenter.Ui view,
       MessageTemplateAction messageTemplateAction) {
        // Gets the shared request publisher and the same click-enable delay and time provider as
        // the integration presenters.
        return new MessageTemplateItemPresenter(
           view,
           ExecutionContext.Companion.createIoMainThread(),
           new CompositeDisposable(),
           messageTemplateAction,
           provideTimeToWaitBeforeEnableClickingInMilliseconds(),
           provideTimeProvider(),
           provideConversationRequestPublisher(),
           provideTrackerManager()
        );
    }

    public ConversationInputActionPresenter provideConversationInputActionPresenter(
        ConversationInputActionPresenter.Ui view
    ) {
        // Receives an IntegrationPerAreaProvider and the boxed template flag, plus the shared
        // publisher and network check.
        return new ConversationInputActionPresenter(
            view,
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable(),
            provideCreateIntegrationProviderList(),
            provideConversationRequestPublisher(),
            provideLoadConversationFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideIsNetworkAvailable(),
            provideIsActiveMessageTemplate()
        );
    }

    public ConversationReplyBarPresenter provideConversationReplyBarPresenter(
        ConversationReplyBarPresenter.Ui view
    ) {
        // Shares the publisher and area provider type with the input-action presenter, but holds
        // its own instances of everything else.
        return new ConversationReplyBarPresenter(
            view,
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable(),
            provideCreateIntegrationProviderList(),
            provideConversationRequestPublisher()
        );
    }

    public Long provideTimeToWaitBeforeEnableClickingInMilliseconds() {
        // Read from the messaging configuration on every call, so presenters built after a
        // configuration change use the new delay.
        return provideMessagingConfiguration().getTimeToWaitBeforeEnableClickingInMilliseconds();
    }

    public IntegrationPerAreaProvider provideCreateIntegrationProviderList() {
        // Chains the conversation loader, the provider list and an area filter over the
        // IntegrationConfiguration singleton. Each call builds the whole chain again.
        return new IntegrationPerAreaProvider(
            provideLoadConversationFromDatabase(),
            provideIntegrationProviderList(),
            provideIntegrationAreaFilter()
        );
    }

    public IntegrationAreaFilter provideIntegrationAreaFilter() {
        return new IntegrationAreaFilter(provideIntegrationConfiguration());
    }

    public IntegrationConfiguration provideIntegrationConfiguration() {
        return IntegrationConfiguration.INSTANCE;
    }

    public AttachmentProvider provideCameraAttachmentProvider() {
        // Always the single camera provider built at construction. The file provider below is new
        // on each call.
        return cameraAttachmentProvider;
    }

    public AttachmentProvider provideFileAttachmentProvider() {
        return new MessagingFileAttachmentProvider(provideTemporaryFileProvider(), provideGenerateMessage());
    }

    public AttachmentProvider provideGalleryAttachmentProvider() {
        // Returns null by default. getAttachmentProviders skips a null, so no gallery entry
        // appears unless a subclass overrides this.
        return null;
    }

    private ConfigurationAgent provideConfigurationAgent() {
        // Private and not cached. Each call builds a new ConfigurationRepository with the
        // 20-minute timeout and a new provider-list updater, so GetConfiguration,
        // ValidateAttachments and IntegrationProviderList each hold a separate agent.
        return new ConfigurationAgent(
            provideConfigurationRepository(),
            provideAuthenticatedAgent(),
            provideConfigurationSubscriptionPool(),
            provideIntegrationProviderListGenerator()
        );
    }

    /**
     * Builds a new list in the fixed order camera, file, gallery, going through the overridable
     * provide methods. With the defaults the result is [camera, file], because the gallery
     * provider is null.
     */
    private List<AttachmentProvider> getAttachmentProviders() {
        List<AttachmentProvider> attachmentProviders = new ArrayList<>();

        AttachmentProvider cameraAttachmentProvider = provideCameraAttachmentProvider();
        // Each check means that an override returning null drops that entry instead of adding a
        // null element.
        if (MessagingExtensionsKt.isNotNull(cameraAttachmentProvider)) {
            attachmentProviders.add(cameraAttachmentProvider);
        }

        AttachmentProvider fileAttachmentProvider = provideFileAttachmentProvider();
        if (MessagingExtensionsKt.isNotNull(fileAttachmentProvider)) {
            attachmentProviders.add(fileAttachmentProvider);
        }

        AttachmentProvider galleryAttachmentProvider = provideGalleryAttachmentProvider();
        if (MessagingExtensionsKt.isNotNull(galleryAttachmentProvider)) {
            attachmentProviders.add(galleryAttachmentProvider);
        }

        return attachmentProviders;
    }

    public List<AttachmentProvider> provideAttachmentProviders() {
        // getAttachmentProviders returns a new list on each call, so the addAll below never
        // changes a list held elsewhere.
        List<AttachmentProvider> attachmentProviders = getAttachmentProviders();
        // Default providers go after the base ones. With the defaults that gives camera, file,
        // location: three entries.
        attachmentProviders.addAll(provideDefaultAttachmentProviders());
        return attachmentProviders;
    }

    public List<AttachmentProvider> provideFormAttachmentProviders() {
        // The form variant leaves out the location defaults, so with the defaults it holds two
        // entries, camera and file.
        return getAttachmentProviders();
    }

    public ReplyBarPresenter provideReplyBarPresenter(ReplyBarPresenter.Ui view) {
        // The attachment activation flag is read from configuration when the presenter is built.
        // The combined provider list and the default list are both passed, so the location
        // provider appears in two arguments.
        return new ReplyBarPresenter(
            provideGetConfiguration(),
            provideMessagingAgentConfiguration().getActiveSendMessageAttachments(),
            provideListAttachmentMapper(),
            providePermissionResolver(),
            provideAttachmentProviders(),
            provideValidateAttachments(),
            provideMessagingAttachmentDialogPresenterErrorResolver(),
            provideDefaultAttachmentProviders(),
            provideTrackerManager(),
            provideHasToShowHighlight(),
            providePersistHighlightIsClosed(),
            provideHighlightViewDataSource(),
            provideLoadPartnerFromDatabase(),
            provideLoadConversationFromDatabase(),
            provideConversationRequestPublisher(),
            view,
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable()
        );
    }

    public ErrorFactory provideDefaultErrorFactory() {
        return new DefaultErrorFactory();
    }

    public ValidateAttachments provideValidateAttachments() {
        // Each validator gets its own configuration agent and the content type provider.
        return ValidateAttachments.create(
            provideConfigurationAgent(),
            provideContentTypeProvider()
        );
    }

    protected DeleteConversation provideDeleteConversation() {
        // Protected so subclasses can change delete behaviour for the inbox and conversation
        // presenters alike.
        return new DeleteConversation(provideMessagingAgent());
    }

    public MarkMessageAsRead provideMarkMessageAsRead() {
        return new MarkMessageAsRead(provideMessagingAgent());
    }

    public CounterPresenter provideCounterPresenter(CounterPresenter.Ui view) {
        // Shares the static unread counter with the inbox and conversation presenters, and reaches
        // the handler pool through a new registration wrapper.
        return new CounterPresenter(
            provideCountUnreadMessages(),
            provideRtmMessageBus(),
            provideRegisterNotificationHandlerPool(),
            view,
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable()
        );
    }

    /**
     * Builds a ReplyBarPresenter like provideReplyBarPresenter, but with the form-specific list
     * from provideFormAttachmentProviders and the form list attachment mapper.
     */
    public ReplyBarPresenter provideFormMessagingAttachmentDialogBuilder(ReplyBarPresenter.Ui view) {
        // Unlike the combined list used by provideReplyBarPresenter, the form list leaves out the
        // defaults, yet provideDefaultAttachmentProviders is still passed as its own argument
        // here.
        return new ReplyBarPresenter(
            provideGetConfiguration(),
            provideMessagingAgentConfiguration().getActiveSendMessageAttachments(),
            provideFormListAttachmentProvider(),
            providePermissionResolver(),
            provideFormAttachmentProviders(),
            provideValidateAttachments(),
            provideMessagingAttachmentDialogPresenterErrorResolver(),
            provideDefaultAttachmentProviders(),
            provideTrackerManager(),
            provideHasToShowHighlight(),
            providePersistHighlightIsClosed(),
            provideHighlightViewDataSource(),
            provideLoadPartnerFromDatabase(),
            provideLoadConversationFromDatabase(),
            provideConversationRequestPublisher(),
            view,
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable()
        );
    }

    public IntegrationProviderList provideIntegrationProviderList() {
        // Each list holds a new private configuration agent, so integration presenters and
        // factories do not share one.
        return new IntegrationProviderList(
            provideConfigurationAgent()
        );
    }

    public HasToShowHighlight provideHasToShowHighlight() {
        return new HasToShowHighlight(provideHighlightAgent());
    }

    public PersistHighlightWhenClosed providePersistHighlightIsClosed() {
        return PersistHighlightWhenClosed.create(provideHighlightAgent());
    }

    public HighlightViewDataSource provideHighlightViewDataSource() {
        // Not static, so each locator builds its own data source, starting with an empty
        // SparseArrayCompat of views.
        if (highlightViewDataSource == null) {
            // The highlight provider is read from MessagingUI only on the first call; later
            // changes to MessagingUI's provider do not reach the cached instance.
            highlightViewDataSource = new HighlightViewDataSource(
                MessagingUI.INSTANCE.getMessagingHighlightProvider(),
                new SparseArrayCompat<View>()
            );
        }
        return highlightViewDataSource;
    }

    public ErrorResolver<ReplyBarPresenter.Ui>
    provideMessagingAttachmentDialogPresenterErrorResolver() {
        // An anonymous resolver that passes every MessagingException to view.showError without
        // inspecting it. A new resolver object is made per call.
        return new ErrorResolver<ReplyBarPresenter.Ui>() {
            @Override
            public void displayError(
                MessagingException e,
                ReplyBarPresenter.Ui view
            ) {
                view.showError(e);
            }
        };
    }

    protected RegisterToNotificationHandlerPool provideRegisterNotificationHandlerPool() {
        // Wraps the static pool, so every wrapper and every direct user of the pool refer to the
        // same pool object.
        return RegisterToNotificationHandlerPool.create(provideNotificationHandlerPool());
    }

    public NotificationCenter provideNotificationCenter(Context context) {
        // IO schedulers for the center; the processor and any other caller each get a new center
        // with the shared pool.
        SchedulersTransformer schedulersTransformer =
            SchedulersTransformer.Companion.createIo();
        return new NotificationCenter(
            provideNotificationHandlerPool(),
            provideDefaultNotificationHandler(context),
            provideSessionProvider(),
            schedulersTransformer
        );
    }

    public NotificationProcessor provideNotificationProcessor(Context context) {
        // The push key and value are read from configuration on every call and stored next to a
        // new NotificationCenter.
        return new NotificationProcessor(
            provideNotificationCenter(context),
            provideMessagingConfiguration().getMessagingPushKey(),
            provideMessagingConfiguration().getMessagingPushValue()
        );
    }

    /**
     * Returns a provider object to get a deviceToken
     *
     * @return a deviceTokenProvider or null if the module used to generate the token is not imported
     * @see DeviceTokenProvider
     */
    protected DeviceTokenProvider provideDeviceTokenProvider() {
        // The check uses a class-name string, so the Knocker provider is returned only when that
        // class can be loaded at runtime. RemoteInitialize and RemoteLogout are built with
        // whatever this returns, including null.
        return classChecker.isPresent("com.oblera.knocker.android.Knocker")
            ? new MessagingKnockerDeviceTokenProvider() : null;
    }

    public InboxPresenterInterface provideInboxItemPresenter(
        InboxItemPresenter.Ui view,
        InboxItemPresenterBinder viewBinder,
        Context context
    ) {
        // Shares the static selected-conversation cache and the bulk selection with other
        // presenters. The display-avatar flag is read once, when the presenter is built.
        return new InboxItemPresenter(
            view,
            viewBinder,
            provideMemCacheSelectedConversation(),
            provideElapsedTimeDisplay(context),
            provideMessagingAgentConfiguration().getActiveDisplayAvatars(),
            provideLoadConversationFromDatabase(),
            provideGetConfiguration(),
            provideGetIconForIntegration(),
            provideGetIntegrationByName(),
            provideIntegrationIconUrlExtension(),
            provideLoadPartnerFromDatabase(),
            provideBulkSelection(),
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable()
        );
    }

    public DownloadFile provideDownloadFile() {
        // Wraps a new private FileAgent, so each download use case has its own upload and download
        // repositories.
        return new DownloadFile(provideFileAgent());
    }

    public UpdateIntegrationProviderList provideUpdateIntegrationProviderList() {
        // Builds the same pairing as provideIntegrationProviderListGenerator, but as a separate
        // method.
        return new UpdateIntegrationProviderList(
            provideIntegrationProviders(),
            provideIntegrationProviderGenerator()
        );
    }

    public ListAttachmentMapper provideFormListAttachmentProvider() {
        // Form mapper: only the camera and file providers, with no default list, matching
        // provideFormAttachmentProviders.
        return ListAttachmentMapper.create(
            provideCameraAttachmentProvider(),
            provideFileAttachmentProvider()
        );
    }

    public ListAttachmentMapper provideListAttachmentMapper() {
        // Full mapper: camera, file and the default list, matching the combined list in
        // provideReplyBarPresenter.
        return ListAttachmentMapper.create(
            provideCameraAttachmentProvider(),
            provideFileAttachmentProvider(),
            provideDefaultAttachmentProviders()
        );
    }

    public GetIntegrationByName provideGetIntegrationByName() {
        return new GetIntegrationByName();
    }

    public GetIntegrationContextByName provideGetIntegrationActionByName() {
        return new GetIntegrationContextByName();
    }

    public IntegrationsReady provideIntegrationsReady() {
        return IntegrationsReady.create();
    }

    public IntegrationActions provideIntegrationActions() {
        return IntegrationActions.create();
    }

    public List<IntegrationProvider> provideIntegrationProviders() {
        // Collections.emptyList() is immutable, so callers must copy it before adding. A subclass
        // returns its own list to supply providers.
        return Collections.emptyList();
    }

    public GetIconForIntegration provideGetIconForIntegration() {
        // The icon list is read from MessagingUI each time a lookup is built.
        return new GetIconForIntegration(provideIntegrationIconList());
    }

    /**
     * Used by the notification creator and the message formatter. Each call site calls it again
     * rather than caching the result.
     */
    public abstract UserNameProvider provideUserNameProvider();

    public List<IntegrationIcon> provideIntegrationIconList() {
        // Read from MessagingUI's integration icon provider at call time.
        return MessagingUI.INSTANCE.getIntegrationIconProvider().getIntegrationIcons();
    }

    public String provideIntegrationIconUrlExtension() {
        // Read from the messaging configuration on each call; the integration item and inbox item
        // presenters each receive the value current when they are built.
        return provideMessagingConfiguration().getIntegrationIconUrlExtension();
    }

    public GenerateIntegrationCallbackUrl provideGenerateIntegrationCallbackUrl() {
        return new GenerateIntegrationCallbackUrl();
    }

    public GenerateIntegrationWebViewUrl provideGenerateIntegrationWebViewUrl() {
        return GenerateIntegrationWebViewUrl.create();
    }

    public IntegrationListenerManager provideIntegrationListenerManager() {
        // Always the field created at construction, so every caller shares one listener manager.
        return integrationListenerManager;
    }

    public ErrorResolver<ConversationPresenter.Ui> provideConversationContentErrorResolver() {
        return new ConversationErrorResolver();
    }

    public ErrorResolver<InboxPresenter.Ui> provideInboxErrorResolver() {
        return new InboxErrorResolver();
    }

    public List<AttachmentProvider> provideDefaultAttachmentProviders() {
        // Location is the only default provider. If an override of provideLocationProvider returns
        // null, the list is empty and provideAttachmentProviders adds nothing from it.
        List<AttachmentProvider> attachmentProviders = new ArrayList<>();
        AttachmentProvider locationAttachmentProvider = provideLocationProvider();
        if (locationAttachmentProvider != null) {
            attachmentProviders.add(locationAttachmentProvider);
        }
        return attachmentProviders;
    }

    private DeleteConversationList provideDeleteBulkConversations() {
        // Private; bulk deletion works on the shared bulk selection with a new messaging agent and
        // request mapper.
        return new DeleteConversationList(
            provideMessagingAgent(),
            provideBulkSelection(),
            provideConversationRequestFromConversationModel()
        );
    }

    public MessagingActivityClassProvider provideActivityClassProvider() {
        // A new default provider per call. Content intents, the notification action injector, the
        // notification intent injectors and conversation activity intents all go through this
        // method, so one override sends all of them to other activities.
        return new DefaultMessagingActivityClassProvider();
    }

    public ConversationIntentInjector provideConversationIntentInjector() {
        // Each injector gets the time provider; a new one is built for every intent or
        // notification injector.
        return new MessagingConversationIntentInjector(provideTimeProvider());
    }

    public Intent provideConversationActivityIntent(
        Context context,
        CreateConversationData conversationData,
        String openActivityFrom
    ) {
        // Starts from the bare activity intent returned by the activity class provider.
        Intent baseIntent = provideConversationActivityIntent(context);
        // The caller gets the injector's return value, not baseIntent directly.
        return provideConversationIntentInjector().execute(
            baseIntent,
            conversationData,
            openActivityFrom
        );
    }

    public Intent provideConversationActivityIntent(Context context) {
        return provideActivityClassProvider().getConversationActivityIntent(context);
    }

    public Intent provideConversationActivityIntent(
        Context context,
        String openActivityFrom,
        String userId,
        String partnerId,
        String conversationId,
        String integrationName
    ) {
        // Same base intent as the other overloads; here the separate ids are given to the injector
        // instead of CreateConversationData.
        Intent baseIntent = provideConversationActivityIntent(context);
        return provideConversationIntentInjector().execute(
            baseIntent,
            openActivityFrom,
            userId,
            partnerId,
            conversationId,
            integrationName
        );
    }

    public ConversationHeaderProvider provideConversationHeaderProvider() {
        return conversationHeaderProvider;
    }

    public Function<FooterPresenter.Ui, FooterPresenter> provideFooterPresenterFactory() {
        // The lambda calls provideMessagingAgentConfiguration and provideLoadPartnerFromDatabase
        // each time it is applied, so every footer presenter gets the configuration current at
        // that moment and its own disposable container, not values captured here.
        return view -> new FooterPresenter(
            provideMessagingAgentConfiguration().getActiveDisplayAvatars(),
            provideLoadPartnerFromDatabase(),
            view,
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable()
        );
    }

    public ConversationRequestPublisher provideConversationRequestPublisher() {
        // Always the field created at construction, the one publisher shared by the presenters
        // listed on that field.
        return conversationRequestPublisher;
    }

    @Override
    public MessagingElapsedTimeDisplay provideElapsedTimeDisplay(Context context) {
        // A new factory and display per call; the renderers and presenter factories each get their
        // own display for the given context.
        return provideUiElapsedTimeDisplayFactory().create(context);
    }

    public UiElapsedTimeDisplayFactory provideUiElapsedTimeDisplayFactory() {
        return new UiElapsedTimeDisplayFactory();
    }


    public SendMessage provideSendMessage() {
        // Combines a new messaging agent, a new file agent, the message generator, the update DAO,
        // IO schedulers and a conversation existence check. DirectReply and DirectReplyPresenter
        // each get their own.
        return new SendMessage(
            provideMessagingAgent(),
            provideFileAgent(),
            provideGenerateMessage(),
            provideUpdateMessageDAO(),
            SchedulersTransformer.Companion.createIo(),
            provideConversationExist()
        );
    }

    public LoadMessageFromDatabase provideGetMessageInDatabase() {
        return new LoadMessageFromDatabase(provideMessagingAgent());
    }

    public LoadConversationFromDatabase provideLoadConversationFromDatabase() {
        return new LoadConversationFromDatabase(provideConversationAgent());
    }

    public InboxAgent provideInboxAgent() {
        // Each InboxAgent pairs the inbox repository with the authenticated agent, and a new one
        // is built per caller.
        return new InboxAgent(provideInboxRepository(), provideAuthenticatedAgent());
    }

    public ConversationAgent provideConversationAgent() {
        return new ConversationAgent(provideConversationRepository());
    }

    public PartnerAgent providePartnerAgent() {
        // Built with the static factory over the partner repository; partner loaders and
        // GetPartnerFromConversationId each get a new agent.
        return PartnerAgent.create(providePartnerRepository());
    }

    public DownloadPriorityManager provideDownloadPriorityManager() {
        return new CacheDownloadPriorityManager();
    }

    /**
     * Used by the file manager and the temporary file provider. It is first called during
     * construction, through the camera provider field, so implementations must not rely on
     * subclass fields.
     */
    protected abstract File provideDirectory();

    public RegisterDeviceAgent provideRegisterDeviceAgent() {
        // The register and unregister repositories are both built on each call, together with the
        // authenticated agent.
        return RegisterDeviceAgent.create(
            provideRegisterDeviceRepository(),
            provideUnregisterDeviceRepository(),
            provideAuthenticatedAgent()
        );
    }

    public RegisterDeviceRepository provideRegisterDeviceRepository() {
        // Data sources are added in this order: the register source first, then the persistence
        // push source.
        return RegisterDeviceRepository
            .builder()
            .dataSource(provideRegisterDeviceDataSource())
            .dataSource(providePersistencePushDataSource())
            .repositoryPattern(provideRepositoryPattern())
            .build();
    }

    public UnregisterDeviceRepository provideUnregisterDeviceRepository() {
        // Mirrors the register repository, with the unregister source first and the persistence
        // push source second.
        return UnregisterDeviceRepository
            .builder()
            .addDataSource(provideUnregisterDeviceDataSource())
            .addDataSource(providePersistencePushDataSource())
            .repositoryPattern(provideRepositoryPattern())
            .build();
    }

    public Logout provideLogoutUseCase() {
        // Passes this locator itself to RemoteLogout. Every other collaborator, including the file
        // manager and the database data source, is built new per call. The device token provider
        // may be null when Knocker is absent.
        return new RemoteLogout(
            provideRegisterDeviceAgent(),
            provideDeviceTokenProvider(),
            provideConnectToRtm(),
            SingleExecutor.Companion.createIOMainThread(),
            ObservableExecutor.Companion.createIO(),
            this,
            provideBlockAgent(),
            provideMessagingAgent(),
            provideCounterAgent(),
            provideFileManager(),
            provideDatabaseDataSource(),
            provideRegisterToRtmEvents()
        );
    }

    /**
     * Protected, so a subclass can return its own counter. The default keeps its result in the
     * static field.
     */
    protected CountUnreadMessages provideCountUnreadMessages() {
        // The first caller from any instance fixes the counter agent and configuration used.
        // closeSession clears the counter but keeps it, so it is reused afterwards.
        if (memCountUnreadMessages == null) {
            memCountUnreadMessages = new CountUnreadMessages(
                provideCounterAgent(),
                provideMessagingAgentConfiguration()
            );
        }
        return memCountUnreadMessages;
    }

    private FileAgent provideFileAgent() {
        // The first argument is a factory: for each upload data source passed to it, the lambda
        // builds an UploadFileRepository with the repository pattern current at that moment.
        return new FileAgent(
            uploadDataSource -> new UploadFileRepository(
                uploadDataSource,
                provideRepositoryPattern()
            ),
            provideCredentialsRepository(),
            provideDownloadFileRepository(),
            provideUploadFileMapper(),
            new UploadDTOAttachmentDTOMapper(),
            provideAuthenticatedAgent(),
            provideGetAttachmentRequestFactory(),
            provideUpdateMessageDAO(),
            provideSubscriptionPool(),
            SchedulersTransformer.Companion.createIo()
        );
    }

    private UploadFileMapper provideUploadFileMapper() {
        return new UploadFileMapper();
    }

    public FileManager provideFileManager() {
        // A new SimpleFileManager per call over the subclass directory. The disk cache source, the
        // API client, logout and others each hold a separate manager.
        return new SimpleFileManager(
            provideDirectory(),
            providePermissionResolver(),
            provideContentTypeProvider(),
            provideFilePrefix()
        );
    }

    public InboxToolbarRouting provideInboxToolbarRouting() {
        return MessagingUI.INSTANCE.getInboxToolbarRouting();
    }

    public InboxRouting provideInboxRouting() {
        return MessagingUI.INSTANCE.getInboxRouting();
    }

    public TemporaryFileProvider provideTemporaryFileProvider() {
        // Uses the same directory, content type provider and prefix as the file manager; it is
        // first called from the camera provider field during construction.
        return new MessagingTemporaryFileProvider(
            provideDirectory(),
            provideContentTypeProvider(),
            provideFilePrefix()
        );
    }

    private FileRepository provideDownloadFileRepository() {
        // A raw list holding two different data source types. The order is disk cache first, then
        // the API client, and it is passed unchanged to FileRepository.
        List dataSources = new ArrayList<>();
        dataSources.add(provideDiskCacheFileDataSource());
        dataSources.add(provideApiClientDownloadFileDataSource());
        return new FileRepository(dataSources, provideRepositoryPattern());
    }

    public DiskCacheFileDataSource provideDiskCacheFileDataSource() {
        // Each disk cache source gets its own file manager and the update DAO.
        return new DiskCacheFileDataSource(provideFileManager(), provideUpdateMessageDAO());
    }

    public FileDataSource provideApiClientDownloadFileDataSource() {
        return new FileApiClient(
            provideDownloadFileApiRest(),
            provideFileManager(),
            provideUpdateMessageDAO(),
            a_2.b()
        );
    }

    public DirectReplyPresenter provideDirectReplyPresenter(
        DirectReplyPresenter.Ui view,
        Context context,
        NotificationMessage conversation
    ) {
        // Each presenter starts with a new, empty HashSet and its own CancelNotification built
        // from context, while the notification data source is the shared one.
        return new DirectReplyPresenter(
            provideSendMessage(),
            provideNotificationDataSource(),
            provideRegisterNotificationHandlerPool(),
            new HashSet<>(),
            provideCancelNotification(context),
            context,
            provideMarkMessageAsRead(),
            provideTrackerManager(),
            ExecutionContext.Companion.createIoMainThread(),
            new CompositeDisposable(),
            view,
            conversation
        );
    }

    public MarkNotificationAsRead provideMarkNotificationAsRead() {
        // Works on the shared notification data source, so marks apply to the same data the
        // creators and handlers use.
        return new MarkNotificationAsRead(
            provideNotificationDataSource(),
            provideMarkMessageAsRead()
        );
    }

    public GetLocationAddress provideLocationAddress() {
        // Each address use case wraps the location agent from the superclass.
        return new GetLocationAddress(provideLocationAgent());
    }

    public GetLocationAutocompletePredictions provideGetLocationAutocompletePredictions() {
        return new GetLocationAutocompletePredictions();
    }

    /**
     * The executor's error lambda ignores the error it receives and always returns Unit.INSTANCE. Its
     * subscriptions are tied to the locator-wide compositeDisposable rather than a per-call one,
     * so closeSession reaches them.
     */
    public InitializeMessaging provideInitializeMessaging() {
        // A new register device agent is built on every call and is used only by this
        // RemoteInitialize.
        RegisterDeviceAgent registerDeviceAgent = provideRegisterDeviceAgent();
        // The device token provider passed here may be null when the Knocker class is absent; it
        // is given to RemoteInitialize as it is.
        return new RemoteInitialize(
            registerDeviceAgent,
            new SingleExecutor(
                SchedulersTransformer.Companion.createIoMainThread(),
                error -> Unit.INSTANCE,
                compositeDisposable
            ),
            provideDeviceTokenProvider(),
            provideConnectToRtm()
        );
    }

    @Override
    public void closeSession() {
        // Superclass cleanup runs first, then the UI-level state is reset. Shared objects are
        // cleared or deactivated rather than replaced, so the same instances serve the next
        // session.
        super.closeSession();
        // Only the locator-level container is touched here; the separate containers given to
        // presenters are not reached from this method.
        compositeDisposable.a();
        // The cache is static, so clearing it affects every locator instance in the process.
        MEM_CACHE_SELECTED_CONVERSATION.clear();
        // The same selection object stays with the inbox presenters and the bulk delete, only
        // deactivated.
        bulkSelection.deactivate();

        // The pool is created lazily; if no caller ever asked for it, there is nothing to clear.
        if (notificationHandlerPool != null) {
            notificationHandlerPool.clear();
        }

        // Likewise for the unread counter: it is skipped if it was never built, and kept but
        // cleared if it was.
        if (memCountUnreadMessages != null) {
            memCountUnreadMessages.clear();
        }
    }

    public IntegrationMessagePresenterFactory provideIntegrationMessagePresenterFactory(
        MessageSeenPresenterBinder messageSeenPresenterBinder,
        Context context
    ) {
        // Each factory gets a new provider list, display and the shared publisher, together with
        // the caller's seen-binder.
        return new IntegrationMessagePresenterFactory(
            provideIntegrationProviderList(),
            provideTrackerManager(),
            provideElapsedTimeDisplay(context),
            provideConversationRequestPublisher(),
            messageSeenPresenterBinder
        );
    }

    public SystemMessagePresenterFactory provideSystemMessagePresenterFactory(
        MessageSeenPresenterBinder messageSeenPresenterBinder,
        Context context
    ) {
        // Adds the link provider and a URL validator to the same tracker, display, publisher and
        // seen-binder set used by the integration factory.
        return new SystemMessagePresenterFactory(
            provideTrackerManager(),
            provideElapsedTimeDisplay(context),
            provideConversationRequestPublisher(),
            messageSeenPresenterBinder,
            provideMessagingSystemMessageLinkProvider(),
            provideUrlValidator()
        );
    }

    public MessagingSystemMessageLinkProvider provideMessagingSystemMessageLinkProvider() {
        return new DefaultMessagingSystemMessageLinkProvider();
    }

    public MessagePresenterFactory provideMessagePresenterFactory(
        MessagePresenterBinder messagePresenterBinder,
        MessageSeenPresenterBinder messageSeenPresenterBinder,
        MessageClickListener messageClickListener,
        Context context
    ) {
        // Passes this locator as the last argument, so the factory can ask it for further
        // collaborators.
        return new MessagePresenterFactory(
            messagePresenterBinder,
            messageSeenPresenterBinder,
            messageClickListener,
            provideMessageStatusPrinter(context),
            this
        );
    }

    public GetPartnerFromConversationId provideGetPartnerFromConversationId() {
        return new GetPartnerFromConversationId(providePartnerAgent());
    }

    public MessageClickHandler provideMessageClickHandler() {
        return MessageClickHandler.create();
    }

    public UpdateAttachmentStatus provideUpdateAttachmentStatus() {
        return new UpdateAttachmentStatus(provideMessagingAgent());
    }


    public ValidateAttachmentStatus provideValidateAttachmentStatus() {
        return new ValidateAttachmentStatus(provideGetMessageDAO(), provideUpdateMessageDAO());
    }

    public MessageStatusPrinter provideMessageStatusPrinter(Context context) {
        // Combines a new elapsed-time display with the message-status object from
        // IdlingResourcesManager.
        return new MessageStatusPrinter(
            provideElapsedTimeDisplay(context),
            IdlingResourcesManager.INSTANCE.getMessageStatusPrinter()
        );
    }

    public DeleteMessage provideDeleteMessage() {
        return DeleteMessage.create(provideMessagingAgent());
    }

    public MessageRendererFactory provideMessageRendererFactory(
        Bundle savedInstanceState,
        i dataSource,
        Context context,
        MessageSeenPresenterBinder messageSeenPresenterBinder
    ) {
        // The text factory in the second argument is a new instance, separate from the one in the
        // set, because provideTextMessageRendererFactory builds a new object on every call.
        return MessageRendererFactory.create(
            provideRendererFactories(savedInstanceState, dataSource, context, messageSeenPresenterBinder),
            provideTextMessageRendererFactory(dataSource)
        );
    }

    public Set<RendererFactory> provideRendererFactories(
        Bundle savedInstanceState,
        i dataSource,
        Context context,
        MessageSeenPresenterBinder messageSeenPresenterBinder
    ) {
        // A HashSet, so iteration does not follow the insertion order below. Six factories are
        // added: text, image, file, location (or a text fallback), integration and system.
        Set<RendererFactory> rendererFactories = new HashSet<>();
        rendererFactories.add(provideTextMessageRendererFactory(dataSource));
        rendererFactories.add(provideImageRendererFactory(dataSource));
        rendererFactories.add(provideFileMessageRendererFactory(dataSource));
        // When location messages are inactive, this slot gets a text renderer factory instead of a
        // location one.
        rendererFactories.add(provideLocationMessageRendererFactory(savedInstanceState, dataSource));
        rendererFactories.add(provideIntegrationMessageRendererFactory(dataSource, context, messageSeenPresenterBinder));
        rendererFactories.add(provideSystemMessageRendererFactory(dataSource, context, messageSeenPresenterBinder));
        return rendererFactories;
    }

    public RendererFactory<TextInMessageRenderer> provideTextMessageRendererFactory(i dataSource) {
        return new TextRendererFactory(
            dataSource,
            provideMessagingImageResourceProvider()
        );
    }

    public RendererFactory<ImageInMessageRenderer> provideImageRendererFactory(i dataSource) {
        return new ImageRendererFactory(
            provideContentTypeProvider(),
            dataSource,
            provideMessagingImageResourceProvider()
        );
    }

    public RendererFactory<FileInMessageRenderer> provideFileMessageRendererFactory(i dataSource) {
        return new FileRendererFactory(
            provideContentTypeProvider(),
            dataSource,
            provideMessagingImageResourceProvider()
        );
    }

    public RendererFactory provideLocationMessageRendererFactory(
        Bundle savedInstanceState,
        i dataSource
    ) {
        // The configuration flag is read on every call. If it is true, a location factory is built
        // with the saved state, a new validator and a bitmap extractor; otherwise the text factory
        // is used.
        return isActiveLocationMessage()
            ? new LocationRendererFactory(
            savedInstanceState,
            dataSource,
            provideMessagingImageResourceProvider(),
            new LocationMessageValidator(provideLatLngUtil()),
            provideBitmapExtractor()
        ) : provideTextMessageRendererFactory(dataSource);
    }

    public LocationMessageValidator provideLocationMessageValidator() {
        // A separate new validator each call, not the one built inside the location renderer
        // factory.
        return new LocationMessageValidator(provideLatLngUtil());
    }

    public RendererFactory provideIntegrationMessageRendererFactory(
        i dataSource,
        Context context,
        MessageSeenPresenterBinder messageSeenPresenterBinder
    ) {
        // The presenter factory is built here with the given seen-binder and context, so each
        // renderer factory has its own.
        return new IntegrationRendererFactory(
            dataSource,
            provideIntegrationMessagePresenterFactory(messageSeenPresenterBinder, context)
        );
    }

    public RendererFactory provideSystemMessageRendererFactory(
        i dataSource,
        Context context,
        MessageSeenPresenterBinder messageSeenPresenterBinder
    ) {
        // The system resource provider is read from MessagingUI when the factory is built.
        return new SystemRendererFactory(
            dataSource,
            provideSystemMessagePresenterFactory(messageSeenPresenterBinder, context),
            MessagingUI.INSTANCE.getSystemMessageResourceProvider()
        );
    }

    public UrlValidator provideUrlValidator() {
        return new UrlValidator();
    }

    public HighlightViewManager provideHighlightViewManager() {
        return HighlightViewManager.create();
    }

    public BitmapExtractor provideBitmapExtractor() {
        return BitmapExtractorKt.createBitMapExtractor();
    }

    public UriProviderWrapper provideUriProviderWrapper() {
        return UriProviderWrapper.create();
    }

    private boolean isActiveLocationMessage() {
        // Private, so subclasses cannot change this check; the configuration is read on every
        // call.
        return provideMessagingAgentConfiguration().getActiveLocationMessage();
    }

    public boolean isActiveDisplayMessageStatus() {
        return provideMessagingAgentConfiguration().getActiveDisplayMessageStatus();
    }

    public NotificationHandler provideDefaultNotificationHandler(Context context) {
        // Each handler gets a new notification creator but the shared notification data source.
        return new DefaultMessagingNotificationHandler(
            provideNotificationCreator(context),
            provideNotificationDataSource()
        );
    }

    public ConnectToRtm provideConnectToRtm() {
        // Each ConnectToRtm wraps the RTM agent taken from the superclass's rtmObjectLocator at
        // call time; initialize and logout each get their own.
        return new ConnectToRtm(rtmObjectLocator().getRtmAgent());
    }

    public MessagingNotificationResourceProvider provideNotificationResourceProvider(Context context) {
        // The context argument is not used here, and the builder is built without any options set.
        return MessagingNotificationResourceProvider
            .builder()
            .build();
    }

    public SimpleItemAnimator provideMessagesAnimator() {
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations switched off, an item updated in place is rebound without the
        // default change animation.
        itemAnimator.setSupportsChangeAnimations(false);
        return itemAnimator;
    }

}
