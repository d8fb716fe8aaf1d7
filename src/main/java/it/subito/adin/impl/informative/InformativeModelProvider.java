/*
 * Creates an InformativeModelImpl on each get() from a ResourcesProvider, the list of informative
 * blocks and an integer limit read from the factory provider.
 */
package it.subito.adin.impl.informative;

import adin.di.InformativeBlocksFactory;
import app.address.Provider2;
import it.subito.imagepickercompose.impl.FactoryProvider;
import resources.ResourcesProvider;

import java.util.ArrayList;

public final class InformativeModelProvider implements Provider2 {
    private final javax.inject.Provider adProvider;
    private final InformativeBlocksFactory listProvider;
    private final FactoryProvider maxImagesProvider;

    public InformativeModelProvider(javax.inject.Provider adProvider, InformativeBlocksFactory listProvider, FactoryProvider maxImagesProvider) {
        this.adProvider = adProvider;
        this.listProvider = listProvider;
        this.maxImagesProvider = maxImagesProvider;
    }

    @Override
    public final Object get() {
        ResourcesProvider localResourcesProvider = (ResourcesProvider) this.adProvider.get();
        // The blocks factory must yield an ArrayList, not just any List, or this cast fails.
        ArrayList list = (ArrayList) this.listProvider.get();
        // The value is unboxed to int, so a null from the provider throws a NullPointerException
        // here.
        int intValue = (Integer) this.maxImagesProvider.get();
        return new InformativeModelImpl(localResourcesProvider, list, intValue);
    }
}
