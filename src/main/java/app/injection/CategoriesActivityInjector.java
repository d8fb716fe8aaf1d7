/*
 * Injects a CategoriesActivity with a new VerticalInteractor and with analytics taken from the
 * component's push-token provider.
 */
package app.injection;

import dagger.android.AndroidInjector;
import app.tracking.event.Tracker2;
import vertical.VerticalInteractor;
import it.subito.search.impl.category.CategoriesActivity;

final class CategoriesActivityInjector implements AndroidInjector {
    private final AppComponentImpl component;

    CategoriesActivityInjector(AppComponentImpl appComponentImpl) {
        component = appComponentImpl;
    }

    @Override
    public final void inject(Object target) {
        CategoriesActivity activity = (CategoriesActivity)target;
        // A new VerticalInteractor is made per inject call, so no two activities share one.
        activity.verticalInteractor = new VerticalInteractor();
        activity.analytics = AppComponent.getPushTokenProvider(this.component).get();
    }
}
