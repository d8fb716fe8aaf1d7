/*
 * Builds the suggestions network API on each get() call. It takes a service factory from the
 * injected config provider, asks it to create a SuggestionsApi with MiscHelpers.getLabel's result
 * and no authenticator, and checks that result for null. It returns the API as a plain Object, as
 * Provider2 requires.
 */
package adin.di;

import app.preconditions.Preconditions2;
import app.address.Provider2;
import app.adin.MiscHelpers;
import app.util2.Supplier;
import errors2.Environment2;
import errors2.ServiceFactory;
import it.subito.adin.impl.networking.suggestions.SuggestionsApi;
import it.subito.deprecation.impl.Deprecation;
import network.ApiConfigProvider;
import okhttp3.Authenticator;

public final class SuggestionsServiceProvider implements Provider2 {
    private final Supplier<Environment2> environmentProvider;
    private final ApiConfigProvider retrofitServiceFactoryProvider;

    public SuggestionsServiceProvider(Deprecation unleashApiClientProvider, ApiConfigProvider retrofitServiceFactoryProvider, Supplier environmentProvider) {
        this.retrofitServiceFactoryProvider = retrofitServiceFactoryProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final Object get() {
        ServiceFactory retrofitServiceFactory = (ServiceFactory) this.retrofitServiceFactoryProvider.get();
        // The environment supplier is read on every call, so the label argument follows the
        // environment's current value rather than a snapshot taken at construction.
        SuggestionsApi suggestionsApi = retrofitServiceFactory.createService(SuggestionsApi.class, MiscHelpers.getLabel(retrofitServiceFactory, "retrofitServiceFactory", this.environmentProvider.get(), "environment"), Authenticator.NONE);
        Preconditions2.checkNotNull(suggestionsApi);
        return suggestionsApi;
    }
}
