/*
 * Returns a new factory or builder on each get call according to switchId, using the parent
 * injector as its source of components. Ids 0 to 3 cast parent to AppComponentImpl. Any other id
 * treats parent as a SavedSectionsSubcomponent and builds a FavoritesAdsFragmentFactory from its
 * parent component and itself.
 */
package app.injection;

import app.address.Provider3;
import dagger.android.AndroidInjector;

// Switching provider: switchId picks which injector factory to create.
final class ModuleProvider implements Provider3 {
    public final int switchId;
    final AndroidInjector parent;

    public ModuleProvider(AndroidInjector androidInjector, int i) {
        this.switchId = i;
        this.parent = androidInjector;
    }

    @Override
    public final Object get() {
        int i = this.switchId;
        if (i == 0) {
            return new FragmentInjectorFactory(AppComponentImpl.getSelf((AppComponentImpl) this.parent), 1);
        }
        if (i == 1) {
            // The cast still runs, so a parent of the wrong type fails here even though the
            // builder takes no component.
            AppComponentImpl.getSelf((AppComponentImpl) this.parent);
            return new AdDescriptionViewSubcomponentBuilder();
        }
        if (i == 2) {
            return new ActivityInjectorFactoryB(AppComponentImpl.getSelf((AppComponentImpl) this.parent), 1);
        }
        if (i == 3) {
            return new FragmentActivityInjectorFactory2(AppComponentImpl.getSelf((AppComponentImpl) this.parent), 2);
        }
        SavedSectionsSubcomponent savedSectionsSubcomponent = (SavedSectionsSubcomponent) this.parent;
        AppComponentImpl parentComponent = SavedSectionsSubcomponent.getParentComponent(savedSectionsSubcomponent);
        SavedSectionsSubcomponent self = SavedSectionsSubcomponent.getSelf(savedSectionsSubcomponent);
        return new FavoritesAdsFragmentFactory(parentComponent, self);
    }
}
