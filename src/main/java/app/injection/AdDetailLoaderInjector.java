/*
 * Supplies AdDetailLoaderActivity's viewModelFactory field. The constructor builds two providers
 * once. Each inject call then wraps them in class-keyed supplier maps for an
 * AssistedViewModelFactory. The providers live as long as this injector, so every activity
 * injected through one instance is served by the same provider objects.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import app.address.FragmentProvider;
import app.viewmodel.DummyModule;
import app.viewmodel.DummyViewModelFactoryBinding;
import app.viewmodel.DummyViewModelProvider;
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity;
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderViewModel;
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderViewModelFactory;
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderViewModelFactoryProvider;
import it.subito.mviarchitecture.dummy.DummyViewModel;
import it.subito.mviarchitecture.dummy.DummyViewModelFactory;
import viewmodel.AssistedViewModelFactory;

/**
 * The injector of AdDetailLoaderActivity: its view-model factory, with the loader's view model
 * built from the activity's saved state. (SearchSuggestionsActivity's injector, which the
 * minifier had merged into this class as a second mode, is SearchSuggestionsActivityInjector.)
 */
final class AdDetailLoaderInjector implements AndroidInjector {
    /**
     * activity holds the dummy factory provider and viewModelFactory holds the loader view-model
     * provider.
     */
    private Object activity;
    private Object viewModelFactory;

    public AdDetailLoaderInjector(AppComponent component, AdDetailLoaderActivity activity) {
        this.activity = DummyViewModelFactoryBinding.create(DummyModule.create());
        // This wraps the activity given to the constructor, not the one later passed to inject.
        // The loader view-model factory is built around it.
        FragmentProvider activityProvider = FragmentProvider.create(activity);
        this.viewModelFactory = AdDetailLoaderViewModelFactoryProvider.createProvider(new AdDetailLoaderViewModelFactory(
                activityProvider, AppComponent.getNetworkModule(component), AppComponent.getAdService(component),
                AppComponent.getAnalyticsLogger(component), AppComponent.getCarouselAdsRepository(component),
                AppComponent.getBannersManager(component)));
    }

    @Override
    public void inject(Object object) {
        AdDetailLoaderActivity activity = (AdDetailLoaderActivity) object;
        // A new DummyViewModelProvider is made on each inject call. The method reference binds to
        // it now, but its get runs only when the factory asks for DummyViewModel.
        ImmutableMap dummyMap = ImmutableMap.of(DummyViewModel.class, (app.util2.Supplier) DummyViewModelProvider.create()::get);
        // Both fields are typed Object. These casts throw ClassCastException if the objects built
        // in the constructor are not FragmentProvider instances.
        FragmentProvider dummyProvider = (FragmentProvider) this.activity;
        FragmentProvider adDetailProvider = (FragmentProvider) this.viewModelFactory;
        // The two keys are distinct classes, as ImmutableMap.of requires. A repeated key would
        // throw IllegalArgumentException.
        ImmutableMap mainMap = ImmutableMap.of(DummyViewModelFactory.class, (app.util2.Supplier) dummyProvider::get, AdDetailLoaderViewModel.class, (app.util2.Supplier) adDetailProvider::get);
        activity.viewModelFactory = new AssistedViewModelFactory(dummyMap, mainMap);
    }
}
