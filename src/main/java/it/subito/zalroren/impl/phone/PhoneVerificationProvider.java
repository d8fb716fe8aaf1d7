/*
 * Builds a new PhoneVerificationHandler on each get call. It uses the activity from the view
 * dependency provider, a newly created SnackbarFactory and the dispatcher provider from the thread
 * provider.
 */
package it.subito.zalroren.impl.phone;

import android.app.Activity;

import app.address.Provider2;
import app.home.advbottom.AdvBottomProvider;
import providers2.ViewDependencyProvider;

import it.subito.common.ui.widget.SnackbarFactory;
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider;
import it.subito.thread.api.DispatcherProvider;

public final class PhoneVerificationProvider implements Provider2 {
    private final ViewDependencyProvider activityProvider;
    private final AdvBottomProvider threadProvider;
    private final SocialLoginModuleProvider sessionSource;

    public PhoneVerificationProvider(ViewDependencyProvider activityProvider, SocialLoginModuleProvider sessionSource, AdvBottomProvider threadProvider) {
        this.activityProvider = activityProvider;
        this.sessionSource = sessionSource;
        this.threadProvider = threadProvider;
    }

    @Override
    public final Object get() {
        // The provider's result is cast to Activity, so it must yield an Activity or get throws
        // ClassCastException.
        Activity activity = (Activity) this.activityProvider.get();
        // A SnackbarFactory is created on each call, so no two handlers share one.
        SnackbarFactory snackbarFactory = new SnackbarFactory();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        return new PhoneVerificationHandler(activity, snackbarFactory, dispatcherProvider);
    }
}
