/*
 * Collects an AdFavoriteIntentionView, then builds a binder for it; view must be called before
 * build, and the binder keeps only the component, receiving the view again through bind.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteIntentionView;

final class AdFavoriteIntentionViewBuilder implements ViewBinder.ViewBuilder {
    private final AppComponentImpl component;
    private AdFavoriteIntentionView favoriteIntentionView;

    AdFavoriteIntentionViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public final ViewBinder.ViewBuilder view(View view) {
        AdFavoriteIntentionView view2 = (AdFavoriteIntentionView)view;
        // Calling getClass on a null view throws NullPointerException, so null is rejected at
        // once.
        view2.getClass();
        this.favoriteIntentionView = view2;
        return this;
    }

    @Override
    public final ViewBinder build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.favoriteIntentionView, AdFavoriteIntentionView.class);
        return new AdFavoriteIntentionViewComponent(this.component);
    }
}
