package app.injection;

import android.view.View;

import binding.ViewBinder;
import app.preconditions.Preconditions2;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl;

final class VerticalsWidgetViewSubcomponentBuilder implements ViewBinder.ViewComponentBuilder {
    private final AppComponentImpl component;
    private VerticalsWidgetViewImpl view;

    VerticalsWidgetViewSubcomponentBuilder(AppComponentImpl appComponent) {
        this.component = appComponent;
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view2) {
        VerticalsWidgetViewImpl verticalsWidgetViewImpl = (VerticalsWidgetViewImpl) view2;
        // A null view throws NullPointerException here rather than waiting for build().
        verticalsWidgetViewImpl.getClass();
        this.view = verticalsWidgetViewImpl;
        return this;
    }

    @Override
    public final ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, VerticalsWidgetViewImpl.class);
        // Id 3 is not 0, so bind() takes the VerticalsWidgetViewImpl branch of
        // ViewAndMembersInjectorSubcomponent; the view itself is not passed in.
        return new ViewAndMembersInjectorSubcomponent(this.component, 3);
    }
}
