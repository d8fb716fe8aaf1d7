/*
 * Single shared provider, created lazily through its holder class, whose get() returns a new
 * PromoBannerErrorMapper on every call rather than a cached one.
 */
package it.subito.promobanner.impl.domain;

import app.address.Provider2;

public final class PromoBannerUseCaseProvider implements Provider2 {
    public static PromoBannerUseCaseProvider getInstance() {
        return PromoBannerUseCaseHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new PromoBannerErrorMapper();
    }

    private static final class PromoBannerUseCaseHolder {
        private static final PromoBannerUseCaseProvider instance = new PromoBannerUseCaseProvider();

        static PromoBannerUseCaseProvider getInstance() {
            return instance;
        }
    }
}
