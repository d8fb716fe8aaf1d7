/*
 * Builds a UserProfileModelImpl on demand from twenty-eight injected dependencies. The constructor
 * only stores each one, and nothing is resolved until get(). get() reads each javax Provider once
 * and passes the results, in field order, straight to the UserProfileModelImpl constructor. Two
 * dependencies, typed FavoritesVisibleProvider and FavoritesHiddenProvider, are handed over as
 * they are. The factory keeps no other state, so each get() call creates a new model from whatever
 * the providers return at that moment.
 */
package it.subito.userprofile.impl;

import accounts.AccountsRepository;
import ads.labels.FilterRepository;
import app.address.Provider2;
import app.favorites.FavoritesStore;
import app.favorites.provider.FavoritesHiddenProvider;
import app.favorites.provider.FavoritesVisibleProvider;
import app.items.ItemRepository;
import app.model.info.NamedItem;
import app.search2.ControlState;
import app.text2.StringCombiner;
import app.tracking.event.Tracker2;
import app.user.UserNameUpdater;
import di.factories.DealCounterToggle;
import di.factories.FenlaToToggle;
import di.factories.PresenceToggle;
import di.factories.ProfilePictureToggle;
import di.factories.TextualReviewToggle;
import io.reactivex.Scheduler;
import it.subito.fenlato.ui.FenlaToRepository;
import it.subito.thread.api.DispatcherProvider;
import javax.inject.Provider;
import resources.ResourcesProvider;
import session.credentials.SessionState;
import toggles.listing.PromoRibbonToggle;
import trust.status.TrustRepository;

/**
 * Exposes get() through Provider2 as its only operation, and nothing is cached between calls.
 */
public final class UserProfileModelFactory implements Provider2<UserProfileModelImpl> {
    /**
     * These four String providers feed the model's first four arguments in declaration order.
     * Because they share one type, the compiler does not tie each one to its slot.
     */
    private final Provider<String> userIdProvider;
    private final Provider<String> userNameProvider;
    private final Provider<String> deepLinkUrlProvider;
    private final Provider<String> originUrlProvider;
    private final Provider<AccountsRepository> accountsRepositoryProvider;
    private final Provider<TrustRepository> trustRepositoryProvider;
    private final Provider<StringCombiner> seniorityFormatterProvider;
    private final Provider<ItemRepository> searchDataSourceProvider;
    private final Provider<FavoritesStore> favoriteRepositoryProvider;
    private final Provider<SessionState> sessionStatusProvider;
    private final Provider<FenlaToRepository> cyleRenButtonModelProvider;
    private final Provider<FenlaToToggle> fenlaToConfigProvider;
    /**
     * This field holds the FavoritesVisibleProvider object itself rather than a javax Provider, so
     * the factory never resolves it. It reaches the model unchanged, and so does
     * removeErrorHelperProvider below.
     */
    private final FavoritesVisibleProvider addErrorHelperProvider;
    private final FavoritesHiddenProvider removeErrorHelperProvider;
    private final Provider<Tracker2> trackerProvider;
    private final Provider<ControlState> searchTrackingInfoProvider;
    private final Provider<UserNameUpdater> publicUserDataRepositoryProvider;
    /**
     * Each of the toggle providers is read again on every build, so each model receives whatever
     * toggle objects the providers return at that moment.
     */
    private final Provider<PresenceToggle> presenceToggleProvider;
    private final Provider<TextualReviewToggle> textualReviewToggleProvider;
    private final Provider<ProfilePictureToggle> profilePictureToggleProvider;
    private final Provider<PromoRibbonToggle> promoRibbonToggleProvider;
    private final Provider<ResourcesProvider> resourcesProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<NamedItem> userInfoProvider;
    private final Provider<FilterRepository> resultsCountRepositoryProvider;
    private final Provider<DealCounterToggle> dealCounterToggleProvider;
    /**
     * Both scheduler fields are Provider<Scheduler>. The background one fills the next-to-last
     * model argument and the UI one fills the last.
     */
    private final Provider<Scheduler> backgroundSchedulerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;

