/*
 * On every get, fetches the delegate's value and runs it through the ClientConfigurer. Nothing is
 * cached here, so whether results repeat depends on the delegate.
 */
package network;

import dagger.Lazy;

public final class MappedProvider implements Lazy {
    public final Lazy delegate;
    public final ClientConfigurer mapper;

    public MappedProvider(Lazy cmpConsentProvider, ClientConfigurer clientConfigurer) {
        this.delegate = cmpConsentProvider;
        this.mapper = clientConfigurer;
    }

    @Override
    public final Object get() {
        return this.mapper.invoke(this.delegate.get());
    }
}
