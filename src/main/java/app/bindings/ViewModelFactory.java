/*
 * Builds one of five objects on each get call, choosing the kind by an integer variant and filling
 * its constructor from four injected providers. Each branch reads every provider once and casts
 * its result to the type that branch needs. A new instance is built on every call. The two
 * constructors store their arguments into the fields in different orders, so which argument lands
 * in which field depends on the constructor used.
 */
package app.bindings;

import app.integration.IntegrationState;

import app.toggles.savedsearches.SavedSearchesToggle;

import adv.toggles.AdSenseConfigurationToggle;
import adv.toggles.CriteoBiddingToggle;
import adv.toggles.OwInterstitialToggle;

import ads4.AdUnitIdProvider;

import badge.counter.SavedSearchesService;

import providers4.ClientProvider;
import providers4.FragmentProvider;
import providers4.ServiceProvider;

import session.credentials.SessionState;

import tokenstorage.TokenStore;

import transactions.TransactionAddressService;

import trust.network.TrustApi;

import resources.ResourcesProvider;

import it.subito.listing.impl.FloatingBellPresenter;

import app.favorites.state.FloatingBellView;

import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetModelImpl;

import it.subito.thread.api.DispatcherProvider;

import it.subito.transactions.impl.actions.trackshipment.TrackShipmentModelImpl;

import it.subito.trust.impl.TrustAuthCallbackImpl;

import java.util.List;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    public final int variant;
    private final Provider source;
    private final Provider primaryProvider;
    private final Provider secondaryProvider;
    private final Provider tertiaryProvider;

    /**
     * Fixes the variant at 2, the track-shipment model. The arguments go to source, primary,
     * tertiary and secondary in that order. This matches case 2, which reads the third argument as
     * ResourcesProvider and the fourth as IntegrationState.
     */
    public ViewModelFactory(Provider transactionAddressService, Provider advBottomProvider, Provider appServiceProvider, Provider integrationStateProvider) {
        this.variant = 2;
        this.source = transactionAddressService;
        this.primaryProvider = advBottomProvider;
        this.tertiaryProvider = appServiceProvider;
        this.secondaryProvider = integrationStateProvider;
    }

    /**
     * Arguments are stored out of order: the fifth becomes source, the fourth primary, the second
     * secondary and the third tertiary. For example, in variant 3 the supplier argument yields the
     * SessionState and provider3 yields the TrustApi.
     */
    public ViewModelFactory(int variant, Provider provider2, Provider provider22, Provider provider3, Provider supplier) {
        this.variant = variant;
        this.source = supplier;
        this.primaryProvider = provider3;
        this.secondaryProvider = provider2;
        this.tertiaryProvider = provider22;
    }

    @Override
    public final Object get() {
        int i = this.variant;
        Provider tertiaryProvider = this.tertiaryProvider;
        Provider secondaryProvider = this.secondaryProvider;
        Provider primaryProvider = this.primaryProvider;
        Provider source = this.source;
        // Only 0 to 3 are matched; any other variant builds the ad-unit provider.
        switch (i) {
            case 0:
                // Source, primary and secondary must be the narrower provider types cast here.
                // Their results are cast again to List, List and Boolean.
                List list = (List) ((ServiceProvider) source).get();
                List list2 = (List) ((ClientProvider) primaryProvider).get();
                // Unboxing throws NullPointerException if this provider yields null; the same
                // holds for the Boolean in the default branch.
                boolean booleanValue = ((Boolean) ((FragmentProvider) secondaryProvider).get()).booleanValue();
                return new SummaryBottomSheetModelImpl(list, list2, booleanValue, (ResourcesProvider) tertiaryProvider.get());
            case 1:
                SavedSearchesToggle savedSearchesToggle = (SavedSearchesToggle) source.get();
                SavedSearchesService savedSearchesService = (SavedSearchesService) primaryProvider.get();
                FloatingBellView floatingBellView = (FloatingBellView) secondaryProvider.get();
                return new FloatingBellPresenter(savedSearchesToggle, savedSearchesService, floatingBellView, (DispatcherProvider) tertiaryProvider.get());
            case 2:
                TransactionAddressService transactionAddressService = (TransactionAddressService) source.get();
                DispatcherProvider dispatcherProvider = (DispatcherProvider) primaryProvider.get();
                ResourcesProvider resourcesProvider = (ResourcesProvider) tertiaryProvider.get();
                IntegrationState integrationState = (IntegrationState) secondaryProvider.get();
                return new TrackShipmentModelImpl(transactionAddressService, dispatcherProvider, resourcesProvider, integrationState);
            case 3:
                SessionState sessionState = (SessionState) source.get();
                TrustApi trustApi = (TrustApi) primaryProvider.get();
                TokenStore tokenStore = (TokenStore) secondaryProvider.get();
                return new TrustAuthCallbackImpl(sessionState, trustApi, tokenStore, (DispatcherProvider) tertiaryProvider.get());
            default:
                // Variant 4 or any other unmatched value lands here.
                AdSenseConfigurationToggle adSenseConfigurationToggle = (AdSenseConfigurationToggle) source.get();
                boolean booleanValue2 = ((Boolean) primaryProvider.get()).booleanValue();
                OwInterstitialToggle owInterstitialToggle = (OwInterstitialToggle) secondaryProvider.get();
                return new AdUnitIdProvider(adSenseConfigurationToggle, booleanValue2, owInterstitialToggle, (CriteoBiddingToggle) tertiaryProvider.get());
        }
    }
}
