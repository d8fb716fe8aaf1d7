package app.adin.navigation;

import android.content.Context;

import app.address.Provider2;
import app.address.Provider3;
import app.mellatec.provider.RouterFactory;
import app.injection.ContextProvider;
import app.navigation3.IntentFactory;
import app.providers7.AppServiceProvider;
import resources.ResourcesProvider;
import app.tracking.event.Tracker2;
import app.util2.Supplier;

import ad.toggles.EnvironmentToggle;
import ad.toggles.HolderProvider;

import categories.rollout.CategoriesRollout;

import it.subito.syvonex.impl.delete.DeleteRepository;
import it.subito.syvonex.impl.delete.DeleteViewModelFactory;
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsViewModel;
import it.subito.transactions.di.actions.servicepointsselection.ServicePointsSelectionProviderFactory;

public final class IndexedViewModelFactory implements Provider2 {
    public final int index;
    private final Provider2 providerOne;
    private final Provider2 providerTwo;
    private final Supplier providerThree;
    private final Provider3 providerFour;

    /**
     * The argument order differs from the field order: the Provider3 goes to providerFour and the
     * Supplier to providerThree.
     */
    public IndexedViewModelFactory(int i, Provider2 provider2, Provider2 provider22, Provider3 provider3, Supplier supplier) {
        this.index = i;
        this.providerOne = provider2;
        this.providerTwo = provider22;
        this.providerThree = supplier;
        this.providerFour = provider3;
    }

    @Override
    public final Object get() {
        // The index fixes which concrete provider types the casts expect, and a mismatch throws
        // ClassCastException on get.
        switch (this.index) {
            case 0:
                // Index 0 builds the categories loader from a context, an intent factory, the
                // rollout and the environment toggle.
                Context context = ((ContextProvider) this.providerOne).get();
                IntentFactory intentFactory = ((RouterFactory) this.providerTwo).get();
                CategoriesRollout categoriesRollout = (CategoriesRollout) this.providerThree.get();
                EnvironmentToggle environmentToggle = ((HolderProvider) this.providerFour).get();
                return new AcceptedCategoriesLoader(context, intentFactory, categoriesRollout, environmentToggle);
            default:
                // Any other index builds the delete-reasons view model, and providerOne must be a
                // ServicePointsSelectionProviderFactory supplying the string.
                String from = ((ServicePointsSelectionProviderFactory) this.providerOne).get();
                DeleteRepository deleteRepository = ((DeleteViewModelFactory) this.providerTwo).get();
                ResourcesProvider resourcesProvider = ((AppServiceProvider) this.providerThree).get();
                Tracker2 tracker2 = (Tracker2) this.providerFour.get();
                return new DeleteReasonsViewModel(from, deleteRepository, resourcesProvider, tracker2);
        }
    }
}
