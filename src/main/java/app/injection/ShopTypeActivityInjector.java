/*
 * Gives a ShopTypeActivity its searchFormatter, taken from the component's
 * locationFormatterProvider on every inject() call; the activity class is checked only by the
 * cast.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.shops.impl.directory.type.ShopTypeActivity;

final class ShopTypeActivityInjector implements AndroidInjector {

    private final AppComponentImpl component;

    ShopTypeActivityInjector(AppComponentImpl component) {

        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        ShopTypeActivity target = (ShopTypeActivity) instance;
        target.searchFormatter = AppComponentImpl.locationFormatterProvider(this.component)
                .get();
    }
}
