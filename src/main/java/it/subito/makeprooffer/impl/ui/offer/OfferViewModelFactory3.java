/*
 * Builds an OfferViewModel for a given SavedStateHandle. Each createViewModel call pulls one
 * dependency from each of its seven providers and casts it to the type the view model constructor
 * expects.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.lifecycle.SavedStateHandle;

import app.address.Provider3;
import app.factories.UriArgProvider;
import app.home.advbottom.AdvBottomProvider;
import app.model.info.NamedItem;
import app.providers2.SubscriptionProvider;
import app.providers8.DependencyProvider;
import app.reply.ReplySender;
import app.tracking.event.Tracker2;
import feature.toggles.HoustonTracker;
import it.subito.makeprooffer.api.TrackingInfo;
import it.subito.thread.api.DispatcherProvider;
import toggles.addetail.ConfigProvider;
import toggles.addetail.MakeAnOfferConfigToggle;

public final class OfferViewModelFactory3 {
    /**
     * Yields the ReplySender, the third view model argument.
     */
    private final Provider3 configProvider;
    /**
     * Yields the MakeAnOfferConfigToggle.
     */
    private final ConfigProvider offerDetailsProvider;
    /**
     * Yields the HoustonTracker.
     */
    private final SubscriptionProvider trackingInfoProvider;
    /**
     * Yields the Tracker2.
     */
    private final Provider3 offerRepositoryProvider;
    /**
     * Yields the TrackingInfo.
     */
    private final UriArgProvider replySenderProvider;
    /**
     * Yields the NamedItem, the last view model argument.
     */
    private final DependencyProvider navigatorProvider;
    /**
     * Yields the DispatcherProvider, the first view model argument.
     */
    private final AdvBottomProvider threadProvider;

    /**
     * The dispatcher provider comes first here, ahead of the reply sender provider.
     */
    public OfferViewModelFactory3(AdvBottomProvider advBottomProvider, Provider3 provider3, ConfigProvider configProvider, SubscriptionProvider subscriptionProvider, Provider3 provider32, UriArgProvider uriArgProvider, DependencyProvider dependencyProvider) {
        this.threadProvider = advBottomProvider;
        this.configProvider = provider3;
        this.offerDetailsProvider = configProvider;
        this.trackingInfoProvider = subscriptionProvider;
        this.offerRepositoryProvider = provider32;
        this.replySenderProvider = uriArgProvider;
        this.navigatorProvider = dependencyProvider;
    }

    public final OfferViewModel createViewModel(SavedStateHandle handle) {
        // The handle passes straight through as the second argument. A provider returning another
        // type makes its cast throw ClassCastException.
        return new OfferViewModel((DispatcherProvider) this.threadProvider.get(), handle, (ReplySender) this.configProvider.get(), (MakeAnOfferConfigToggle) this.offerDetailsProvider.get(), (HoustonTracker) this.trackingInfoProvider.get(), (Tracker2) this.offerRepositoryProvider.get(), (TrackingInfo) this.replySenderProvider.get(), (NamedItem) this.navigatorProvider.get());
    }
}
