/*
 * Collects the home widget view given to view(). Once it is set, build() returns a new injector
 * made from the shared component with id 2.
 */
package app.injection;

import android.view.View;
import it.subito.home.impl.widgets.tuttosubito.TuttoSubitoViewImpl;
import binding.ViewBinder;

final class TuttoSubitoViewBuilder implements ViewBinder.Builder {
    private final AppComponentImpl component;
    private TuttoSubitoViewImpl view;

    @Override
    public final ViewBinder build() {
        // Throws while view() has not stored a view, so callers must set the view before building.
        dagger.internal.Preconditions.checkBuilderRequirement(this.view, TuttoSubitoViewImpl.class);
        return new CategoryPickerAndTuttoSubitoInjector(this.component, 2);
    }

    @Override
    public final ViewBinder.Builder view(View view) {
        // A wrong view type fails at the cast and null fails at getClass(), and in both cases the
        // field is left unchanged.
        TuttoSubitoViewImpl tuttoSubitoViewImpl = (TuttoSubitoViewImpl) view;
        tuttoSubitoViewImpl.getClass();
        this.view = tuttoSubitoViewImpl;
        return this;
    }

    TuttoSubitoViewBuilder(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }
}
