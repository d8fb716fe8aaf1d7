/*
 * Provider2 that builds one of three feature toggles, chosen by kind, each time get is called.
 * Every branch pulls a fresh value from source and pairs it with the no-op toggle provider, so
 * nothing is cached here and each call yields a new toggle.
 */
package app.features.di;

import ad.toggles.TechEventsEnabledToggle;

import adv.toggles.OpenwrapMultiformatToggle;

import app.address.Provider2;

import app.providers2.ConstantProviderA;

import app.util2.Supplier;

import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

public final class DependencyProvider implements Provider2 {
    private final Supplier source;
    public final int kind;

    public DependencyProvider(int kind, Provider2 provider, Supplier source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Always fixes kind at 2, which reaches the default branch and builds TechEventsEnabledToggle.
     */
    public DependencyProvider(ConstantProviderA constantProvider, Supplier source) {
        this.kind = 2;
        this.source = source;
    }

    @Override
    public final Object get() {
        // The position of the no-op provider differs by branch: first for kind 0, second for kind
        // 1 and the default, matching each toggle's constructor.
        switch (kind) {
            case 0:
                return new VoucherBannerToggle(
                        NoOpToggleProvider.INSTANCE,
                        (RemoteToggleProvider) source.get());
            case 1:
                return new OpenwrapMultiformatToggle(
                        (BooleanRemoteToggleProvider) source.get(),
                        NoOpToggleProvider.INSTANCE);
            default:
                return new TechEventsEnabledToggle(
                        (BooleanRemoteToggleProvider) source.get(),
                        NoOpToggleProvider.INSTANCE);
        }
    }
}
