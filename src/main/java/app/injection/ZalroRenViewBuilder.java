/*
 * Collects a ZalroRenView and builds a ZalroRenViewComponent from it and the component. The view
 * method must be called before build.
 */
package app.injection;

import android.view.View;

import java.util.Objects;

import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView;

final class ZalroRenViewBuilder implements ViewBinder.Builder {
    private final AppComponentImpl component;
    private ZalroRenView view;

    ZalroRenViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public ViewBinder.Builder view(View view) {
        Objects.requireNonNull(view);
        // A non-null View of another type throws ClassCastException. A later call replaces the
        // stored view.
        this.view = (ZalroRenView) view;
        return this;
    }

    @Override
    public ViewBinder build() {
        // Dagger's check throws IllegalStateException naming ZalroRenView if view was never set.
        // This keeps build from passing null on.
        dagger.internal.Preconditions.checkBuilderRequirement(this.view, ZalroRenView.class);
        return new ZalroRenViewComponent(this.component, this.view);
    }
}
