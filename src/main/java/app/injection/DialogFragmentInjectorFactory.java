/*
 * Creates an AndroidInjector for one of four dialog or fragment types, chosen by the switchId set
 * at construction. Each branch casts the argument to its type, null-checks it with getClass(), and
 * wraps it with the shared component in a new injector. Ids 0, 1 and 2 each map to one type, and
 * every other id, negatives included, falls to SellerConfirmReturnTYPFragment.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.search.impl.contact.ContactAdvertiserDialog;
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinFragment;
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideFragment;
import it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPFragment;

final class DialogFragmentInjectorFactory implements AndroidInjector.Factory {
    public final int switchId;
    /**
     * Shared by all injectors this factory creates.
     */
    private final AppComponentImpl component;

    public DialogFragmentInjectorFactory(AppComponentImpl appComponentImpl, int i) {
        this.switchId = i;
        this.component = appComponentImpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object obj) {
        // A mismatch between switchId and the runtime type of obj surfaces as ClassCastException,
        // for example id 1 given a BrameLinFragment.
        switch (this.switchId) {
            case 0:
                BrameLinFragment brameLinFragment = (BrameLinFragment) obj;
                brameLinFragment.getClass();
                return new BrameLinFragmentInjector(this.component, brameLinFragment);
            case 1:
                ContactAdvertiserDialog contactAdvertiserDialog = (ContactAdvertiserDialog) obj;
                contactAdvertiserDialog.getClass();
                return new ContactAdvertiserDialogInjector(this.component, contactAdvertiserDialog);
            case 2:
                ManageMyTransactionsRoleSlideFragment manageMyTransactionsRoleSlideFragment = (ManageMyTransactionsRoleSlideFragment) obj;
                manageMyTransactionsRoleSlideFragment.getClass();
                return new ManageMyTransactionsRoleSlideFragmentInjector(this.component, manageMyTransactionsRoleSlideFragment);
            default:
                SellerConfirmReturnTYPFragment sellerConfirmReturnTYPFragment = (SellerConfirmReturnTYPFragment) obj;
                sellerConfirmReturnTYPFragment.getClass();
                return new SellerConfirmReturnTYPInjector(this.component, sellerConfirmReturnTYPFragment);
        }
    }
}
