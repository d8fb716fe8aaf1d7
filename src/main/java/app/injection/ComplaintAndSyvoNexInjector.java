/*
 * Injects one of two targets, chosen by which constructor ran. Each constructor wires provider
 * objects into the private fields, and inject reads them to build an AssistedViewModelFactory,
 * which it assigns to the target together with services from AppComponentImpl. Only the
 * constructors assign these fields, so one injector can inject many times, and each call creates
 * fresh factory objects. The object passed to inject must match the constructor's mode, or its
 * cast throws a ClassCastException.
 */
package app.injection;

import adin.thankyou.CartProlongContract;
import app.ads.mapping.ViewModelFactory;
import app.arguments.ServiceFactory;
import app.complaint.ProviderFactory;
import app.complaint.errors.ComplaintCreationErrorMapperProvider;
import app.di.providers.ArgumentProvider;
import app.di.providers.ServiceProvider;
import app.di.providers2.AppServiceProvider;
import app.factories.DatasourceArgProvider;
import app.factory3.SwitchingProvider;
import app.providers.CompositeProvider;
import app.providers.DispatchingServiceProvider;
import app.providers2.ConstantProviderA;
import app.providers2.ConstantProviderC;
import app.remoteconfig.RemoteConfigProvider;
import app.vertical.ErrorMapper;
import app.viewmodel.DummyModule;
import app.viewmodel.DummyViewModelFactoryBinding;
import app.viewmodel.DummyViewModelProvider;
import viewmodel.AssistedViewModelFactory;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import di.factories.ModelFactory;
import di.factories.ServiceFactory2;
import feedback.FeedbackInputFragmentFactory;
import inapp.review.InAppReviewManager;
import it.subito.addetail.impl.tracking.ProviderSwitch;
import it.subito.adinweb.impl.WebNavigationDialogFragmentFactory;
import it.subito.complaint.impl.presentation.ComplaintComposeActivity;
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModel;
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModelFactory_Factory;
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModel_Factory;
import it.subito.complaint.impl.presentation.reasons.ComplaintReasonsViewModel;
import it.subito.complaint.impl.presentation.sent.ComplaintSentViewModel;
import it.subito.syvonex.impl.ui.SyvoNexFragmentImpl;
import it.subito.syvonex.impl.ui.data.SyvoNexStateProvider;
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl;
import it.subito.syvonex.impl.ui.model.SyvoNexModelProvider;
import it.subito.syvonex.impl.ui.usecase.SyvoNexUseCaseProvider;
import it.subito.mviarchitecture.dummy.DummyViewModel;
import it.subito.mviarchitecture.dummy.DummyViewModelFactory;
import it.subito.trust.impl.pab.PabStability;
import survey.SurveyPromptFactory;
import transactions.toggles.ComplaintProvider;

/**
 * Injects either ComplaintComposeActivity or SyvoNexFragmentImpl. The constructor overload picks
 * the mode by setting switch_field. The same provider fields hold different types in each mode, so
 * a field's name says little about what it contains.
 */
final class ComplaintAndSyvoNexInjector implements AndroidInjector {
    /**
     * Supplies the services that inject assigns and most of the constructors' inputs, through
     * static AppComponentImpl accessors.
     */
    private final AppComponentImpl appComponent;
    /**
     * Mode 0 holds the assisted factory for ComplaintDescriptionViewModel, which inject casts to
     * Provider for the second map. Mode 1 holds an AppServiceProvider that is only an argument to
     * SyvoNexModelProvider.
     */
    private dagger.internal.Factory complaintDescriptionViewModel;
    /**
     * Built the same way in both modes from DummyModule, and registered under
     * DummyViewModelFactory.class in the second map.
     */
    private dagger.internal.Provider dummyViewModelAssistedFactoryProvider;
    /**
     * Mode 1 holds the SyvoNexModelProvider that inject registers under SyvoNexModelImpl.class.
     */
    private dagger.internal.Factory syvoNexModelImplProvider;
    /**
     * Mode 0 holds an ArgumentProvider that wraps the activity instance. Mode 1 holds a
     * SyvoNexStateProvider.
     */
    private dagger.internal.Factory mainProvider;
    /**
     * Mode 0 holds a ComplaintProvider and mode 1 a DispatchingServiceProvider. Neither is read by
     * inject directly.
     */
    private dagger.internal.Factory complaintComposeViewModelProvider;
    /**
     * Mode 0 holds a ServiceProvider and mode 1 a ServiceFactory2.
     */
    private dagger.internal.Factory providerFactoryProvider;
    /**
     * Mode 0 holds a ProviderSwitch and mode 1 a ModelFactory.
     */
    private dagger.internal.Factory sfactory;
    /**
     * Mode 0 holds a ServiceFactory registered under ComplaintSentViewModel.class. Mode 1 holds a
     * DatasourceArgProvider that wraps the fragment.
     */
    private dagger.internal.Factory sfactory1;
    /**
     * Mode 0 holds a ViewModelFactory over sfactory and mode 1 a CompositeProvider over sfactory.
     */
    private dagger.internal.Factory stateProvider;
    // 0: complaint compose screen, 1: manage ads screen
    public final int switch_field;
    /**
     * Mode 0 holds the SwitchingProvider registered under ComplaintReasonsViewModel.class. Mode 1
     * holds a SyvoNexUseCaseProvider.
     */
    private dagger.internal.Factory viewmodelProvider;

