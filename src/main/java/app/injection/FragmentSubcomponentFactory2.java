/*
 * Maps a screen instance to the injector for its type, using the id fixed at construction. Id 0
 * builds a DraroDexInjector and any other id a MakeProOfferActivityInjector, and each one gets the
 * shared component and the checked instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.makeprooffer.impl.MakeProOfferActivity;
import it.subito.transactions.impl.actions.buyermanagepayment.DraroDexFragment;

final class FragmentSubcomponentFactory2 implements AndroidInjector.Factory {
    public final int id;
    private final AppComponentImpl component;

    @Override
    public final AndroidInjector create(Object object) {
        // Id 0 expects a DraroDexFragment, and any other id a MakeProOfferActivity. A mismatch
        // throws ClassCastException, and null throws NullPointerException.
        switch (this.id) {
            case 0:
                DraroDexFragment draroDexFragment = (DraroDexFragment) object;
                draroDexFragment.getClass();
                return new DraroDexInjector(this.component, draroDexFragment);
            default:
                MakeProOfferActivity makeProOfferActivity = (MakeProOfferActivity) object;
                makeProOfferActivity.getClass();
                return new MakeProOfferActivityInjector(this.component, makeProOfferActivity);
        }
    }

    /**
     * The int parameter becomes the id that the switch in create() reads, and it never changes
     * afterwards.
     */
    public FragmentSubcomponentFactory2(AppComponentImpl appComponentImpl, int i) {
        this.id = i;
        this.component = appComponentImpl;
    }
}
