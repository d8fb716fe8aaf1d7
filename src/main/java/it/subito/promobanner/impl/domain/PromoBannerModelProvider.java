/*
 * Single shared provider, created lazily by the JVM when its holder class is first used, whose
 * get() returns a new PromoBannerModel on each call.
 */
package it.subito.promobanner.impl.domain;

import app.address.Provider2;

public final class PromoBannerModelProvider implements Provider2 {
    public static PromoBannerModelProvider getInstance() {
        return PromoBannerModelHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new PromoBannerModel();
    }

    private static final class PromoBannerModelHolder {
        private static final PromoBannerModelProvider instance = new PromoBannerModelProvider();

        static PromoBannerModelProvider getInstance() {
            return instance;
        }
    }
}
