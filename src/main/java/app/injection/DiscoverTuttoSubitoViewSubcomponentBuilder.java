/*
 * Takes a DiscoverTuttoSubitoViewImpl in view(), returning itself for chaining. In build(), it
 * passes the view to Preconditions2.checkBuilderRequirement and then returns a
 * DiscoverTuttoSubitoViewSubcomponent.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import app.preconditions.Preconditions2;
import it.subito.addetailpaymentmethods.impl.discovertuttosubito.DiscoverTuttoSubitoViewImpl;

final class DiscoverTuttoSubitoViewSubcomponentBuilder implements ViewBinder.ViewComponentBuilder {
    private DiscoverTuttoSubitoViewImpl view;

    public DiscoverTuttoSubitoViewSubcomponentBuilder() {
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view2) {
        DiscoverTuttoSubitoViewImpl discoverTuttoSubitoViewImpl = (DiscoverTuttoSubitoViewImpl) view2;
        // A null view throws NullPointerException here instead of being stored.
        discoverTuttoSubitoViewImpl.getClass();
        this.view = discoverTuttoSubitoViewImpl;
        return this;
    }

    @Override
    public final ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, DiscoverTuttoSubitoViewImpl.class);
        // The binder holds no view or component; the view reaches it later as the argument to
        // bind.
        return new DiscoverTuttoSubitoViewSubcomponent();
    }
}
