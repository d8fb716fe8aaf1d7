/*
 * Function0 adapter that, when invoked, calls stopTrackingIfNotAllowed on the held initializer and
 * returns Unit.
 */
package it.subito.tracking.impl.appsflyer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

public final class AppsFlyerInitAction implements Function0 {

    public final AppsFlyerInitializer tracker;

    public AppsFlyerInitAction(AppsFlyerInitializer appsFlyerInitializer) {
        this.tracker = appsFlyerInitializer;
    }

    @Override
    public final Object invoke() {
        AppsFlyerInitializer appsFlyerInitializer = this.tracker;
        // Only dereferences the initializer, so a null field throws NullPointerException before
        // the call.
        appsFlyerInitializer.getClass();
        // Starts the stop-tracking check, whatever the class name suggests.
        appsFlyerInitializer.stopTrackingIfNotAllowed();
        return Unit.INSTANCE;
    }
}
