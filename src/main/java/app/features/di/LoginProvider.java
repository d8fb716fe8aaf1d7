/*
 * Provider2 that builds one of three login-related objects, chosen by kind. Each constructor fixes
 * kind to match the collaborators it receives: 0 with a switching provider, 1 with the retrofit
 * and presenter providers, 2 with a router provider. get then casts source and dependency back to
 * those types, so kind and collaborators stay consistent as long as only these constructors set
 * them. A new object is built on every call.
 */
package app.features.di;

import app.address.Provider2;
import app.analytics.LoginIntentFactory;

import app.login.RetrofitServiceProvider;

import app.provider2.PromoteFakePackageGroupExperiment;
import app.provider2.SwitchingProvider;

import app.providers2.ConstantProviderC;

import app.tracking.event.Tracker2;

import app.util2.Supplier;

import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

import it.subito.login.impl.RouterProvider;
import it.subito.login.impl.recoverpassword.RecoverPasswordApi;
import it.subito.login.impl.recoverpassword.RecoverPasswordErrorMapper;
import it.subito.login.impl.recoverpassword.RecoverPasswordPresenterProvider;
import it.subito.login.impl.recoverpassword.RecoverPasswordUseCaseImpl;

import it.subito.messaging.impl.LoginInboxRouting;

public final class LoginProvider implements Provider2 {

    /**
     * Typed as Dagger's internal Provider, so every argument stored here must implement that
     * interface.
     */
    private final dagger.internal.Provider dependency;
    /**
     * Typed as javax.inject.Provider; branches either call get directly or cast to a narrower
     * provider first.
     */
    private final javax.inject.Provider source;
    public final int kind;

    public LoginProvider(RetrofitServiceProvider retrofitServiceProvider,
                         RecoverPasswordPresenterProvider presenterProvider) {
        this.kind = 1;
        source = retrofitServiceProvider;
        dependency = presenterProvider;
    }

    /**
     * Kind 2 reaches the default branch of get, which builds LoginInboxRouting.
     */
    public LoginProvider(RouterProvider routerProvider, Supplier supplier) {
        this.kind = 2;
        this.dependency = routerProvider;
        this.source = supplier;
    }

    public LoginProvider(ConstantProviderC constantProvider, Supplier supplier,
                         SwitchingProvider switchingProvider) {
        this.kind = 0;
        this.source = supplier;
        this.dependency = switchingProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // Source supplies the remote toggle provider and the switching provider supplies
                // the experiment value.
                return new FakeDoorPaidOptionExperimentToggle(
                        NoOpToggleProvider.INSTANCE,
                        (RemoteToggleProvider) source.get(),
                        (PromoteFakePackageGroupExperiment) ((SwitchingProvider) dependency).get()
                        );
            case 1:
                // The retrofit provider yields the recover password API and the presenter provider
                // yields the error mapper.
                return new RecoverPasswordUseCaseImpl(
                        (RecoverPasswordApi) ((RetrofitServiceProvider) source).get(),
                        (RecoverPasswordErrorMapper) ((RecoverPasswordPresenterProvider) dependency).get());
            default:
                // Argument order is reversed here: dependency supplies the intent factory first,
                // then source supplies the tracker.
                return new LoginInboxRouting(
                        (LoginIntentFactory) ((RouterProvider) dependency).get(),
                        (Tracker2) source.get());
        }
    }
}
