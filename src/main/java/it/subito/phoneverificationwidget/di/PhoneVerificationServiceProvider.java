/*
 * Creates the country-codes API service on each get() call. It takes a service factory from the
 * injected config provider and asks it for a CountryCodesApi tied to the current environment, with
 * no authenticator. A null service is rejected before it is returned.
 */
package it.subito.phoneverificationwidget.di;

import app.preconditions.Preconditions2;
import app.address.Provider2;
import app.adin.MiscHelpers;
import errors2.Environment2;
import errors2.ServiceFactory;
import network.ApiConfigProvider;
import okhttp3.Authenticator;
import phone.prefix.network.CountryCodesApi;
import app.util2.Supplier;

public final class PhoneVerificationServiceProvider implements Provider2 {
    private final ApiConfigProvider retrofitProvider;
    private final Supplier<Environment2> environmentProvider;

    public PhoneVerificationServiceProvider(
            ApiConfigProvider retrofitProvider, Supplier<Environment2> environmentProvider
    ) {
        this.retrofitProvider = retrofitProvider;
        this.environmentProvider = environmentProvider;
    }
    @Override
    public final Object get() {
        final ServiceFactory serviceFactory = (ServiceFactory) retrofitProvider.get();
        final CountryCodesApi service = serviceFactory.createService(
                CountryCodesApi.class,
                MiscHelpers.checkArguments(serviceFactory, "retrofitServiceFactory", environmentProvider.get(), "environment"),
                Authenticator.NONE
        );
        Preconditions2.checkNotNull(service);
        return service;
    }
}
