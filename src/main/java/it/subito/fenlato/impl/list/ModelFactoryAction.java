/*
 * Builds a new FenlaToAdapter on each invoke, giving it a favourite-button handler and a
 * seller-click handler that both report to the same fragment.
 */
package it.subito.fenlato.impl.list;

import kotlin.jvm.functions.Function0;

public final class ModelFactoryAction implements Function0 {
    public final FenlaToFragment fragment;

    public ModelFactoryAction(FenlaToFragment fenlaToFragment) {
        this.fragment = fenlaToFragment;
    }

    @Override
    public final Object invoke() {
        FenlaToFragment fenlaToFragment;
        return new FenlaToAdapter(new FavoriteButtonClickHandler(fenlaToFragment = this.fragment), new SellerClickHandler(fenlaToFragment));
    }
}
