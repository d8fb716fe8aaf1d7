/*
 * Builds one of three dependencies on each get() call, chosen by variant: a
 * FilterInfoShowDataSourceImpl over a DataStore (0), PermissionPreferences over SharedPreferences
 * (1), or a PhoneVerificationToggle (any other value). The first constructor lets the caller pick
 * the variant; the second fixes it at 2, the toggle case.
 */
package it.subito.selvora.impl.bottomsheet.info.showcounter;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import app.address.Provider2;
import app.address.Provider3;
import app.io.ProviderFactory;
import app.lifecycle3.PermissionPreferences;
import app.providers2.ConstantProviderA;
import app.util2.Supplier;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import it.subito.toggles.PhoneVerificationToggle;

public final class ShowCounterProvider implements Provider2 {
    // Selects which dependency get() builds from the source.
    public final int variant;
    private final Supplier source;

    public ShowCounterProvider(Provider3 provider3, int i) {
        this.variant = i;
        this.source = provider3;
    }

    public ShowCounterProvider(ConstantProviderA constantProviderA, Supplier p) {
        this.variant = 2;
        this.source = p;
    }

    @Override
    public final Object get() {
        // Variant 0 needs the source to be a Provider3 and variant 1 a ProviderFactory; otherwise
        // the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                return new FilterInfoShowDataSourceImpl((DataStore) ((Provider3) this.source).get());
            case 1:
                return new PermissionPreferences((SharedPreferences) ((ProviderFactory) this.source).get());
            default:
                BooleanRemoteToggleProvider remoteToggleProvider = (BooleanRemoteToggleProvider) this.source.get();
                // The toggle is built with the shared NoOpToggleProvider singleton as its second
                // dependency.
                NoOpToggleProvider toggleProvider = NoOpToggleProvider.INSTANCE;

                return new PhoneVerificationToggle(remoteToggleProvider, toggleProvider);
        }
    }
}
