package app.adin.navigation;

import android.content.Context;

import app.address.Provider2;
import app.navigation3.IntentFactory;
import resources.ResourcesProvider;
import app.tracking.event.Tracker2;
import javax.inject.Provider;

import ad.toggles.EnvironmentToggle;

import categories.rollout.EditAdFlowRouter;

import it.subito.syvonex.impl.delete.DeleteRepository;
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsViewModel;

public final class IndexedViewModelFactory implements Provider2 {
    public final int index;
    private final Provider providerOne;
    private final Provider providerTwo;
    private final Provider providerThree;
    private final Provider providerFour;

    /**
     * The argument order differs from the field order: the Provider3 goes to providerFour and the
     * Supplier to providerThree.
     */
    public IndexedViewModelFactory(int index, Provider provider2, Provider provider22, Provider provider3, Provider supplier) {
        this.index = index;
        this.providerOne = provider2;
        this.providerTwo = provider22;
        this.providerThree = supplier;
        this.providerFour = provider3;
    }

    @Override
    public final Object get() {
        // The index fixes which types the providers' values are cast to, and a mismatch throws
        // ClassCastException on get.
        switch (this.index) {
            case 0:
                // Index 0 builds the insertion's navigator from a context, an intent factory, the
                // edit flow's router and the environment toggle.
                Context context = (Context) this.providerOne.get();
                IntentFactory intentFactory = (IntentFactory) this.providerTwo.get();
                EditAdFlowRouter categoriesRollout = (EditAdFlowRouter) this.providerThree.get();
                EnvironmentToggle environmentToggle = (EnvironmentToggle) this.providerFour.get();
                return new AdInNavigator(context, intentFactory, categoriesRollout, environmentToggle);
            default:
                // Any other index builds the delete-reasons view model, and providerOne must supply
                // the ad id string.
                String from = (String) this.providerOne.get();
                DeleteRepository deleteRepository = (DeleteRepository) this.providerTwo.get();
                ResourcesProvider resourcesProvider = (ResourcesProvider) this.providerThree.get();
                Tracker2 tracker2 = (Tracker2) this.providerFour.get();
                return new DeleteReasonsViewModel(from, deleteRepository, resourcesProvider, tracker2);
        }
    }
}
