/*
 * One javax.inject.Provider class that serves four unrelated objects, chosen by id: 0 builds a
 * KnockerHandlerRouter, 1 a CyviRelCancellationModelImpl, 2 a MessagingNotificationFactory, and
 * any other value a GalroDexModelImpl. Each branch reads the first, second and third providers in
 * that order and casts each value to the matching constructor parameter type, so what each
 * provider must supply depends wholly on id. Each get() call builds a new object; nothing is
 * cached.
 */
package it.subito.notifications.push.impl.knocker;

import android.app.NotificationManager;
import android.content.Context;

import app.integration.IntegrationState;
import app.injection.ContextProvider;
import messaging.MessagingHandler;
import resources.ResourcesProvider;
import ad.toggles.KnockerPushTopicsToggle;
import app.tracking.event.Tracker2;
import transactions.TransactionRemoteService;

import notification.MessagingNotificationFactory;
import it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationModelImpl;
import it.subito.transactions.impl.actions.galrodex.GalroDexModelImpl;

public final class KnockerModelFactory implements javax.inject.Provider {

    // Selects which dependency get() builds
    public final int id;

    /**
     * Its required type follows id: a KnockerPushTopicsToggle for 0, a TransactionRemoteService
     * for 1, a ContextProvider for 2, and a String-yielding provider otherwise.
     */
    private final javax.inject.Provider firstProvider;

    private final javax.inject.Provider secondProvider;

    private final javax.inject.Provider thirdProvider;

    public KnockerModelFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Fixes id at 2, so get() always takes the MessagingNotificationFactory branch; providerModule
     * is not stored, and typing the first parameter as ContextProvider ensures the cast in that
     * branch succeeds.
     */
    public KnockerModelFactory(ContextProvider contextProvider, javax.inject.Provider notificationManagerProvider, javax.inject.Provider resourcesProvider, Object providerModule) {
        this.id = 2;
        this.firstProvider = contextProvider;
        this.secondProvider = notificationManagerProvider;
        this.thirdProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        // Any id other than 0, 1 or 2, negative ones included, reaches default, so an unexpected
        // id quietly yields a GalroDexModelImpl rather than an error.
        switch (this.id) {
            case 0:
                {
                    KnockerPushTopicsToggle toggle = (KnockerPushTopicsToggle) this.firstProvider.get();
                    MessagingHandler tappedHandler = (MessagingHandler) this.secondProvider.get();
                    MessagingHandler receivedHandler = (MessagingHandler) this.thirdProvider.get();
                    // Both handlers share the type MessagingHandler, so swapping the second and
                    // third providers would swap their roles without any cast failing.
                    return new KnockerHandlerRouter(toggle, tappedHandler, receivedHandler);
                }
            case 1:
                {
                    TransactionRemoteService service = (TransactionRemoteService) this.firstProvider.get();
                    // Here secondProvider is used without a cast, so any provider whose value
                    // is a Tracker2 works.
                    Tracker2 tracker = (Tracker2) this.secondProvider.get();
                    IntegrationState resultHandler = (IntegrationState) this.thirdProvider.get();
                    return new CyviRelCancellationModelImpl(service, tracker, resultHandler);
                }
            case 2:
                {
                    // Unlike the other branches, the provider object itself is cast to
                    // ContextProvider before get(), so with id 2 the first provider must be a
                    // ContextProvider or a ClassCastException is thrown.
                    Context context = ((ContextProvider) this.firstProvider).get();
                    NotificationManager manager = (NotificationManager) this.secondProvider.get();
                    ResourcesProvider resources = (ResourcesProvider) this.thirdProvider.get();
                    return new MessagingNotificationFactory(context, manager, resources);
                }
            default:
                {
                    // In this branch the first provider must yield a String; a provider of another
                    // type fails here.
                    String argument = (String) this.firstProvider.get();
                    Tracker2 tracker = (Tracker2) this.secondProvider.get();
                    IntegrationState resultHandler = (IntegrationState) this.thirdProvider.get();
                    return new GalroDexModelImpl(argument, tracker, resultHandler);
                }
        }
    }
}
