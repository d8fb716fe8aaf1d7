package it.subito.notifications.push.impl.knocker;

import android.app.NotificationManager;
import android.content.Context;

import actionresult.ActionResultHandler;
import renravel.DependencyProviderFactory;
import buyercancel.BuyerCancelResultProvider;
import channels.NotificationChannelCreator;
import app.address.Provider2;
import inject.ValueProvider;
import app.injection.ContextProvider;
import injection.ProviderModule;
import messaging.MessagingHandler;
import modules.TransactionRemoteServiceProvider;
import app.providers7.AppServiceProvider;
import resources.ResourcesProvider;
import sellererror.SellerErrorResultProvider;
import sellerrequest.SellerRequestArgumentProvider;
import di.factories.ServiceFactory;
import ad.toggles.KnockerPushTopicsToggle;
import app.tracking.event.Tracker2;
import transactions.TransactionRemoteService;

import it.subito.notifications.push.impl.knocker.handlers.ReceivedNotificationHandlerProvider;
import it.subito.notifications.push.impl.knocker.handlers.TappedNotificationHandlerProvider;
import it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationModelImpl;
import it.subito.transactions.impl.actions.galrodex.GalroDexModelImpl;

/**
 * One provider class that builds four unrelated objects, selected by id. The casts in get() tie
 * each id to specific provider types, so a mismatched combination only fails with
 * ClassCastException when get() runs.
 */
public final class KnockerModelFactory implements Provider2 {

    // Selects which dependency get() builds
    public final int id;

    private final Provider2 firstProvider;

    private final ValueProvider secondProvider;

    private final Provider2 thirdProvider;

    public KnockerModelFactory(Provider2 firstProvider, ValueProvider secondProvider, Provider2 thirdProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * This constructor pins id to 2 so that the casts in case 2 line up with the argument types.
     * providerModule is not stored.
     */
    public KnockerModelFactory(ContextProvider contextProvider, ServiceFactory notificationManagerProvider, AppServiceProvider resourcesProvider, ProviderModule providerModule) {
        this.id = 2;
        this.firstProvider = contextProvider;
        this.secondProvider = notificationManagerProvider;
        this.thirdProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            // Needs a DependencyProviderFactory plus the tapped and received handler providers, in
            // that order.
            case 0:
                {
                    KnockerPushTopicsToggle toggle = (KnockerPushTopicsToggle) ((DependencyProviderFactory) this.firstProvider).get();
                    MessagingHandler tappedHandler = (MessagingHandler) ((TappedNotificationHandlerProvider) this.secondProvider).get();
                    MessagingHandler receivedHandler = (MessagingHandler) ((ReceivedNotificationHandlerProvider) this.thirdProvider).get();
                    return new KnockerPushTopicsToggleHolder(toggle, tappedHandler, receivedHandler);
                }
            case 1:
                {
                    TransactionRemoteService service = (TransactionRemoteService) ((TransactionRemoteServiceProvider) this.firstProvider).get();
                    // Here secondProvider is used without a cast, so any ValueProvider whose value
                    // is a Tracker2 works.
                    Tracker2 tracker = (Tracker2) this.secondProvider.get();
                    ActionResultHandler resultHandler = (ActionResultHandler) ((BuyerCancelResultProvider) this.thirdProvider).get();
                    return new CyviRelCancellationModelImpl(service, tracker, resultHandler);
                }
            case 2:
                {
                    // Builds the notification channel creator. This is the branch the
                    // four-argument constructor selects.
                    Context context = (Context) ((ContextProvider) this.firstProvider).get();
                    NotificationManager manager = (NotificationManager) ((ServiceFactory) this.secondProvider).get();
                    ResourcesProvider resources = (ResourcesProvider) ((AppServiceProvider) this.thirdProvider).get();
                    return new NotificationChannelCreator(context, manager, resources);
                }
            // Catches every id other than 0, 1 and 2, including negative ones, and builds the
            // seller request error model.
            default:
                {
                    String argument = (String) ((SellerRequestArgumentProvider) this.firstProvider).get();
                    Tracker2 tracker = (Tracker2) this.secondProvider.get();
                    ActionResultHandler resultHandler = (ActionResultHandler) ((SellerErrorResultProvider) this.thirdProvider).get();
                    return new GalroDexModelImpl(argument, tracker, resultHandler);
                }
        }
    }
}
