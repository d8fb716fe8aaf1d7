/*
 * Creates injectors for six targets, picked by the id fixed at construction: 0 for SolraNorNg, 1
 * for the dispute request fragment, 2 for the DSA bottom sheet, 3 for payout methods, 4 for the
 * service point detail and any other value for two-factor authentication. Each branch casts the
 * argument, rejects null with a NullPointerException and returns a new injector. Because id is
 * final, one factory instance only ever accepts one target type.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.legacy.impl.activities.SolraNorNg;
import it.subito.campaigns.impl.bottomsheet.DsaInfoBottomSheetDialogFragmentImpl;
import it.subito.transactions.impl.actions.close.request.TorveToRequestFragment;
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsFragment;
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailFragment;
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorActivity;

final class MultiInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;
    /**
     * Read by create on every call. A mismatch between this id and the instance passed in ends in
     * a ClassCastException at the cast.
     */
    public final int id;

    public MultiInjectorFactory(AppComponentImpl appComponent2, int id) {
        this.appComponent = appComponent2;
        this.id = id;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A chain of equality tests. Values below 0 or above 4 fall through to the two-factor
        // branch.
        int i = this.id;
        if (i == 0) {
            SolraNorNg solraNorNg = (SolraNorNg) instance;
            if (solraNorNg != null) {
                // The SolraNorNg instance is checked but not passed on. The second argument, 0
                // here and 1 for the DSA bottom sheet, is all that tells these two uses of
                // SolraNorInjector apart.
                return new SolraNorInjector(this.appComponent, 0);
            }
            // The cast lets null through unchanged, so this throw is what rejects it, and it
            // raises a NullPointerException.
            throw null;
        } else if (i == 1) {
            TorveToRequestFragment torveToRequestFragment = (TorveToRequestFragment) instance;
            if (torveToRequestFragment != null) {
                // Unlike SolraNorInjector, the dispute, payout, service point and two-factor
                // injectors receive the target instance itself.
                return new TorveToRequestInjector(this.appComponent, torveToRequestFragment);
            }
            throw null;
        } else if (i == 2) {
            DsaInfoBottomSheetDialogFragmentImpl dsaInfoBottomSheetDialogFragmentImpl = (DsaInfoBottomSheetDialogFragmentImpl) instance;
            if (dsaInfoBottomSheetDialogFragmentImpl != null) {
                // Id 2 reuses SolraNorInjector. The bottom sheet instance is null-checked but
                // never handed to the injector.
                return new SolraNorInjector(this.appComponent, 1);
            }
            throw null;
        } else if (i == 3) {
            PayoutMethodsFragment payoutMethodsFragment = (PayoutMethodsFragment) instance;
            if (payoutMethodsFragment != null) {
                // As with the dispute branch, the payout fragment is handed to its injector
                // together with the component.
                return new PayoutMethodsFragmentInjector(this.appComponent, payoutMethodsFragment);
            }
            throw null;
        } else if (i == 4) {
            ServicePointDetailFragment servicePointDetailFragment = (ServicePointDetailFragment) instance;
            if (servicePointDetailFragment != null) {
                return new ServicePointDetailFragmentInjector(this.appComponent, servicePointDetailFragment);
            }
            throw null;
        } else {
            // Any id not matched above ends here, so an unexpected id expects a
            // TwoFactorAuthenticatorActivity.
            TwoFactorAuthenticatorActivity twoFactorAuthenticatorActivity = (TwoFactorAuthenticatorActivity) instance;
            if (twoFactorAuthenticatorActivity != null) {
                return new TwoFactorAuthenticatorInjector(this.appComponent, twoFactorAuthenticatorActivity);
            }
            throw null;
        }
    }
}
