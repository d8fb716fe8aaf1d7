/*
 * Builds either a BranoTixRenderer or a CriteoBiddingProvider on each get call, chosen by classId.
 * The three constructor arguments are used by position. In case 0 they yield a dispatcher
 * provider, a listing toggle and a campaign fetcher. In any other case they yield a bidding
 * toggle, a bidding timeout toggle and a CriteoWrapper. Each argument must be of the concrete
 * class cast in the chosen case, or get throws ClassCastException.
 */
package it.subito.adv.impl.banners.customnative;

import app.address.Provider2;
import app.bidding2.CriteoBiddingProvider;
import app.home.advbottom.AdvBottomProvider;
import app.util2.Supplier;

import ads.criteo.CriteoWrapper;

import adv.toggles.CriteoBiddingTimeoutToggle;
import adv.toggles.CriteoBiddingToggle;
import adv.toggles.BranoTixListingToggle;

import evdetec.CampaignFetcher;

import criteo.timeout.CriteoBiddingTimeoutToggleProvider;
import criteo.toggles.CriteoBiddingToggleProvider;

import it.subito.campaigns.impl.provider.CampaignsProvider2;
import it.subito.thread.api.DispatcherProvider;

import branotix.toggles.BranoTixListingToggleProvider;

public final class BranoTixProvider implements Provider2 {
    public BranoTixProvider(int classId, Provider2 keywordProvider, Provider2 requestProvider, Supplier queryProvider) {
        this.classId = classId;
        this.keywordProvider = keywordProvider;
        this.requestProvider = requestProvider;
        this.queryProvider = queryProvider;
    }

    private final Provider2 keywordProvider;
    private final Supplier queryProvider;
    private final Provider2 requestProvider;
    // 0 provides the retail media renderer, any other value the Criteo bidding provider
    public final int classId;

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                return new BranoTixRenderer(
                        (DispatcherProvider) ((AdvBottomProvider) this.keywordProvider).get(),
                        (BranoTixListingToggle) ((BranoTixListingToggleProvider) this.requestProvider).get(),
                        (CampaignFetcher) ((CampaignsProvider2) this.queryProvider).get());
            default:
                // Here the third argument is used only through the Supplier interface, so any
                // Supplier returning a CriteoWrapper works, whereas case 0 requires it to be a
                // CampaignsProvider2.
                return new CriteoBiddingProvider(
                        (CriteoBiddingToggle) ((CriteoBiddingToggleProvider) this.keywordProvider).get(),
                        (CriteoBiddingTimeoutToggle) ((CriteoBiddingTimeoutToggleProvider) this.requestProvider).get(),
                        (CriteoWrapper) this.queryProvider.get());
        }
    }
}
