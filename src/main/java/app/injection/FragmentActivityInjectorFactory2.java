/*
 * Maps an id fixed at construction to one of four injectors: 0 for the billing info fragment, 1
 * for the main activity, 2 for the saved sections fragment, and any other value for the step
 * fragment. Each call to create casts its argument to that id's type, rejects null with a
 * NullPointerException and returns a new injector.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.main.impl.MainActivity;
import it.subito.saved.impl.SavedSectionsFragmentImpl;
import it.subito.settings.billinginfo.impl.BillingInfoFragment;

final class FragmentActivityInjectorFactory2 implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;
    public final int id;

    public FragmentActivityInjectorFactory2(AppComponentImpl appComponent2, int i) {
        this.appComponent = appComponent2;
        this.id = i;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        int i = this.id;
        if (i == 0) {
            BillingInfoFragment billingInfoFragment = (BillingInfoFragment) obj;
            if (billingInfoFragment != null) {
                return new BillingInfoInjector2(this.appComponent, billingInfoFragment);
            }
            throw null;
        } else if (i == 1) {
            MainActivity mainActivity = (MainActivity) obj;
            if (mainActivity != null) {
                return new MainActivityInjector(this.appComponent, mainActivity);
            }
            throw null;
        } else if (i == 2) {
            SavedSectionsFragmentImpl savedSectionsFragmentImpl = (SavedSectionsFragmentImpl) obj;
            if (savedSectionsFragmentImpl != null) {
                // For id 2 the AndroidInjector returned is a SavedSectionsSubcomponent, and it
                // receives the fragment.
                return new SavedSectionsSubcomponent(this.appComponent, savedSectionsFragmentImpl);
            }
            throw null;
        } else {
            // Ids below 0 or above 2 reach this branch too.
            StepFragment stepFragment = (StepFragment) obj;
            if (stepFragment != null) {
                // The StepFragment is null-checked, but StepFragmentMembersInjector receives only
                // the component.
                return new StepFragmentMembersInjector(this.appComponent);
            }
            throw null;
        }
    }
}
