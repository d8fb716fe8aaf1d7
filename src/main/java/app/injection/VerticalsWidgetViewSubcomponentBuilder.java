/*
 * Collects a VerticalsWidgetViewImpl through view(). After the Preconditions2 check, it returns a
 * lambda ViewBinder that wires two routers into whatever view bind receives.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import app.preconditions.Preconditions2;
import it.subito.categoryselection.impl.CategorySelectionRouterImpl;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl;

final class VerticalsWidgetViewSubcomponentBuilder implements ViewBinder.ViewComponentBuilder {
    private final AppComponentImpl component;
    /**
     * Null until view() runs; build() reads it only for the requirement check, since the lambda
     * uses its own argument.
     */
    private VerticalsWidgetViewImpl view;

    VerticalsWidgetViewSubcomponentBuilder(AppComponentImpl appComponent) {
        this.component = appComponent;
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view2) {
        VerticalsWidgetViewImpl verticalsWidgetViewImpl = (VerticalsWidgetViewImpl) view2;
        verticalsWidgetViewImpl.getClass();
        this.view = verticalsWidgetViewImpl;
        return this;
    }

    @Override
    public final ViewBinder build() {
        // The returned lambda captures this builder's component and creates a new
        // CategorySelectionRouterImpl from the component's application on every bind call.
        Preconditions2.checkBuilderRequirement(this.view, VerticalsWidgetViewImpl.class);
        // ViewAndMembersInjectorSubcomponent's VerticalsWidgetViewImpl case (id 3), run in place: its
        // other cases name screens that are not built.
        return view -> {
            ((VerticalsWidgetViewImpl) view).searchIntentProvider = AppComponent.getResultRouter(this.component).get();
            ((VerticalsWidgetViewImpl) view).categorySelectionRouter = new CategorySelectionRouterImpl(this.component.getApplication());
        };
    }
}
