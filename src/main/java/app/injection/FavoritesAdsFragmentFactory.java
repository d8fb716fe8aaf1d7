/*
 * Creates the injector for a FavoritesAdsFragment, combining the app component, the saved-sections
 * subcomponent given at construction, and the fragment itself.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.favorites.impl.FavoritesAdsFragment;

final class FavoritesAdsFragmentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl component2;
    private final SavedSectionsSubcomponent favoritesDependencies;

    FavoritesAdsFragmentFactory(AppComponentImpl appComponentImpl, SavedSectionsSubcomponent savedSectionsSubcomponent) {
        component2 = appComponentImpl;
        favoritesDependencies = savedSectionsSubcomponent;
    }

    @Override
    public final AndroidInjector create(Object target) {
        FavoritesAdsFragment fragment = (FavoritesAdsFragment)target;
        // Rejects a null fragment with NullPointerException before an injector is made for it.
        fragment.getClass();
        return new FavoritesAdsFragmentInjector(this.component2, this.favoritesDependencies, fragment);
    }
}
