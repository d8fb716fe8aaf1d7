/*
 * Stores a LandeToViewImpl and, once it is set, builds a TransactionInfoAndShopFiltersInjector
 * that takes no component; the stored view serves only the builder requirement check.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetailtransactioninfo.impl.LandeToViewImpl;

final class LandeToViewBuilder implements ViewBinder.ViewBuilder {
    private LandeToViewImpl infoView;

    public LandeToViewBuilder() {
    }

    @Override
    public final ViewBinder.ViewBuilder view(View view) {
        LandeToViewImpl view2 = (LandeToViewImpl)view;
        // A null view throws NullPointerException here.
        view2.getClass();
        this.infoView = view2;
        return this;
    }

    @Override
    public final ViewBinder build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.infoView, LandeToViewImpl.class);
        return new TransactionInfoAndShopFiltersInjector();
    }
}
