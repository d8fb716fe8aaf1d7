package app.ordering;

import app.factories.DatasourceArgProvider;
import app.factories.MinDatasourceArgProvider;
import app.factories.SelectedIdArgProvider;

import search3.SortOrder;

import sellertype.SellerType;

import it.subito.search.impl.orderbyselection.OrderBySelectionModelImpl;

public final class OrderBySelectionModelFactory implements dagger.internal.Factory {
    private final DatasourceArgProvider titleProvider;
    private final SelectedIdArgProvider sortOptionsProvider;
    private final MinDatasourceArgProvider configProvider;

    public OrderBySelectionModelFactory(
            final DatasourceArgProvider titleProvider,
            final SelectedIdArgProvider sortOptions,
            final MinDatasourceArgProvider configProvider
    ) {
        this.titleProvider = titleProvider;
        this.sortOptionsProvider = sortOptions;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Field names do not match the values they give. The title comes as a String, the
        // selection as a SortOrder, and the seller type from configProvider. Each cast throws if
        // the type differs.
        String title = (String) titleProvider.get();
        SortOrder selectedId = (SortOrder) sortOptionsProvider.get();
        SellerType sellerType = (SellerType) configProvider.get();
        // The constructor takes the seller type first. Each get() returns a new model.
        return new OrderBySelectionModelImpl(sellerType, title, selectedId);
    }
}
