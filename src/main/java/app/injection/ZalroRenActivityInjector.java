package app.injection;

import session.credentials.CredentialsStore;
import session.credentials.SessionState;
import ads.AdRepository;
import chat.ChatControlState;
import dagger.android.AndroidInjector;
import datasource.AdReplyDataSource;
import features.HoustomizelyTracker;
import features.ToggleProvider;
import history.SearchHistoryStore;
import it.subito.zalroren.impl.messaging.ZalroRenActivity;
import it.subito.zalroren.impl.messaging.ZalroRenMessagingService;
import it.subito.zalroren.impl.messaging.ZalroRenPresenter;
import it.subito.zalroren.impl.messaging.MessageMapper;
import it.subito.zalroren.impl.messaging.ReplyUseCase;
import it.subito.resources.impl.AppResourcesProvider;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.common.usecase.EligibilityUseCase;
import pro.ProConfiguration;
import app.reply.ReplySender;
import toggles.RemoteToggles;
import app.tracking.event.Tracker2;
import app.providers8.UserSessionStore;
import vertical.VerticalInteractor;

/**
 * Gives ZalroRenActivity a new presenter and toast proxy on each inject call.
 */
final class ZalroRenActivityInjector implements AndroidInjector {
    private final AppComponent component;
    private final ZalroRenActivity activity;

    ZalroRenActivityInjector(AppComponent component, ZalroRenActivity activity) {
        this.component = component;
        this.activity = activity;
    }

    @Override
    public void inject(Object host) {
        // The presenter is built around the activity captured at construction, but the presenter
        // and toast proxy are stored on the host passed in here.
        ZalroRenActivity activity = (ZalroRenActivity) host;
        AppComponent appComponent = this.component;
        // tracker and tracker2 come from two separate get calls on the same provider. Whether they
        // are one instance depends on that provider's scoping.
        Tracker2 tracker = (Tracker2) AppComponent.getPushTokenProvider(appComponent).get();
        SessionState sessionState = (SessionState) AppComponent.getSessionStateStore(appComponent).get();
        CredentialsStore authRepository = AppComponent.getAuthRepository2(appComponent);
        io.reactivex.Scheduler ioScheduler = AppComponent.getRecommenderTimeProvider(appComponent).get();
        io.reactivex.Scheduler mainThreadScheduler = AppComponent.rewardProvider(appComponent).get();
        // MessageMapper, VerticalInteractor, ProConfiguration and ReplyUseCase are created fresh
        // per injection rather than taken from the component.
        MessageMapper mapper = new MessageMapper();
        UserSessionStore userStore = AppComponent.createAccountNodes(appComponent);
        ChatControlState controlState = (ChatControlState) AppComponent.getChatProvider(appComponent).get();
        VerticalInteractor interactor = new VerticalInteractor();
        RemoteToggles remoteToggles = (RemoteToggles) AppComponent.getRemoteToggleProvider(appComponent).get();
        AdReplyDataSource dataSource = (AdReplyDataSource) AppComponent.getZalroRenDataSourceProvider(appComponent).get();
        ZalroRenMessagingService service = AppComponent.createZalroRenMessagingService(appComponent);
        EligibilityUseCase eligibility = AppComponent.createTransactionsUseCase(appComponent);
        HoustomizelyTracker houstomizelyTracker = AppComponent.createHoustomizelyTracker(appComponent);
        AppResourcesProvider resourcesProvider = AppComponent.getAppResourcesProvider(appComponent);
        DispatcherProvider dispatchers = AppComponent.getThreadApi(appComponent);
        SearchHistoryStore getLastSearch = (SearchHistoryStore) AppComponent.getSearchHistory(appComponent).get();
        ReplySender sender = (ReplySender) AppComponent.getReplySender(appComponent).get();
        AdRepository adRepository = AppComponent.getItemRepository(appComponent);
        ToggleProvider toggleProvider = (ToggleProvider) AppComponent.getToggleProvider(appComponent).get();
        ProConfiguration proConfiguration = new ProConfiguration(toggleProvider);
        Tracker2 tracker2 = (Tracker2) AppComponent.getPushTokenProvider(appComponent).get();
        ReplyUseCase useCase = new ReplyUseCase(sender, adRepository, proConfiguration, tracker2);
        ZalroRenActivity activity2 = this.activity;
        // Argument order must match the ZalroRenPresenter constructor. The two Scheduler values
        // share a type, so swapping them would still compile.
        activity.presenter = new ZalroRenPresenter(
                activity2,
                tracker,
                sessionState,
                authRepository,
                ioScheduler,
                mainThreadScheduler,
                mapper,
                userStore,
                controlState,
                interactor,
                remoteToggles,
                dataSource,
                service,
                eligibility,
                houstomizelyTracker,
                resourcesProvider,
                dispatchers,
                getLastSearch,
                useCase
        );
        // Set after the presenter, but it depends on nothing built above.
        activity.toastProxy = AppComponent.createToastProxy(appComponent);
    }
}
