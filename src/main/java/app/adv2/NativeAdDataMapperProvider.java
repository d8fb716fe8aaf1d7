/*
 * Provider2 whose get builds a new NativeAdDataMapper on each call, while the provider itself is
 * one shared instance, created by the nested holder class the first time getInstance runs.
 */
package app.adv2;

import app.address.Provider2;

public final class NativeAdDataMapperProvider implements Provider2 {

    public static NativeAdDataMapperProvider getInstance() {
        return Holder.getInstance();
    }

    @Override
    public final Object get() {
        return new NativeAdDataMapper();
    }

    private static final class Holder {

        private static final NativeAdDataMapperProvider instance = new NativeAdDataMapperProvider();

        static NativeAdDataMapperProvider getInstance() {
            return instance;
        }
    }
}
