/*
 * Builds one of two messaging-related objects on each get, chosen by type. It draws on two
 * providers, which each case casts to the concrete classes it needs.
 */
package app.messaging.factory;

import app.address.Provider2;

import android.content.Context;
import android.content.SharedPreferences;

import providers7.PulseTrackerProvider;

import it.subito.messaging.impl.AttachmentImageResourceProvider;

import app.home.advbottom.AdvBottomProvider;

import it.subito.thread.api.DispatcherProvider;

import app.toggles.savedsearches.SavedSearchesToggleFactory;

import messaging.MessagingToggle;

import app.injection.ContextProvider;

public final class ThreadAndMessagingProvider implements Provider2 {

    private final Provider2 firstProvider;
    private final Provider2 secondProvider;

    public final int type;

    public ThreadAndMessagingProvider(Provider2 provider2, Provider2 provider22, int i) {
        this.type = i;
        this.firstProvider = provider2;
        this.secondProvider = provider22;
    }

    @Override
    public final Object get() {
        // Type 0 builds a SessionInitializer from a dispatcher provider and SharedPreferences. Any
        // other type builds an AttachmentImageResourceProvider from the messaging toggle and a
        // Context. firstProvider and secondProvider must be of the classes the chosen case names,
        // otherwise get throws ClassCastException.
        switch (type) {
            case 0:
                return new SessionInitializer((DispatcherProvider) ((AdvBottomProvider) firstProvider).get(), (SharedPreferences) ((SavedSearchesToggleFactory) secondProvider).get());
            default:
                return new AttachmentImageResourceProvider((MessagingToggle) ((PulseTrackerProvider) firstProvider).get(), (Context) ((ContextProvider) secondProvider).get());
        }
    }
}
