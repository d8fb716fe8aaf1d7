/*
 * Checks that the given object is a non-null MainSettingsFragment, then returns a new
 * MainSettingsFragmentSubcomponent bound to that fragment and the shared component. A wrong type
 * or null throws before anything is built.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.settings.core.impl.MainSettingsFragment;

final class MainSettingsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl component;

    @Override
    public final AndroidInjector create(Object object) {
        MainSettingsFragment mainSettingsFragment = (MainSettingsFragment) object;
        mainSettingsFragment.getClass();
        return new MainSettingsFragmentSubcomponent(this.component, mainSettingsFragment);
    }

    MainSettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }
}
