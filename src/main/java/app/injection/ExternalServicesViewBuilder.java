/*
 * Builds a view binder for an ExternalServicesView. The view method must be called before build.
 * Build checks the stored view and then returns a SellerWidgetViewMembersInjector in mode 1.
 */
package app.injection;

import android.view.View;

import java.util.Objects;

import app.preconditions.Preconditions2;
import binding.ViewBinder;
import it.subito.external.services.impl.ExternalServicesView;

final class ExternalServicesViewBuilder implements ViewBinder.ViewComponentBuilder {
    private final AppComponentImpl component;
    private ExternalServicesView view;

    ExternalServicesViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public ViewBinder.ViewComponentBuilder view(View view) {
        Objects.requireNonNull(view);
        // A non-null View that is not an ExternalServicesView throws ClassCastException here. A
        // later call replaces the stored view.
        this.view = (ExternalServicesView) view;
        return this;
    }

    @Override
    public ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, ExternalServicesView.class);
        // Only the component and mode 1 go to the injector. The stored view serves only the
        // requirement check above.
        return new SellerWidgetViewMembersInjector(this.component, 1);
    }
}