    @Override
    public final void inject(Object obj) {
        // Only the constructors set this final field, to 0 or 1. Any value other than 0 would take
        // the fragment branch.
        int i = this.switch_field;
        if (i == 0) {
            // Passing a SyvoNexFragmentImpl to an injector built by the activity constructor fails
            // here with a ClassCastException.
            ComplaintComposeActivity complaintComposeActivity = (ComplaintComposeActivity) obj;
            // The first map holds plain providers keyed by view model class and the second holds
            // assisted factories. The casts only succeed because of the mode-0 constructor's
            // assignments, since in mode 1 these fields hold other types. ImmutableMap.of throws
            // an IllegalArgumentException on a duplicate key, and each class appears once per map
            // here.
            complaintComposeActivity.viewModelFactory = new AssistedViewModelFactory(ImmutableMap.of(DummyViewModel.class, DummyViewModelProvider.getInstance(), ComplaintReasonsViewModel.class, (SwitchingProvider) this.viewmodelProvider, ComplaintSentViewModel.class, (ServiceFactory) this.sfactory1), ImmutableMap.of(DummyViewModelFactory.class, this.dummyViewModelAssistedFactoryProvider, ComplaintDescriptionViewModel.class, (dagger.internal.Provider) this.complaintDescriptionViewModel));
            complaintComposeActivity.resourcesProvider = AppComponentImpl.getAppResourcesProvider(this.appComponent);
            // tabsLauncher comes from getCmpConfig, the same accessor TermsOfServiceInjector uses
            // for its own tabsLauncher field.
            complaintComposeActivity.tabsLauncher = AppComponentImpl.getCmpConfig(this.appComponent);
        } else {
            SyvoNexFragmentImpl syvoNexFragmentImpl = (SyvoNexFragmentImpl) obj;
            // This factory and the two below are created again on each inject call, so fragments
            // injected separately do not share them.
            syvoNexFragmentImpl.webDialogFactory = new WebNavigationDialogFragmentFactory();
            syvoNexFragmentImpl.surveyPromptFactory = new SurveyPromptFactory();
            syvoNexFragmentImpl.feedbackInputFragmentFactory = new FeedbackInputFragmentFactory();
            // The create accessor runs on each inject, so a new router can be built for every
            // injected fragment.
            syvoNexFragmentImpl.thankYouPageContract = AppComponentImpl.createTelveLixRouter(this.appComponent);
            // The contract wraps a router that createCartRouter builds during this call.
            syvoNexFragmentImpl.cartContract = new CartProlongContract(AppComponentImpl.createCartRouter(this.appComponent));
            syvoNexFragmentImpl.pickABuyerFragmentFactory = new PabStability();
            // A new InAppReviewManager is made for each inject and is not shared across fragments.
            syvoNexFragmentImpl.inAppReviewManager = new InAppReviewManager();
            // In this mode the first map holds only the dummy and SyvoNexModelImpl providers.
            // The other fields serve only as inputs to syvoNexModelImplProvider.
            syvoNexFragmentImpl.viewModelFactory = new AssistedViewModelFactory(ImmutableMap.of(DummyViewModel.class, DummyViewModelProvider.getInstance(), SyvoNexModelImpl.class, (SyvoNexModelProvider) this.syvoNexModelImplProvider), ImmutableMap.of(DummyViewModelFactory.class, this.dummyViewModelAssistedFactoryProvider));
        }
    }

