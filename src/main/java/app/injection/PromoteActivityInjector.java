/*
 * Sets the tracker field of a PromoteActivity to the value returned by the component's
 * getPushTokenProvider(...).get(), fetched again on each inject() call.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.promote.impl.PromoteActivity;

final class PromoteActivityInjector implements AndroidInjector {

    private final AppComponentImpl component;

    PromoteActivityInjector(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        PromoteActivity target = (PromoteActivity) instance;
        target.tracker = AppComponent.getPushTokenProvider(this.component).get();
    }
}
