/*
 * Validates that the object is a non-null SavedSearchesFragment and returns a new
 * SavedSearchesFragmentMembersInjector. The injector carries the shared component, the
 * SavedSectionsSubcomponent given at construction and that fragment. A wrong type throws
 * ClassCastException, and null throws NullPointerException from getClass().
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.savedsearches.impl.SavedSearchesFragment;

final class SavedSearchesFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl component;
    private final SavedSectionsSubcomponent factory;

    @Override
    public final AndroidInjector create(Object object) {
        SavedSearchesFragment savedSearchesFragment = (SavedSearchesFragment) object;
        savedSearchesFragment.getClass();
        return new SavedSearchesFragmentMembersInjector(this.component, this.factory, savedSearchesFragment);
    }

    SavedSearchesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, SavedSectionsSubcomponent savedSectionsSubcomponent) {
        this.component = appComponentImpl;
        this.factory = savedSectionsSubcomponent;
    }
}
