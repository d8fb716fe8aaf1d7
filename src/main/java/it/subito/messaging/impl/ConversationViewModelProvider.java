/*
 * Builds a new SubitoConversationRouting on each get() from ten injected providers, asking every
 * provider again per call and casting each result to the type the routing constructor expects in
 * that position. The field names do not match what they yield (mainSchedulerProvider supplies the
 * ItemRepository, preferences the UserProfileRouter, emptyView the ToastFactory), so the casts in
 * get() are what define each slot.
 */
package it.subito.messaging.impl;

import io.reactivex.Scheduler;

import it.subito.common.ui.widget.ToastFactory;

import app.ads.api.AdsApi;
import app.analytics.LoginIntentFactory;
import app.address.Provider2;
import app.intent.IntentFactory;
import app.items.ItemRepository;
import router.UserProfileRouter;
import session.credentials.SessionState;
import app.util2.Supplier;
import app.tracking.event.Tracker2;

import it.subito.login.impl.RouterProvider;

public final class ConversationViewModelProvider implements Provider2 {

    private final Provider2 mainSchedulerProvider;

    /**
     * Typed supplier, so its SessionState needs no cast; the same holds for listingProvider and
     * its Tracker2, while the Provider2 fields return Object.
     */
    private final Supplier<SessionState> configProvider;

    private final Provider2 featureTogglesProvider;

    private final RouterProvider userProvider;

    private final Provider2 preferences;

    private final Provider2 networkClient;

    private final Supplier<Tracker2> listingProvider;

    private final Provider2 emptyView;

    private final Provider2 schedulersProvider;

    private final Provider2 ioSchedulerProvider;

    public ConversationViewModelProvider(Provider2 mainSchedulerProvider, Supplier configProvider, Provider2 featureTogglesProvider, RouterProvider userProvider, Provider2 preferences, Provider2 networkClient, Supplier listingProvider, Provider2 emptyView, Provider2 schedulersProvider, Provider2 ioSchedulerProvider) {
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.configProvider = configProvider;
        this.featureTogglesProvider = featureTogglesProvider;
        this.userProvider = userProvider;
        this.preferences = preferences;
        this.networkClient = networkClient;
        this.listingProvider = listingProvider;
        this.emptyView = emptyView;
        this.schedulersProvider = schedulersProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
    }

    @Override
    public final Object get() {
        // The casts run top to bottom, so a provider rewired to return another type fails here
        // with ClassCastException and no routing is built.
        ItemRepository itemRepository = (ItemRepository) this.mainSchedulerProvider.get();
        SessionState sessionState = this.configProvider.get();
        IntentFactory intentFactory = (IntentFactory) this.featureTogglesProvider.get();
        LoginIntentFactory loginIntentFactory = (LoginIntentFactory) this.userProvider.get();
        UserProfileRouter userProfileRouter = (UserProfileRouter) this.preferences.get();
        AdsApi adsApi = (AdsApi) this.networkClient.get();
        Tracker2 tracker2 = this.listingProvider.get();
        ToastFactory toastFactory = (ToastFactory) this.emptyView.get();
        // Both Scheduler slots are cast to the same type, so swapping schedulersProvider and
        // ioSchedulerProvider compiles and runs without any error; only this order keeps the first
        // scheduler ahead of the IO one.
        Scheduler scheduler = (Scheduler) this.schedulersProvider.get();
        Scheduler ioScheduler = (Scheduler) this.ioSchedulerProvider.get();
        // Arguments are positional and follow the order of the locals above.
        return new SubitoConversationRouting(itemRepository, sessionState, intentFactory, loginIntentFactory, userProfileRouter, adsApi, tracker2, toastFactory, scheduler, ioScheduler);
    }
}
