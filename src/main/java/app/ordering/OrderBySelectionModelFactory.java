/*
 * Dagger factory that builds a new OrderBySelectionModelImpl on every get call from three injected
 * values: a title, a SortOrder and a SellerType.
 */
package app.ordering;

import javax.inject.Provider;

import search3.SortOrder;

import sellertype.SellerType;

import it.subito.search.impl.orderbyselection.OrderBySelectionModelImpl;

public final class OrderBySelectionModelFactory implements dagger.internal.Factory {
    private final Provider<String> titleProvider;
    private final Provider<SortOrder> sortOptionsProvider;
    private final Provider<SellerType> configProvider;

    public OrderBySelectionModelFactory(
            final Provider<String> titleProvider,
            final Provider<SortOrder> sortOptions,
            final Provider<SellerType> configProvider
    ) {
        this.titleProvider = titleProvider;
        this.sortOptionsProvider = sortOptions;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        String title = titleProvider.get();
        SortOrder selectedId = sortOptionsProvider.get();
        SellerType sellerType = configProvider.get();
        // The implementation takes the seller type first, then the title and the sort order, which
        // is not the order in which the providers are read.
        return new OrderBySelectionModelImpl(sellerType, title, selectedId);
    }
}
