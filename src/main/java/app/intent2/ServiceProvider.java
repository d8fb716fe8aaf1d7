/*
 * A Provider2 whose get builds one of three objects chosen by type: 0 an AccountActivationService,
 * 1 a GeoGosService, and any other value an OwInterstitialToggle. For the two services, provider
 * is cast back to ApiConfigProvider to obtain a ServiceFactory and supplier yields the
 * Environment2. createService then receives the service class, a label from MiscHelpers.getLabel
 * and Authenticator.NONE. get keeps no cached result of its own, so each call builds again.
 */
package app.intent2;

import app.preconditions.Preconditions2;
import app.address.Provider2;
import app.adin.MiscHelpers;
import app.provider2.AccountActivationViewState;
import app.providers2.ConstantProviderC;
import app.util2.Supplier;

import adv.toggles.CacheMaintenance;
import adv.toggles.OwInterstitialToggle;

import errors2.Environment2;
import errors2.ServiceFactory;

import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

import it.subito.geogos.impl.remote.GeoGosService;
import it.subito.signup.impl.accountactivation.network.AccountActivationService;

import network.ApiConfigProvider;

import okhttp3.Authenticator;

public final class ServiceProvider implements Provider2 {
    public final int type;
    private final Provider2 provider;
    private final Supplier supplier;

    /**
     * Cases 0 and 1 of get cast provider back to ApiConfigProvider and read an Environment2 from
     * supplier, so this constructor matches those types.
     */
    public ServiceProvider(ApiConfigProvider apiConfigProvider, Supplier supplier, int type) {
        this.type = type;
        this.provider = apiConfigProvider;
        this.supplier = supplier;
    }

    /**
     * Static, so case 1 and any other caller build the service the same way; the result goes
     * through Preconditions2.checkNotNull before it is returned.
     */
    public static GeoGosService createGeoGosService(ServiceFactory serviceFactory, Environment2 environment) {
        GeoGosService geoGosService = (GeoGosService) serviceFactory.createService(GeoGosService.class, MiscHelpers.getLabel(serviceFactory, "retrofitServiceFactory", environment, "environment"), Authenticator.NONE);

        Preconditions2.checkNotNull(geoGosService);
        return geoGosService;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                Class<AccountActivationService> serviceClass = AccountActivationService.class;
                Provider2 apiProvider = this.provider;
                Supplier environmentSupplier = this.supplier;

                // The factory is obtained first, and the environment supplier is read only inside
                // the getLabel call.
                ServiceFactory serviceFactory = (ServiceFactory) ((ApiConfigProvider) apiProvider).get();
                AccountActivationService accountActivationService = (AccountActivationService) serviceFactory.createService(serviceClass, MiscHelpers.getLabel(serviceFactory, "retrofitServiceFactory", (Environment2) environmentSupplier.get(), "environment"), Authenticator.NONE);

                Preconditions2.checkNotNull(accountActivationService);
                return accountActivationService;
            case 1:
                return createGeoGosService((ServiceFactory) ((ApiConfigProvider) this.provider).get(), (Environment2) this.supplier.get());
            default:
                Provider2 cacheProvider = this.provider;
                Supplier toggleSupplier = this.supplier;

                // The toggle combines the remote toggle provider from supplier, the no-op provider
                // as its second source, and the view state that the CacheMaintenance provider
                // returns.
                return new OwInterstitialToggle((RemoteToggleProvider) toggleSupplier.get(), NoOpToggleProvider.INSTANCE, (AccountActivationViewState) ((CacheMaintenance) cacheProvider).get());
        }
    }

    /**
     * Fixes type at 2 and stores cacheMaintenance as provider, which the default case of get casts
     * back to CacheMaintenance.
     */
    public ServiceProvider(Supplier supplier, ConstantProviderC constantProviderC, CacheMaintenance cacheMaintenance) {
        this.type = 2;
        this.supplier = supplier;
        this.provider = cacheMaintenance;
    }
}
