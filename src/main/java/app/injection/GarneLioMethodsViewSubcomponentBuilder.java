/*
 * Records a GarneLioMethodsViewImpl through view() and checks it with Preconditions2 in build().
 * It then returns a new GarneLioMethodsViewSubcomponent that keeps neither the view nor a
 * component.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import app.preconditions.Preconditions2;
import it.subito.addetailpaymentmethods.impl.GarneLioMethodsViewImpl;

final class GarneLioMethodsViewSubcomponentBuilder implements ViewBinder.ViewComponentBuilder {
    private GarneLioMethodsViewImpl view;

    public GarneLioMethodsViewSubcomponentBuilder() {
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view2) {
        GarneLioMethodsViewImpl garneLioMethodsViewImpl = (GarneLioMethodsViewImpl) view2;
        // A null argument throws NullPointerException at this call, before it can be stored.
        garneLioMethodsViewImpl.getClass();
        this.view = garneLioMethodsViewImpl;
        return this;
    }

    @Override
    public final ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, GarneLioMethodsViewImpl.class);
        return new GarneLioMethodsViewSubcomponent();
    }
}
