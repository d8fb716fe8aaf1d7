/*
 * Injects a FavoriteThresholdDialogFragment, setting its factory field from the component's main
 * router provider.
 */
package app.injection;

import dagger.android.AndroidInjector;
import app.launch.IntentFactory;
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment;

final class FavoriteThresholdDialogInjector implements AndroidInjector {
    private final AppComponentImpl component;

    FavoriteThresholdDialogInjector(AppComponentImpl appComponentImpl) {
        component = appComponentImpl;
    }

    @Override
    public final void inject(Object target) {
        FavoriteThresholdDialogFragment target2 =(FavoriteThresholdDialogFragment)target;
        // The provider is read on each inject call; a target of another type fails at the cast
        // above with ClassCastException.
        target2.factory = AppComponent.getMainRouterProvider(this.component).get();
    }
}
