/*
 * Returns a new injector factory on each get call, selected by switchId, and reaches the app
 * component through the parent injector. Ids 0 to 3 require parent to be an AppComponentImpl, and
 * any other id requires a SavedSectionsSubcomponent. A parent of the wrong kind fails the cast
 * with ClassCastException.
 */
package app.injection;

import app.address.Provider3;
import dagger.android.AndroidInjector;

// Switching provider: switchId picks which injector factory to create.
final class DependencyProvider2 implements Provider3 {
    public final int switchId;
    final AndroidInjector parent;

    public DependencyProvider2(AndroidInjector androidInjector, int i) {
        this.switchId = i;
        this.parent = androidInjector;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                return new FragmentInjectorFactory6(AppComponentImpl.getSelf((AppComponentImpl) this.parent), 0);
            case 1:
                return new SettingsDialogInjectorFactory(AppComponentImpl.getSelf((AppComponentImpl) this.parent), 2);
            case 2:
                return new CmpAndUserDataInjectorFactory(AppComponentImpl.getSelf((AppComponentImpl) this.parent), 0);
            case 3:
                // The component is looked up but not passed, since ReviewsInjectorFactory takes no
                // arguments; a parent of another type still fails this cast.
                AppComponentImpl.getSelf((AppComponentImpl) this.parent);
                return new ReviewsInjectorFactory();
            default:
                SavedSectionsSubcomponent savedSectionsSubcomponent = (SavedSectionsSubcomponent) this.parent;
                // The factory receives both the root component and the saved-sections subcomponent
                // itself.
                AppComponentImpl parentComponent = SavedSectionsSubcomponent.getParentComponent(savedSectionsSubcomponent);
                SavedSectionsSubcomponent self = SavedSectionsSubcomponent.getSelf(savedSectionsSubcomponent);
                return new SavedSectionsFragmentSubcomponentFactory(parentComponent, self);
        }
    }
}
