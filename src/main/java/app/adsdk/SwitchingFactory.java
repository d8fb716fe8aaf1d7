/*
 * Builds one of three objects on each get() call, chosen by kind: an OpenWrapInitializer, a
 * ValidateTitleUseCaseImpl or a LocationPermissionChecker. Both stored providers are read on every
 * call, so each call yields a new instance built from their current values. Each branch casts the
 * providers to the types it expects, so a kind must be paired with matching providers at
 * construction.
 */
package app.adsdk;

import app.address.FragmentProvider;
import app.address.Provider2;
import app.address.Provider3;
import app.injection.ContextProvider;
import app.injection.FalseSupplier;
import app.location.LocationPermissionChecker;
import app.lifecycle3.Resettable;
import app.util2.Supplier;

import android.app.Application;
import android.content.Context;

import it.subito.addetail.impl.ui.blocks.infocar.ServiceProvider;
import it.subito.adin.impl.renbeto.steptwo.validation.ValidateTitleUseCaseImpl;
import it.subito.adin.impl.networking.forbiddenwords.AdInForbiddenWordsDataSource;
import it.subito.selvora.impl.MiscProviderFactory;

import session.credentials.SessionState;

public final class SwitchingFactory implements Provider2 {
    // Selects which object get() builds.
    public final int kind;
    private final Provider3 firstProvider;
    private final Supplier secondProvider;

    /**
     * Fixes kind to 0, so get() builds the OpenWrapInitializer from the fragment provider and the
     * MiscProviderFactory.
     */
    public SwitchingFactory(FragmentProvider fragmentProvider, FalseSupplier falseSupplier, MiscProviderFactory miscProviderFactory) {
        this.kind = 0;
        this.firstProvider = fragmentProvider;
        this.secondProvider = miscProviderFactory;
    }

    /**
     * Any kind other than 0 or 1 falls through to the LocationPermissionChecker branch, for
     * example kind 2 or -1.
     */
    public SwitchingFactory(int kind, Provider3 provider, Supplier delegate) {
        this.kind = kind;
        this.firstProvider = provider;
        this.secondProvider = delegate;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Application application = (Application) ((FragmentProvider) this.firstProvider).get();
                boolean booleanValue = Boolean.FALSE;
                // Unboxes the factory's value, so a null or non-Boolean result throws at this
                // line.
                boolean booleanValue2 = (Boolean) ((MiscProviderFactory) this.secondProvider).get();
                return new OpenWrapInitializer(application, booleanValue, booleanValue2);
            case 1:
                SessionState sessionState = (SessionState) this.firstProvider.get();
                AdInForbiddenWordsDataSource adInForbiddenWordsDataSource = (AdInForbiddenWordsDataSource) ((ServiceProvider) this.secondProvider).get();
                return new ValidateTitleUseCaseImpl(sessionState, adInForbiddenWordsDataSource);
            default:
                Context context = (Context) ((ContextProvider) this.firstProvider).get();
                Resettable resettable = (Resettable) this.secondProvider.get();
                return new LocationPermissionChecker(context, resettable);
        }
    }
}
