/*
 * Dependency provider for the reply block's presenter. The constructor only stores the injected
 * providers and queries none of them. get() asks each provider for a value and casts it to the
 * type the ZalroRenPresenter constructor expects. It passes the values in that constructor's
 * order, followed by a ThrottlerImpl made for that presenter alone.
 */
package it.subito.addetail.impl.ui.blocks.reply;

import app.address.FragmentProvider;
import app.address.Provider2;
import app.address.Provider3;
import app.callbacks3.ActionCallbacks;
import phonenumber.RetrievePhoneNumberFromAdUseCase;
import routing.MakeProOfferRouterProvider;
import app.events.tracking.ServiceFactory;
import it.subito.common.ui.widget.ComponentProvider;
import app.home.advbottom.AdvBottomProvider;
import app.adlist.IntentLauncher;
import app.model.info.NamedItem;
import app.providers2.SubscriptionProvider;
import app.providers8.DependencyProvider;
import app.transactions.model.IsTransactionAvailableUseCase;
import app.user.PublicUserDataProvider;
import feature.toggles.HoustonTracker;
import router.MakeProOfferRouter;
import promotion.CtaConfiguration;
import session.credentials.SessionState;
import trust.status.TrustRepository;
import transactions.PaymentService;
import transactions.toggles.ComplaintProvider;
import it.subito.addetail.impl.tracking.ProviderSwitch;
import it.subito.addetail.impl.tracking.TrackingActionListener;
import it.subito.addetail.impl.usecase.AdDetailUseCaseProvider;
import it.subito.thread.api.DispatcherProvider;
import it.subito.thread.impl.CoroutineHelperFactory;
import it.subito.thread.impl.ThrottlerImpl;
import it.subito.trust.impl.TrustViewModelProvider;

/**
 * Supplies a new ZalroRenPresenter on every get(), so nothing is cached between calls. Field names
 * give the type that get() casts each provider's value to, not the provider's own declared type.
 */
public final class ZalroRenModelProvider implements Provider2 {
    /**
     * get() casts this value to ZalroRenViewModel, which becomes the presenter's first argument.
     */
    private final FragmentProvider fragmentProvider;
    private final AdvBottomProvider dispatcherProvider;
    private final ComponentProvider actionCallbacksProvider;
    private final AdDetailUseCaseProvider ctaConfigurationProvider;
    private final SubscriptionProvider houstonTrackerProvider;
    private final ProviderSwitch trackingActionListenerProvider;
    private final DependencyProvider namedItemProvider;
    private final MakeProOfferRouterProvider makeProOfferRouterProvider;
    private final DependencyProvider isTransactionAvailableProvider;
    private final ComponentProvider publicUserDataProvider;
    /**
     * sessionStateProvider and intentLauncherProvider are both Provider3. get() casts the first to
     * SessionState and the second to IntentLauncher, so swapping them compiles but fails at run
     * time.
     */
    private final Provider3 sessionStateProvider;
    private final Provider3 intentLauncherProvider;
    /**
     * Despite its name, get() casts this value to RetrievePhoneNumberFromAdUseCase.
     */
    private final ServiceFactory suspendHandlerProvider;
    private final ComplaintProvider paymentServiceProvider;
    private final TrustViewModelProvider trustRepositoryProvider;

    /**
     * The parameters arrive in a different order from the fields. Each one is assigned by name, so
     * reordering the parameters does not change which value get() passes where.
     */
    public ZalroRenModelProvider(FragmentProvider fragmentProvider, Provider3 sessionStateProvider, Provider3 intentLauncherProvider, ProviderSwitch trackingActionListenerProvider, AdvBottomProvider dispatcherProvider, DependencyProvider isTransactionAvailableProvider, ServiceFactory suspendHandlerProvider, ComponentProvider actionCallbacksProvider, TrustViewModelProvider trustRepositoryProvider, ComplaintProvider paymentServiceProvider, ComponentProvider publicUserDataProvider, SubscriptionProvider houstonTrackerProvider, MakeProOfferRouterProvider makeProOfferRouterProvider, DependencyProvider namedItemProvider, AdDetailUseCaseProvider ctaConfigurationProvider, CoroutineHelperFactory coroutineHelperFactory) {
        this.fragmentProvider = fragmentProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.intentLauncherProvider = intentLauncherProvider;
        this.trackingActionListenerProvider = trackingActionListenerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.isTransactionAvailableProvider = isTransactionAvailableProvider;
        this.suspendHandlerProvider = suspendHandlerProvider;
        this.actionCallbacksProvider = actionCallbacksProvider;
        this.trustRepositoryProvider = trustRepositoryProvider;
        this.paymentServiceProvider = paymentServiceProvider;
        this.publicUserDataProvider = publicUserDataProvider;
        this.houstonTrackerProvider = houstonTrackerProvider;
        this.makeProOfferRouterProvider = makeProOfferRouterProvider;
        this.namedItemProvider = namedItemProvider;
        this.ctaConfigurationProvider = ctaConfigurationProvider;
    }

    /**
     * Each call resolves all fifteen providers again, so a provider that returns fresh objects
     * gives each presenter its own instances.
     */
    @Override
    public final Object get() {
        // The casts are checked at run time. If a provider yields a value of another type, this
        // call throws ClassCastException and no presenter is made; for example,
        // suspendHandlerProvider returning anything but a RetrievePhoneNumberFromAdUseCase.
        // Arguments are evaluated left to right, so one failing cast means the later providers are
        // never asked.
        return new ZalroRenPresenter((ZalroRenViewModel) this.fragmentProvider.get(), (SessionState) this.sessionStateProvider.get(), (IntentLauncher) this.intentLauncherProvider.get(), (TrackingActionListener) this.trackingActionListenerProvider.get(), (DispatcherProvider) this.dispatcherProvider.get(), (IsTransactionAvailableUseCase) this.isTransactionAvailableProvider.get(), (RetrievePhoneNumberFromAdUseCase) this.suspendHandlerProvider.get(), (ActionCallbacks) this.actionCallbacksProvider.get(), (TrustRepository) this.trustRepositoryProvider.get(), (PaymentService) this.paymentServiceProvider.get(), (PublicUserDataProvider) this.publicUserDataProvider.get(), (HoustonTracker) this.houstonTrackerProvider.get(), (MakeProOfferRouter) this.makeProOfferRouterProvider.get(), (NamedItem) this.namedItemProvider.get(), (CtaConfiguration) this.ctaConfigurationProvider.get(), new ThrottlerImpl());
    }
}
