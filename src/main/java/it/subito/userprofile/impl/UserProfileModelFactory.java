package it.subito.userprofile.impl;

import app.home.advbottom.AdvBottomProvider;
import advtoggles.AdvToggle;
import appdeps.AppDependency;
import arguments.DeepLinkArgsProvider;
import arguments.FlowArgsProvider;
import arguments.StatusArgsProvider;
import app.factory.ConfigProvider;
import app.providers8.DependencyProvider;
import di.factories.ActionFactory;
import factories.ActionHandler;
import factories.Aggregate;
import di.factories.AggregateFactory;
import factories.BrowserRouter;
import di.factories.BrowserRouterFactory;
import di.factories.ModelFactory;
import factories.ModelMapper;
import factories.ServiceClient;
import di.factories.ServiceFactory2;
import app.favorites.FavoritesStore;
import app.favorites.provider.FavoritesHiddenProvider;
import app.favorites.provider.FavoritesProvider;
import app.favorites.provider.FavoritesVisibleProvider;
import filters.FilterOrigin;
import it.subito.fenlato.impl.FenlaToFactory;
import it.subito.fenlato.ui.FenlaToNavigator;
import it.subito.thread.api.ThreadRepository;
import it.subito.trust.impl.TrustViewModelProvider;
import app.items.ItemRepository;
import messaging.contract.MessageSource;
import app.factories.FilterOriginArgProvider;
import app.di.providers.ArgumentProvider;
import presence.PresenceRepository;
import profile.ProfileOptions;
import app.address.Provider2;
import app.address.Provider3;
import rxthreads.ThreadSchedulerProvider;
import scheduling.SchedulerProvider;
import app.providers7.AppServiceProvider;
import session.SessionProvider;
import settings.AppConfig;
import app.text2.StringCombiner;
import toggles.AdvToggleProvider;
import app.tracking.event.Tracker2;
import trust.status.TrustRepository;

/**
 * Builds a new UserProfileModelImpl on every get() from its injected providers. The factory itself
 * caches no model.
 */
public final class UserProfileModelFactory implements Provider2 {
    private final ArgumentProvider argumentProvider;
    private final StatusArgsProvider statusArgsProvider;
    private final DeepLinkArgsProvider deepLinkArgsProvider;
    private final FlowArgsProvider flowArgsProvider;
    private final Provider3 trackerProvider;
    private final TrustViewModelProvider trustProvider;
    private final Provider3 itemRepositoryProvider;
    private final FilterOriginArgProvider filterOriginProvider;
    private final FavoritesProvider favoritesProvider;
    private final Provider3 stringCombinerProvider;
    private final FenlaToFactory fenlaToProvider;
    private final AggregateFactory aggregateProvider;
    private final FavoritesVisibleProvider favoritesVisibleProvider;
    private final FavoritesHiddenProvider favoritesHiddenProvider;
    private final Provider3 profileOptionsProvider;
    private final Provider3 presenceRepositoryProvider;
    private final ConfigProvider configProvider;
    private final ActionFactory actionProvider;
    private final BrowserRouterFactory browserRouterProvider;
    private final ModelFactory modelProvider;
    private final AdvToggleProvider advToggleProvider;
    private final AppServiceProvider appServiceProvider;
    private final AdvBottomProvider advBottomProvider;
    private final DependencyProvider dependencyProvider;
    private final Provider3 messageSourceProvider;
    private final ServiceFactory2 serviceProvider;
    private final SchedulerProvider schedulerProvider;
    private final ThreadSchedulerProvider threadSchedulerProvider;

