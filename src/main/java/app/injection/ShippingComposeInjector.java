/*
 * Supplies a ShippingComposeActivity with a view-model factory and the app resources provider. The
 * constructor wires a chain of providers once per injector: the activity is wrapped first, two
 * helpers read from that wrapper, and the four shipment view-model providers are built on top of
 * the network module and those helpers. inject then hands the activity a new
 * AssistedViewModelFactory that maps each view-model or factory class to its provider. The
 * providers stay tied to the activity given to the constructor, not to the object later passed to
 * inject.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;

import renravel.ToggleSource;
import dagger.android.AndroidInjector;
import app.viewmodel.DummyModule;
import app.viewmodel.DummyViewModelFactoryBinding;
import app.viewmodel.DummyViewModelProvider;
import app.intent2.IntentExtrasProvider;
import app.intent2.UserIdSourceProvider;
import it.subito.adinshipment.impl.ShippingComposeActivity;
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableViewModel;
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableViewModelFactory;
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersViewModelCreator;
import it.subito.adinshipment.impl.composable.choice.ShipmentChoiceComposableViewModel;
import it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateComposableViewModel;
import it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateComposableViewModelFactory;
import it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateViewModelCreator;
import it.subito.adinshipment.impl.composable.tuttosubito.ShipmentTuttoSubitoComposableViewModel;
import it.subito.adinshipment.impl.composable.tuttosubito.ShipmentViewModelFactory;
import it.subito.adinshipment.impl.composable.tuttosubito.ShipmentViewModelProvider;
import it.subito.mviarchitecture.dummy.DummyViewModel;
import it.subito.mviarchitecture.dummy.DummyViewModelFactory;
import providers.ConstantProvider;
import singleton.SingletonProvider;
import viewmodel.AssistedViewModelFactory;

final class ShippingComposeInjector implements AndroidInjector {
  private final AppComponentImpl component;
  /**
   * Provider for the DummyViewModelFactory entry; it is set in the constructor before initialize
   * runs.
   */
  private dagger.internal.Provider viewModelFactoryProvider;
  /**
   * Wraps the constructor's activity; both helper providers read from it, so it must be set first.
   */
  private dagger.internal.Provider activityProvider;
  private UserIdSourceProvider activityHelperProvider;
  private dagger.internal.Provider choiceViewModelProvider;
  private IntentExtrasProvider carriersHelperProvider;
  private dagger.internal.Provider tuttoSubitoViewModelProvider;
  private dagger.internal.Provider privateViewModelProvider;
  /**
   * Toggle source fed by a constant provider and the remote toggle provider; only the carriers
   * provider uses it.
   */
  private ToggleSource shipmentStateProvider;
  private dagger.internal.Provider carriersViewModelProvider;

  ShippingComposeInjector(AppComponentImpl component, ShippingComposeActivity activity) {
    this.component = component;
    viewModelFactoryProvider = DummyViewModelFactoryBinding.create(getDummyModule());
    initialize(component, activity);
  }

  private void initialize(final AppComponentImpl component, final ShippingComposeActivity activity) {
        this.activityProvider = dagger.internal.InstanceFactory.create(activity);
        // Created with id 1 over the activity wrapper and reused by the choice, TuttoSubito and
        // carriers providers.
        this.activityHelperProvider = new UserIdSourceProvider(activityProvider, 1);
        this.choiceViewModelProvider =  SingletonProvider.create(new SingletonProvider.Factory(
                AppComponentImpl.getNetworkModule(component), activityHelperProvider));
        // Shared by the TuttoSubito and carriers providers.
        this.carriersHelperProvider = new IntentExtrasProvider(activityProvider, 1);
        this.tuttoSubitoViewModelProvider =  ShipmentViewModelProvider.create(new ShipmentViewModelFactory(AppComponentImpl.getNetworkModule(component), activityHelperProvider, carriersHelperProvider));
        this.privateViewModelProvider =  ShipmentPrivateViewModelCreator.provideFactory(new ShipmentPrivateComposableViewModelFactory(AppComponentImpl.getNetworkModule(component)));
        // Must be built before the carriers provider, which takes it as a dependency; in the other
        // order, that provider would receive null.
        this.shipmentStateProvider = new ToggleSource(ConstantProvider.getInstance(), AppComponentImpl.getRemoteToggleProvider(component), 0);
        this.carriersViewModelProvider =  ShipmentCarriersViewModelCreator.provideFactory(new ShipmentCarriersComposableViewModelFactory(AppComponentImpl.getNetworkModule(component), carriersHelperProvider, AppComponentImpl.getCarriersDependency(component), activityHelperProvider, shipmentStateProvider));
      }

  private DummyModule getDummyModule() {
    return DummyModule.getInstance();
  }

  @Override
  public void inject(Object instance) {
    injectShippingComposeActivity((ShippingComposeActivity) instance);
  }

  private ShippingComposeActivity injectShippingComposeActivity(
      ShippingComposeActivity instance) {
    // Each inject builds a new factory object, but the providers inside it are the same ones built
    // in the constructor.
    instance.viewModelFactory = getViewModelFactory();
    instance.resourcesProvider = AppComponentImpl.getAppResourcesProvider(component);
    return instance;
  }

  /**
   * Builds two Guava immutable maps. The first maps DummyViewModel to its provider, and the second
   * maps five classes, the dummy factory and the four shipment view models, to the providers set
   * up in the constructor.
   */
  private AssistedViewModelFactory getViewModelFactory() {
    return new AssistedViewModelFactory(ImmutableMap.of(DummyViewModel.class, DummyViewModelProvider.getInstance()),
        ImmutableMap.of(DummyViewModelFactory.class, viewModelFactoryProvider, ShipmentChoiceComposableViewModel.class, choiceViewModelProvider, ShipmentTuttoSubitoComposableViewModel.class, tuttoSubitoViewModelProvider, ShipmentPrivateComposableViewModel.class, privateViewModelProvider, ShipmentCarriersComposableViewModel.class, carriersViewModelProvider));
  }
}
