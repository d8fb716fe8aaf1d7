/*
 * Holds the AdDescriptionView passed to view(), and build() checks it through Preconditions2
 * before returning a new AdDescriptionViewSubcomponent. ModuleProvider hands out this builder for
 * its id 1.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import app.preconditions.Preconditions2;
import it.subito.addetail.impl.ui.blocks.description.AdDescriptionView;

final class AdDescriptionViewSubcomponentBuilder implements ViewBinder.ViewComponentBuilder {
    private AdDescriptionView view;

    public AdDescriptionViewSubcomponentBuilder() {
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view2) {
        AdDescriptionView adDescriptionView = (AdDescriptionView) view2;
        // getClass() makes a null view fail at once with NullPointerException rather than at build
        // time.
        adDescriptionView.getClass();
        this.view = adDescriptionView;
        return this;
    }

    @Override
    public final ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, AdDescriptionView.class);
        return new AdDescriptionViewSubcomponent();
    }
}
