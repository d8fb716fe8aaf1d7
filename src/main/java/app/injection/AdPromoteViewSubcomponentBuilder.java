/*
 * Stores an AdPromoteView via view(), and on build() returns a ViewAndMembersInjectorSubcomponent
 * carrying the shared component.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import app.preconditions.Preconditions2;
import it.subito.addetail.impl.ui.blocks.promote.AdPromoteView;

final class AdPromoteViewSubcomponentBuilder implements ViewBinder.ViewComponentBuilder {
    private final AppComponentImpl component;
    private AdPromoteView view;

    AdPromoteViewSubcomponentBuilder(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view2) {
        AdPromoteView adPromoteView = (AdPromoteView) view2;
        adPromoteView.getClass();
        this.view = adPromoteView;
        return this;
    }

    @Override
    public final ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, AdPromoteView.class);
        // Id 0 selects the AdPromoteView branch of ViewAndMembersInjectorSubcomponent.bind, which
        // sets the promote router and helper; any other id would fall to the
        // VerticalsWidgetViewImpl cast.
        return new ViewAndMembersInjectorSubcomponent(this.component, 0);
    }
}
