/*
 * One adapter type serves four unrelated callback interfaces. Each interface method casts target
 * to its own expected type and forwards to a static helper. An instance is therefore usable only
 * through the interface that matches the object it was built with; any other call throws
 * ClassCastException.
 */
package app.screens;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.preference.Preference;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import it.subito.credits.impl.CreditsPrivacyFragment;

public final class CallbackAdapter implements DidomiCallable, Preference.OnPreferenceClickListener, DoubleFunction, SynchronizationGuard.CriticalSection {

    /**
     * Its real type decides which of the four callback methods may be called.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void call() throws DidomiNotReadyException {
        CmpPresenter.showPreferences((CmpPresenter) target);
    }

    @Override
    public Object execute() {
        return WorkInitializer.a((WorkInitializer) target);
    }

    /**
     * Passes the double through to the Rgb helper and returns that helper's value unchanged.
     */
    @Override
    public double invoke(double value) {
        return Rgb.a((Rgb) target, value);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        CreditsPrivacyFragment.onCmpPreferenceClick((CreditsPrivacyFragment) target, preference);
        // Returning true reports the click as handled to the preference framework, whatever the
        // helper did.
        return true;
    }
}
