/*
 * Creates a members injector for one of four classes, three fragments and
 * CategorySelectionActivity, picked by the int fixed at construction. create casts its argument,
 * rejects null and returns a new injector bound to the shared component.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment;
import it.subito.categoryselection.impl.CategorySelectionActivity;
import it.subito.settings.deletion.impl.request.DeletionRequestFragment;
import it.subito.transactions.impl.actions.typ.TransactionsTYPFragment;
import java.util.Objects;

final class FragmentInjectorFactory3 implements AndroidInjector.Factory {
    /**
     * 0 to 2 select their own class; every other value, negatives included, selects
     * TransactionsTYPFragment.
     */
    public final int type;
    private final AppComponentImpl component;

    public FragmentInjectorFactory3(AppComponentImpl appComponentImpl, int n) {
        this.type = n;
        this.component = appComponentImpl;
    }

    // The type index selects which injector is built.
    @Override
    public final AndroidInjector create(Object object) {
        // An object of the wrong class throws ClassCastException; null passes the cast and fails
        // requireNonNull.
        switch (this.type) {
            case 0: {
                QuasaRenTwoFragment fragment = (QuasaRenTwoFragment) object;
                Objects.requireNonNull(fragment);
                // A new subcomponent per create call, so each QuasaRenTwoFragment gets its own
                // provider graph and its own memoized store.
                return new QuasaRenTwoSubcomponent(this.component, fragment);
            }
            case 1: {
                CategorySelectionActivity activity = (CategorySelectionActivity) object;
                Objects.requireNonNull(activity);
                return new CategorySelectionActivityInjector(this.component, activity);
            }
            case 2: {
                DeletionRequestFragment fragment = (DeletionRequestFragment) object;
                Objects.requireNonNull(fragment);
                return new DeletionRequestFragmentMembersInjector(this.component, fragment);
            }
            default: {
                TransactionsTYPFragment fragment = (TransactionsTYPFragment) object;
                Objects.requireNonNull(fragment);
                return new TransactionsTYPFragmentInjector(this.component, fragment);
            }
        }
    }
}
