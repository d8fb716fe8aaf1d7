/*
 * Picks an injector by the kind fixed at construction. Kind 0 expects an
 * AdDetailShareChooserReceiver, 1 a ConsistentBuyerOnboardingFragment, 2 a
 * ManageMyTransactionsListFragment, and any other value a SellerConfirmReturnFragment. Each branch
 * casts the host, which throws ClassCastException on a wrong type, then rejects null before
 * building the injector.
 */
package app.injection;

import java.util.Objects;

import dagger.android.AndroidInjector;
import it.subito.addetail.impl.ui.blocks.share.AdDetailShareChooserReceiver;
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListFragment;
import it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerOnboardingFragment;
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnFragment;

final class ReceiverFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl component;
    /**
     * Public but final, so the kind can be read but not changed after construction.
     */
    public final int i;

    public ReceiverFragmentInjectorFactory(AppComponentImpl component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object object) {
        switch (this.i) {
            case 0:
                AdDetailShareChooserReceiver receiver = (AdDetailShareChooserReceiver) object;
                Objects.requireNonNull(receiver);
                // The receiver injector takes only the component. The receiver here is only
                // type-checked and null-checked.
                return new ShareChooserReceiverInjector(this.component);
            case 1:
                ConsistentBuyerOnboardingFragment fragment = (ConsistentBuyerOnboardingFragment) object;
                Objects.requireNonNull(fragment);
                return new ConsistentBuyerOnboardingInjector(this.component, fragment);
            case 2:
                ManageMyTransactionsListFragment fragment2 = (ManageMyTransactionsListFragment) object;
                Objects.requireNonNull(fragment2);
                return new ManageMyTransactionsListFragmentInjector(this.component, fragment2);
            default:
                SellerConfirmReturnFragment fragment3 = (SellerConfirmReturnFragment) object;
                Objects.requireNonNull(fragment3);
                // Every kind outside 0 to 2 lands here, negative values included.
                return new SellerConfirmReturnInjector(this.component, fragment3);
        }
    }
}
