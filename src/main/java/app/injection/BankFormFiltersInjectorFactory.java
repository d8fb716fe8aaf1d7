/*
 * Turns a target instance into its injector, with the target type picked by the id fixed at
 * construction. Id 0 gives a BankAccountFormFragmentInjector and any other id gives a
 * SelvoRaActivityInjector. Each call returns a new injector that holds the component and the
 * target.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.selvora.impl.filtersactivity.SelvoRaActivity;
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormFragment;

final class BankFormFiltersInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;
    public final int id;

    public BankFormFiltersInjectorFactory(AppComponentImpl appComponent2, int id) {
        this.appComponent = appComponent2;
        this.id = id;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        int i = this.id;
        // Only 0 is tested, so negative ids and ids above 1 take the SelvoRaActivity branch.
        if (i == 0) {
            BankAccountFormFragment bankAccountFormFragment = (BankAccountFormFragment) instance;
            if (bankAccountFormFragment != null) {
                return new BankAccountFormFragmentInjector(this.appComponent, bankAccountFormFragment);
            }
            // The cast lets null through, so throw null is what rejects it with a
            // NullPointerException. A non-null object of the wrong type fails earlier, at the
            // cast, with a ClassCastException.
            throw null;
        } else {
            SelvoRaActivity selvoRaActivity = (SelvoRaActivity) instance;
            if (selvoRaActivity != null) {
                return new SelvoRaActivityInjector(this.appComponent, selvoRaActivity);
            }
            throw null;
        }
    }
}
