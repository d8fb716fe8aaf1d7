/*
 * Takes an AdFavoriteView and, once it is set, returns a new AdFavoriteViewInjector bound to the
 * same component; calling build before view fails the builder check.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteView;

final class AdFavoriteViewBuilder implements ViewBinder.ViewBuilder {
    private final AppComponentImpl component;
    private AdFavoriteView favoriteView;

    AdFavoriteViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public final ViewBinder.ViewBuilder view(View view) {
        AdFavoriteView view2 = (AdFavoriteView)view;
        view2.getClass();
        this.favoriteView = view2;
        return this;
    }

    @Override
    public final ViewBinder build() {
        // checkBuilderRequirement throws IllegalStateException while favoriteView is still null.
        dagger.internal.Preconditions.checkBuilderRequirement(this.favoriteView, AdFavoriteView.class);
        // Each build call makes a new injector, and the stored view is not cleared.
        return new AdFavoriteViewInjector(this.component);
    }
}