    /**
     * Assignment order follows the dependencies, since each provider reads fields set above it.
     * For example, sfactory needs providerFactoryProvider and complaintComposeViewModelProvider.
     * complaintDescriptionViewModel needs mainProvider and syvoNexModelImplProvider. Moving a
     * line earlier would pass a null field.
     */
    public ComplaintAndSyvoNexInjector(AppComponentImpl appComponent2, ComplaintComposeActivity complaintComposeActivity) {
        this.switch_field = 0;
        this.appComponent = appComponent2;
        this.providerFactoryProvider = new ServiceProvider(AppComponentImpl.getRetrofitProvider(appComponent2), AppComponentImpl.getServiceClientProvider(appComponent2), AppComponentImpl.getServiceConfigProvider(appComponent2), 0);
        this.complaintComposeViewModelProvider = new ComplaintProvider(ConstantProviderC.getInstance(), AppComponentImpl.getContextProvider(appComponent2), 1);
        this.sfactory = new ProviderSwitch(AppComponentImpl.getTrackerFactory(appComponent2), (ServiceProvider) this.providerFactoryProvider, (ComplaintProvider) this.complaintComposeViewModelProvider, ComplaintCreationErrorMapperProvider.getInstance(), 1);
        this.stateProvider = new ViewModelFactory(this.sfactory, 1);
        this.viewmodelProvider = new SwitchingProvider(1, (ViewModelFactory) this.stateProvider, AppComponentImpl.getNetworkModule(appComponent2));
        // InstanceFactory.create wraps the very activity passed to this constructor. Through
        // mainProvider it reaches sfactory1 and complaintDescriptionViewModel, the two providers
        // that take mainProvider as an argument.
        this.mainProvider = new ArgumentProvider(dagger.internal.InstanceFactory.create(complaintComposeActivity), 0);
        this.sfactory1 = new ServiceFactory(AppComponentImpl.getNetworkModule(appComponent2), ErrorMapper.getInstance(), (ArgumentProvider) this.mainProvider);
        // This depends on no other field of this class, so its place in the order does not matter.
        // The mode-1 constructor assigns it last.
        this.dummyViewModelAssistedFactoryProvider = DummyViewModelFactoryBinding.create(DummyModule.getInstance());
        // In this mode syvoNexModelImplProvider holds a ProviderFactory over sfactory and feeds
        // only the description view model. The manage-ads model is never built here.
        this.syvoNexModelImplProvider = new ProviderFactory((ProviderSwitch) this.sfactory, 0);
        // The factory class built here is stored in a field declared as Factory. inject later
        // casts it to Provider for the assisted map under ComplaintDescriptionViewModel.class.
        this.complaintDescriptionViewModel = ComplaintDescriptionViewModelFactory_Factory.create(new ComplaintDescriptionViewModel_Factory(AppComponentImpl.getNetworkModule(appComponent2), ErrorMapper.getInstance(), (ArgumentProvider) this.mainProvider, (ProviderFactory) this.syvoNexModelImplProvider, AppComponentImpl.getAccountProvider(appComponent2), (ComplaintProvider) this.complaintComposeViewModelProvider, AppComponentImpl.getEventsBuilder(appComponent2)));
    }

