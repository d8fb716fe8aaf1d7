/*
 * Holds two HandlerWrapper instances, one for business work and one for client callbacks. Both are
 * fixed at construction and returned unchanged by the provider methods, so every caller gets the
 * same pair.
 */
package com.oblera.pulse.tracker.internal.threads;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ThreadsDiModule {

    @NonNull
    final HandlerWrapper businessThreadHandler;

    @NonNull
    final HandlerWrapper clientThreadHandler;

    /**
     * Either wrapper may be synchronous; in that case posted work runs at once on the caller's
     * thread.
     */
    public ThreadsDiModule(@NonNull final HandlerWrapper businessThreadHandler,
                           @NonNull final HandlerWrapper clientThreadHandler) {
        this.businessThreadHandler = businessThreadHandler;
        this.clientThreadHandler = clientThreadHandler;
    }

    @NonNull
    public HandlerWrapper provideBusinessThreadHandler() {
        return businessThreadHandler;
    }

    @NonNull
    public HandlerWrapper provideClientThreadHandler() {
        return clientThreadHandler;
    }
}
