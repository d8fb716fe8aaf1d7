/*
 * Builds a binder in two calls: view() stores the params view and build() checks it was set.
 * build() then returns a binder that passes each view it receives to the component for member
 * binding.
 */
package app.injection;

import android.view.View;

import java.util.Objects;

import app.preconditions.Preconditions2;
import binding.ViewBinder;
import it.subito.addetailadparams.impl.params.AdParamsView;

/** The view binder's builder for the ad page's params block: the component injects the view's members. */
final class AdParamsViewInjectorBuilder implements ViewBinder.ViewComponentBuilder {
    private final AppComponentImpl component;
    private AdParamsView view;

    AdParamsViewInjectorBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public ViewBinder.ViewComponentBuilder view(View view) {
        Objects.requireNonNull(view);
        // The cast throws ClassCastException for any view that is not an AdParamsView.
        this.view = (AdParamsView) view;
        return this;
    }

    @Override
    public ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, AdParamsView.class);
        // The lambda's parameter shadows the field, so each binding uses the view passed to the
        // binder, not the one stored by view().
        return view -> this.component.bindAdParamsView((AdParamsView) view);
    }
}
