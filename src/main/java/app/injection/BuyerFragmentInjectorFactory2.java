/*
 * Chooses a fragment injector from the kind fixed at construction. Kind 0 expects a
 * BuyerPurchaseRequestFragment and kind 1 a NewBuyerOnboardingFragment; both are served by
 * BuyerFragmentInjector with that same mode number. Any other kind expects a SellerOfferFragment.
 * A null host throws NullPointerException and a host of another type throws ClassCastException.
 */
package app.injection;

import java.util.Objects;

import dagger.android.AndroidInjector;
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer.NewBuyerOnboardingFragment;
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferFragment;
import it.subito.transactions.impl.actions.shortrequestpurchase.BuyerPurchaseRequestFragment;

final class BuyerFragmentInjectorFactory2 implements AndroidInjector.Factory {
    private final AppComponentImpl component;
    public final int i;

    public BuyerFragmentInjectorFactory2(AppComponentImpl component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object object) {
        switch (this.i) {
            case 0:
                BuyerPurchaseRequestFragment fragment = (BuyerPurchaseRequestFragment) object;
                Objects.requireNonNull(fragment);
                // The trailing 0 and the 1 below tell the shared BuyerFragmentInjector which
                // fragment it serves, so they must stay in step with these cases.
                return new BuyerFragmentInjector(this.component, fragment, 0);
            case 1:
                NewBuyerOnboardingFragment fragment2 = (NewBuyerOnboardingFragment) object;
                Objects.requireNonNull(fragment2);
                return new BuyerFragmentInjector(this.component, fragment2, 1);
            default:
                SellerOfferFragment fragment3 = (SellerOfferFragment) object;
                Objects.requireNonNull(fragment3);
                return new SellerOfferFragmentInjector(this.component, fragment3);
        }
    }
}
