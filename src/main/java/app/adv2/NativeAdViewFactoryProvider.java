/*
 * Provider2 that returns a new NativeAdViewFactory, wrapping its own new NativeAdDataMapper, on
 * every get call.
 */
package app.adv2;

import app.address.Provider2;

public final class NativeAdViewFactoryProvider implements Provider2 {

    @Override
    public final Object get() {
        NativeAdDataMapper mapper = new NativeAdDataMapper();
        return new NativeAdViewFactory(mapper);
    }
}