    /**
     * Only assigns fields and calls no provider, so a failing provider shows up only when get()
     * runs. Callers must pass the four String providers and the two Scheduler providers in exactly
     * this order, because a swap still compiles. A null javax Provider fails with
     * NullPointerException inside get(), while a null for either favorites helper is passed on to
     * the model as null.
     */
    public UserProfileModelFactory(Provider<String> userIdProvider, Provider<String> userNameProvider, Provider<String> deepLinkUrlProvider, Provider<String> originUrlProvider, Provider<AccountsRepository> accountsRepositoryProvider, Provider<TrustRepository> trustRepositoryProvider, Provider<StringCombiner> seniorityFormatterProvider, Provider<ItemRepository> searchDataSourceProvider, Provider<FavoritesStore> favoriteRepositoryProvider, Provider<SessionState> sessionStatusProvider, Provider<FenlaToRepository> cyleRenButtonModelProvider, Provider<FenlaToToggle> fenlaToConfigProvider, FavoritesVisibleProvider addErrorHelperProvider, FavoritesHiddenProvider removeErrorHelperProvider, Provider<Tracker2> trackerProvider, Provider<ControlState> searchTrackingInfoProvider, Provider<UserNameUpdater> publicUserDataRepositoryProvider, Provider<PresenceToggle> presenceToggleProvider, Provider<TextualReviewToggle> textualReviewToggleProvider, Provider<ProfilePictureToggle> profilePictureToggleProvider, Provider<PromoRibbonToggle> promoRibbonToggleProvider, Provider<ResourcesProvider> resourcesProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<NamedItem> userInfoProvider, Provider<FilterRepository> resultsCountRepositoryProvider, Provider<DealCounterToggle> dealCounterToggleProvider, Provider<Scheduler> backgroundSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.userIdProvider = userIdProvider;
        this.userNameProvider = userNameProvider;
        this.deepLinkUrlProvider = deepLinkUrlProvider;
        this.originUrlProvider = originUrlProvider;
        this.accountsRepositoryProvider = accountsRepositoryProvider;
        this.trustRepositoryProvider = trustRepositoryProvider;
        this.seniorityFormatterProvider = seniorityFormatterProvider;
        this.searchDataSourceProvider = searchDataSourceProvider;
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.cyleRenButtonModelProvider = cyleRenButtonModelProvider;
        this.fenlaToConfigProvider = fenlaToConfigProvider;
        this.addErrorHelperProvider = addErrorHelperProvider;
        this.removeErrorHelperProvider = removeErrorHelperProvider;
        this.trackerProvider = trackerProvider;
        this.searchTrackingInfoProvider = searchTrackingInfoProvider;
        this.publicUserDataRepositoryProvider = publicUserDataRepositoryProvider;
        this.presenceToggleProvider = presenceToggleProvider;
        this.textualReviewToggleProvider = textualReviewToggleProvider;
        this.profilePictureToggleProvider = profilePictureToggleProvider;
        this.promoRibbonToggleProvider = promoRibbonToggleProvider;
        this.resourcesProvider = resourcesProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.userInfoProvider = userInfoProvider;
        this.resultsCountRepositoryProvider = resultsCountRepositoryProvider;
        this.dealCounterToggleProvider = dealCounterToggleProvider;
        this.backgroundSchedulerProvider = backgroundSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are called in field order. If
     * one throws, the later ones are not called and no model is produced.
     */
    @Override
    public final UserProfileModelImpl get() {
        // Every call to get() reads every provider again. Whether the returned objects are shared
        // across models is up to each provider. The four leading Strings share a type and the two
        // schedulers too, so their positions decide which is which. Unlike the rest,
        // addErrorHelperProvider and removeErrorHelperProvider are passed unresolved, as providers.
        return new UserProfileModelImpl(
                userIdProvider.get(),
                userNameProvider.get(),
                deepLinkUrlProvider.get(),
                originUrlProvider.get(),
                accountsRepositoryProvider.get(),
                trustRepositoryProvider.get(),
                seniorityFormatterProvider.get(),
                searchDataSourceProvider.get(),
                favoriteRepositoryProvider.get(),
                sessionStatusProvider.get(),
                cyleRenButtonModelProvider.get(),
                fenlaToConfigProvider.get(),
                addErrorHelperProvider,
                removeErrorHelperProvider,
                trackerProvider.get(),
                searchTrackingInfoProvider.get(),
                publicUserDataRepositoryProvider.get(),
                presenceToggleProvider.get(),
                textualReviewToggleProvider.get(),
                profilePictureToggleProvider.get(),
                promoRibbonToggleProvider.get(),
                resourcesProvider.get(),
                dispatcherProvider.get(),
                userInfoProvider.get(),
                resultsCountRepositoryProvider.get(),
                dealCounterToggleProvider.get(),
                backgroundSchedulerProvider.get(),
                uiSchedulerProvider.get());
    }
}
