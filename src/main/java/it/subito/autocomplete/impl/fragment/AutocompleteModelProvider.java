package it.subito.autocomplete.impl.fragment;

import app.home.advbottom.AdvBottomProvider;
import app.adsdk.SwitchingFactory;
import notification.NotificationProvider;
import app.providers7.AppServiceProvider;
import autocomplete.AccessFineLocationAction;
import datasource.DataSource;
import resources.ResourcesProvider;

import it.subito.thread.api.DispatcherProvider;

/**
 * Builds the autocomplete model. The field names follow their types, not the constructor's
 * parameter names.
 */
public final class AutocompleteModelProvider implements dagger.internal.Factory {
    private final AdvBottomProvider dispatcherProvider;
    private final SwitchingFactory switchingFactory;
    private final NotificationProvider notificationProvider;
    private final AppServiceProvider resourcesProvider;

    public AutocompleteModelProvider(AdvBottomProvider dispatcher, SwitchingFactory accessFineLocationActionProvider, NotificationProvider dataSource, AppServiceProvider resources) {
        this.dispatcherProvider = dispatcher;
        this.switchingFactory = accessFineLocationActionProvider;
        this.notificationProvider = dataSource;
        this.resourcesProvider = resources;
    }

    /**
     * Resolves all four dependencies on every call. Each cast assumes its provider yields the
     * named type.
     */
    @Override
    public final Object get() {
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.dispatcherProvider.get();
        AccessFineLocationAction accessFineLocationAction = (AccessFineLocationAction) this.switchingFactory.get();
        DataSource dataSource = (DataSource) this.notificationProvider.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.resourcesProvider.get();

        return new AutocompleteModelImpl(dispatcherProvider, accessFineLocationAction, dataSource, resourcesProvider);
    }

}
