package app.injection;

import android.view.View;

import java.util.Objects;

import transactions.error.Requirements;
import it.subito.external.services.impl.ExternalServicesView;
import views.ViewComponent;

final class ExternalServicesViewBuilder implements ViewComponent.Builder {
    private final AppComponent component;
    private ExternalServicesView view;

    ExternalServicesViewBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public ViewComponent.Builder withView(View view) {
        Objects.requireNonNull(view);
        // A view of another type throws ClassCastException here and leaves any earlier view in
        // place.
        this.view = (ExternalServicesView) view;
        return this;
    }

    @Override
    public ViewComponent build() {
        Requirements.checkBuilderRequirement(this.view, ExternalServicesView.class);
        // The checked view is not passed on. Only the app component and kind 1 are.
        return new SwitchingViewComponent(this.component, 1);
    }
}
