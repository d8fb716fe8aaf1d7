/*
 * Records an AdEvmeRioViewImpl through the chained view() call. On build(), it passes the view to
 * Preconditions2.checkBuilderRequirement and then creates an AdEvmeRioViewSubcomponent that holds
 * no state.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import app.preconditions.Preconditions2;
import it.subito.evmerio.impl.AdEvmeRioViewImpl;

final class AdEvmeRioViewSubcomponentBuilder implements ViewBinder.ViewComponentBuilder {
    private AdEvmeRioViewImpl view;

    public AdEvmeRioViewSubcomponentBuilder() {
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view2) {
        AdEvmeRioViewImpl adEvmeRioViewImpl = (AdEvmeRioViewImpl) view2;
        adEvmeRioViewImpl.getClass();
        this.view = adEvmeRioViewImpl;
        return this;
    }

    @Override
    public final ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, AdEvmeRioViewImpl.class);
        // The created binder takes no arguments, so the recorded view serves only the requirement
        // check.
        return new AdEvmeRioViewSubcomponent();
    }
}
