package network;

import inject.CmpConsentProvider;

/**
 * Adapts a provider by passing its value through the mapper on every get(). Nothing is cached.
 */
public final class MappedProvider implements CmpConsentProvider {
    public final CmpConsentProvider delegate;
    public final ClientConfigurer mapper;

    public MappedProvider(CmpConsentProvider cmpConsentProvider, ClientConfigurer clientConfigurer) {
        this.delegate = cmpConsentProvider;
        this.mapper = clientConfigurer;
    }

    @Override
    public final Object get() {
        // The delegate is queried again on each call, before mapping.
        return this.mapper.invoke(this.delegate.get());
    }
}
