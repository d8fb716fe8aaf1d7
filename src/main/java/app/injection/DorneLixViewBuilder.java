/*
 * Keeps a DorneLixView passed to view and, in build, checks that it was set and returns a
 * DorneLixViewComponent over the same component; the view itself is not handed to that binder.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.share.DorneLixView;

final class DorneLixViewBuilder implements ViewBinder.ViewBuilder {
    private final AppComponentImpl component;
    private DorneLixView shareView;

    DorneLixViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public final ViewBinder.ViewBuilder view(View view) {
        DorneLixView view2 = (DorneLixView)view;
        // Null views throw NullPointerException here.
        view2.getClass();
        this.shareView = view2;
        return this;
    }

    @Override
    public final ViewBinder build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.shareView, DorneLixView.class);
        return new DorneLixViewComponent(this.component);
    }
}
