/*
 * Builds a PlacementLabelResolver from three toggles, each fetched from its own provider every
 * time get is called. A new resolver is therefore created on every call, using whatever values the
 * providers return at that moment.
 */
package app.placement;

import app.address.Provider2;
import app.factory3.SwitchingProvider;
import adv.toggles.AdvAdDetailRMToggle;
import adv.toggles.CriteoBiddingToggle;
import toggles.home.CampaignHandlerFactory;
import toggles.home.HomeItemsToggle;

public final class PlacementLabelResolverFactory implements Provider2 {
    private final SwitchingProvider repository;
    private final CampaignHandlerFactory dataSource;
    private final it.subito.adv.impl.interstitial.InterstitialFactory configProvider;

    public PlacementLabelResolverFactory(SwitchingProvider repository, CampaignHandlerFactory dataSource, it.subito.adv.impl.interstitial.InterstitialFactory configProvider) {
        this.repository = repository;
        this.dataSource = dataSource;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // The provider fields are declared with their own types, so each result is cast to the
        // expected toggle. A provider returning another type fails here with a ClassCastException.
        CriteoBiddingToggle criteoBiddingToggle = (CriteoBiddingToggle)this.repository.get();
        HomeItemsToggle homeItemsToggle = (HomeItemsToggle)this.dataSource.get();
        AdvAdDetailRMToggle advToggle = (AdvAdDetailRMToggle)this.configProvider.get();
        return new PlacementLabelResolver(criteoBiddingToggle, homeItemsToggle, advToggle);
    }
}