    /**
     * SyvoNexModelProvider takes seven of the fields assigned below, and sfactory reaches it
     * indirectly through stateProvider. It therefore has to be assigned after all of them.
     */
    public ComplaintAndSyvoNexInjector(AppComponentImpl appComponent2, SyvoNexFragmentImpl syvoNexFragmentImpl) {
        this.switch_field = 1;
        this.appComponent = appComponent2;
        // Unlike mode 0's ServiceProvider, this ServiceFactory2 gets only the ads service. It is
        // an input to SyvoNexModelProvider alone.
        this.providerFactoryProvider = new ServiceFactory2(AppComponentImpl.getAdsService(appComponent2), 2);
        this.complaintComposeViewModelProvider = new DispatchingServiceProvider(AppComponentImpl.getContextProvider(appComponent2), ConstantProviderA.getInstance());
        this.sfactory = new ModelFactory(2, ConstantProviderC.getInstance(), AppComponentImpl.getContextProvider(appComponent2));
        // CompositeProvider reads sfactory, so the ModelFactory above has to exist before this
        // line.
        this.stateProvider = new CompositeProvider(ConstantProviderA.getInstance(), AppComponentImpl.getProfileProvider(appComponent2), (ModelFactory) this.sfactory);
        // Seven component accessors feed this provider, and two of them are create calls that run
        // at construction time.
        this.viewmodelProvider = new SyvoNexUseCaseProvider(AppComponentImpl.getAccountProvider(appComponent2), AppComponentImpl.createDeleteAdUseCase(appComponent2), AppComponentImpl.getPushMapper(appComponent2), AppComponentImpl.createAdStatusProvider(appComponent2), AppComponentImpl.getFeatureFlags(appComponent2), AppComponentImpl.getProlongManager(appComponent2), AppComponentImpl.getMessageBus(appComponent2));
        // createAdStatusProvider is called here, in the line above and in SyvoNexModelProvider's
        // arguments, each as a separate call. Whether they return the same object depends on
        // AppComponentImpl.
        this.mainProvider = new SyvoNexStateProvider(AppComponentImpl.getProfileStore(appComponent2), AppComponentImpl.createAdStatusProvider(appComponent2), AppComponentImpl.getSubscriptionManager(appComponent2), AppComponentImpl.getNetworkModule(appComponent2));
        // Wraps the fragment passed to this constructor so SyvoNexModelProvider can supply that
        // exact instance.
        this.sfactory1 = new DatasourceArgProvider(dagger.internal.InstanceFactory.create(syvoNexFragmentImpl), 3);
        this.complaintDescriptionViewModel = new AppServiceProvider(ConstantProviderC.getInstance(), AppComponentImpl.getContextProvider(appComponent2), 4);
        // Six of the arguments are fields cast to the types assigned above. If one of those
        // assignments changes its type, the matching cast here throws a ClassCastException.
        // FalseProvider.Holder and RemoteConfigProvider give shared singleton instances.
        this.syvoNexModelImplProvider = new SyvoNexModelProvider(AppComponentImpl.getNetworkModule(appComponent2), AppComponentImpl.getAccountProvider(appComponent2), AppComponentImpl.getShopsBridge(appComponent2), FalseProvider.Holder.getInstance(), AppComponentImpl.getStatsRepository(appComponent2), AppComponentImpl.createAdStatusProvider(appComponent2), AppComponentImpl.getTrackerFactory(appComponent2), AppComponentImpl.getAuthProvider(appComponent2), (ServiceFactory2) this.providerFactoryProvider, AppComponentImpl.getAdsRepository(appComponent2), AppComponentImpl.getSurveyLoader(appComponent2), AppComponentImpl.getLocalDeeplinkResolver(appComponent2), AppComponentImpl.getRemoteConfig(appComponent2), (DispatchingServiceProvider) this.complaintComposeViewModelProvider, (CompositeProvider) this.stateProvider, AppComponentImpl.getSessionManager(appComponent2), AppComponentImpl.getSellerCardMapper(appComponent2), AppComponentImpl.getFbProvider(appComponent2), AppComponentImpl.getLoginManager(appComponent2), AppComponentImpl.getDependencies(appComponent2), AppComponentImpl.getSearchLoader(appComponent2), AppComponentImpl.getListingRepository(appComponent2), RemoteConfigProvider.getInstance(), AppComponentImpl.getLocationTracker(appComponent2), AppComponentImpl.getAnalyticsTracker(appComponent2), (SyvoNexUseCaseProvider) this.viewmodelProvider, (SyvoNexStateProvider) this.mainProvider, AppComponentImpl.getPushTokenProvider(appComponent2), AppComponentImpl.getTimeProvider(appComponent2), (DatasourceArgProvider) this.sfactory1, (AppServiceProvider) this.complaintDescriptionViewModel);
        // It is registered in inject's second map in this mode too, next to the dummy provider in
        // the first map.
        this.dummyViewModelAssistedFactoryProvider = DummyViewModelFactoryBinding.create(DummyModule.getInstance());
    }
}