    /**
     * The constructor only stores providers. None of them is called until get(), so dependencies
     * are resolved per request.
     */
    public UserProfileModelFactory(ArgumentProvider argumentProvider, StatusArgsProvider statusArgsProvider, DeepLinkArgsProvider deepLinkArgsProvider, FlowArgsProvider flowArgsProvider, Provider3 trackerProvider, TrustViewModelProvider trustProvider, Provider3 itemRepositoryProvider, FilterOriginArgProvider filterOriginProvider, FavoritesProvider favoritesProvider, Provider3 stringCombinerProvider, FenlaToFactory fenlaToProvider, AggregateFactory aggregateProvider, FavoritesVisibleProvider favoritesVisibleProvider, FavoritesHiddenProvider favoritesHiddenProvider, Provider3 profileOptionsProvider, Provider3 presenceRepositoryProvider, ConfigProvider configProvider, ActionFactory actionProvider, BrowserRouterFactory browserRouterProvider, ModelFactory modelProvider, AdvToggleProvider advToggleProvider, AppServiceProvider appServiceProvider, AdvBottomProvider advBottomProvider, DependencyProvider dependencyProvider, Provider3 messageSourceProvider, ServiceFactory2 serviceProvider, SchedulerProvider schedulerProvider, ThreadSchedulerProvider threadSchedulerProvider) {
        this.argumentProvider = argumentProvider;
        this.statusArgsProvider = statusArgsProvider;
        this.deepLinkArgsProvider = deepLinkArgsProvider;
        this.flowArgsProvider = flowArgsProvider;
        this.trackerProvider = trackerProvider;
        this.trustProvider = trustProvider;
        this.itemRepositoryProvider = itemRepositoryProvider;
        this.filterOriginProvider = filterOriginProvider;
        this.favoritesProvider = favoritesProvider;
        this.stringCombinerProvider = stringCombinerProvider;
        this.fenlaToProvider = fenlaToProvider;
        this.aggregateProvider = aggregateProvider;
        this.favoritesVisibleProvider = favoritesVisibleProvider;
        this.favoritesHiddenProvider = favoritesHiddenProvider;
        this.profileOptionsProvider = profileOptionsProvider;
        this.presenceRepositoryProvider = presenceRepositoryProvider;
        this.configProvider = configProvider;
        this.actionProvider = actionProvider;
        this.browserRouterProvider = browserRouterProvider;
        this.modelProvider = modelProvider;
        this.advToggleProvider = advToggleProvider;
        this.appServiceProvider = appServiceProvider;
        this.advBottomProvider = advBottomProvider;
        this.dependencyProvider = dependencyProvider;
        this.messageSourceProvider = messageSourceProvider;
        this.serviceProvider = serviceProvider;
        this.schedulerProvider = schedulerProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
    }

    @Override
    public final Object get() {
        // Every call to get() reads every provider again. Whether the returned objects are shared
        // across models is up to each provider.
        String argument = (String) argumentProvider.get();
        String statusArg = (String) statusArgsProvider.get();
        String deepLinkArg = (String) deepLinkArgsProvider.get();
        String flowArg = (String) flowArgsProvider.get();
        // Each cast assumes its provider yields the named type. A mismatch fails here with
        // ClassCastException when get() runs, not when the factory is built.
        Tracker2 tracker = (Tracker2) trackerProvider.get();
        TrustRepository trustRepository = (TrustRepository) trustProvider.get();
        ItemRepository itemRepository = (ItemRepository) itemRepositoryProvider.get();
        FilterOrigin filterOrigin = (FilterOrigin) filterOriginProvider.get();
        FavoritesStore favoritesStore = (FavoritesStore) favoritesProvider.get();
        StringCombiner stringCombiner = (StringCombiner) stringCombinerProvider.get();
        FenlaToNavigator fenlaToNavigator = (FenlaToNavigator) fenlaToProvider.get();
        Aggregate aggregate = (Aggregate) aggregateProvider.get();
        ProfileOptions profileOptions = (ProfileOptions) profileOptionsProvider.get();
        PresenceRepository presenceRepository = (PresenceRepository) presenceRepositoryProvider.get();
        AppConfig appConfig = (AppConfig) configProvider.get();
        ActionHandler actionHandler = (ActionHandler) actionProvider.get();
        BrowserRouter browserRouter = (BrowserRouter) browserRouterProvider.get();
        ModelMapper modelMapper = (ModelMapper) modelProvider.get();
        AdvToggle advToggle = (AdvToggle) advToggleProvider.get();
        // appServiceProvider yields the SessionProvider and advBottomProvider yields the
        // ThreadRepository. Go by these casts, not by the field names.
        SessionProvider sessionProvider = (SessionProvider) appServiceProvider.get();
        ThreadRepository threadRepository = (ThreadRepository) advBottomProvider.get();
        AppDependency appDependency = (AppDependency) dependencyProvider.get();
        MessageSource messageSource = (MessageSource) messageSourceProvider.get();
        ServiceClient serviceClient = (ServiceClient) serviceProvider.get();
        // Both schedulers share one type. Their positions in the constructor call below decide
        // which is which, so keep them aligned.
        io.reactivex.Scheduler scheduler = (io.reactivex.Scheduler) schedulerProvider.get();
        io.reactivex.Scheduler threadScheduler = (io.reactivex.Scheduler) threadSchedulerProvider.get();
        UserProfileModelImpl impl;
        // Unlike the rest, favoritesVisibleProvider and favoritesHiddenProvider are passed
        // unresolved, as providers. The four leading Strings share a type, so reordering them
        // compiles unnoticed.
        return impl = new UserProfileModelImpl(argument, statusArg, deepLinkArg, flowArg, tracker, trustRepository, itemRepository, filterOrigin, favoritesStore, stringCombiner, fenlaToNavigator, aggregate, favoritesVisibleProvider, favoritesHiddenProvider, profileOptions, presenceRepository, appConfig, actionHandler, browserRouter, modelMapper, advToggle, sessionProvider, threadRepository, appDependency, messageSource, serviceClient, scheduler, threadScheduler);
    }
}
