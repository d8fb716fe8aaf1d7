/*
 * Provider that builds a new HomeItemsToggle on every get call. It wires in the shared no-op
 * toggle provider and the RemoteToggleProvider from the stored supplier. It also passes the
 * campaigns provider's value, cast to HomeBranoTixExperiment. Because both suppliers are queried
 * on each call, each toggle receives whatever they return at that moment.
 */
package toggles.home;

import app.address.Provider2;
import app.provider2.HomeBranoTixExperiment;
import app.providers2.ConstantProviderC;
import app.util2.Supplier;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;
import it.subito.campaigns.impl.provider.CampaignsProvider2;

public final class CampaignHandlerFactory implements Provider2 {

    private final Supplier<RemoteToggleProvider> configProvider;
    private final CampaignsProvider2 campaignProvider;
    public CampaignHandlerFactory(ConstantProviderC delegate, Supplier constantProvider, CampaignsProvider2 factory){
        this.configProvider = constantProvider;
        this.campaignProvider = factory;
    }

    @Override
    public final Object get() {
        NoOpToggleProvider delegate = NoOpToggleProvider.INSTANCE;
        // Fetched fresh on each get call rather than cached in a field.
        RemoteToggleProvider config = configProvider.get();
        // Throws ClassCastException if the campaigns provider yields anything other than
        // HomeBranoTixExperiment.
        HomeBranoTixExperiment campaignHandler = (HomeBranoTixExperiment) campaignProvider.get();
        return new HomeItemsToggle(delegate, config, campaignHandler);
    }
}
