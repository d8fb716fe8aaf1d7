/*
 * Dagger factory that creates a new AutocompleteModelImpl on each get from four providers:
 * dispatcher, fine-location action, data source and resources. The fields are typed Provider<?>,
 * so the element types are enforced only by the casts in get. A provider bound to the wrong type
 * throws ClassCastException there.
 */
package it.subito.autocomplete.impl.fragment;

import autocomplete.AccessFineLocationAction;
import item.data.source.DataSource2;
import javax.inject.Provider;
import resources.ResourcesProvider;

import it.subito.thread.api.DispatcherProvider;

public final class AutocompleteModelProvider implements dagger.internal.Factory {
    private final Provider<?> dispatcherProvider;
    /**
     * Despite its name, this field yields the AccessFineLocationAction, and notificationProvider
     * yields the DataSource2.
     */
    private final Provider<?> switchingFactory;
    private final Provider<?> notificationProvider;
    private final Provider<?> resourcesProvider;

    /**
     * Arguments map to fields by position, and get passes them to the model in this same order.
     */
    public AutocompleteModelProvider(Provider<?> dispatcher, Provider<?> accessFineLocationActionProvider, Provider<?> dataSource, Provider<?> resources) {
        this.dispatcherProvider = dispatcher;
        this.switchingFactory = accessFineLocationActionProvider;
        this.notificationProvider = dataSource;
        this.resourcesProvider = resources;
    }

    @Override
    public final Object get() {
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.dispatcherProvider.get();
        AccessFineLocationAction accessFineLocationAction = (AccessFineLocationAction) this.switchingFactory.get();
        DataSource2 dataSource = (DataSource2) this.notificationProvider.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.resourcesProvider.get();

        return new AutocompleteModelImpl(dispatcherProvider, accessFineLocationAction, dataSource, resourcesProvider);
    }

}
