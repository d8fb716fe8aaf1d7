package it.subito.shops.impl.detail;

import it.subito.shops.impl.domain.ShopDetailRepositoryImpl;

/**
 * Injects the shop repository into {@link ShopLoaderFragment}.
 */
public final class ShopLoaderFragmentInjector {

    /**
     * Must run before the fragment's view is created, since onViewCreated calls shopUseCase.
     */
    public static void injectLoader(ShopLoaderFragment loader, ShopDetailRepositoryImpl shopUseCase) {
        loader.shopUseCase = shopUseCase;
    }
}
