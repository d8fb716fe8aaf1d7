/*
 * Collects an AdComplaintView through view(). build() then passes it to the Preconditions2 check
 * and returns an AdComplaintViewSubcomponent bound to the same component.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import app.preconditions.Preconditions2;
import it.subito.complaint.impl.presentation.block.AdComplaintView;

final class AdComplaintViewSubcomponentBuilder implements ViewBinder.ViewComponentBuilder {
    private final AppComponentImpl component;
    private AdComplaintView view;

    AdComplaintViewSubcomponentBuilder(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view2) {
        AdComplaintView adComplaintView = (AdComplaintView) view2;
        // A null view throws NullPointerException here, before it is stored.
        adComplaintView.getClass();
        this.view = adComplaintView;
        return this;
    }

    @Override
    public final ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, AdComplaintView.class);
        // The stored view is not handed over; the returned binder gets the view again through
        // bind(View).
        return new AdComplaintViewSubcomponent(this.component);
    }
}
