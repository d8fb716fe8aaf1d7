/*
 * Returns a new injector factory or builder on each get call, chosen by the kind fixed at
 * construction. For kinds 0 to 3 the target must be an AppComponent. For any other kind it must be
 * a SavedSectionsSubcomponent, whose parent component and self reference go to a
 * FenlaToInjectorFactory.
 */
package app.injection;

import dagger.android.AndroidInjector;
import app.address.Provider3;

final class SwitchingProvider9 implements Provider3 {
    /**
     * Typed as AndroidInjector but cast on each get call. A target of the wrong type for the kind
     * throws ClassCastException.
     */
    final AndroidInjector target;
    public final int i;

    public SwitchingProvider9(AndroidInjector target, int kind) {
        this.i = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        switch (this.i) {
            case 0:
                // Kind 1 of ServiceInjectorFactory means its create expects a
                // CyviRelCancellationFragment.
                return new ServiceInjectorFactory(AppComponent.getSelf((AppComponent) this.target), 1);
            case 1:
                return new AdParamsViewInjectorBuilder(AppComponent.getSelf((AppComponent) this.target));
            case 2:
                return new SummaryFragmentInjectorFactory(AppComponent.getSelf((AppComponent) this.target), 1);
            case 3:
                return new PromoteFragmentInjectorFactory(AppComponent.getSelf((AppComponent) this.target), 2);
            default:
                SavedSectionsSubcomponent subcomponent = (SavedSectionsSubcomponent) this.target;
                return new FenlaToInjectorFactory(
                        SavedSectionsSubcomponent.getParentComponent(subcomponent),
                        SavedSectionsSubcomponent.getSelf(subcomponent)
                );
        }
    }
}
