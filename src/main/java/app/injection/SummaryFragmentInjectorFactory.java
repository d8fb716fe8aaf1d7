/*
 * Creates an AndroidInjector for a transaction, credits or promote summary fragment, picking the
 * expected type from switchId. Each branch casts the instance, null-checks it with getClass(), and
 * returns a new injector carrying the shared component and that fragment. Ids 0, 1 and 2 map to
 * one fragment type each, and every other id expects a SummaryBottomSheetFragmentImpl.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.credits.impl.CreditsFragment;
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetFragmentImpl;
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionFragment;
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment;

final class SummaryFragmentInjectorFactory implements AndroidInjector.Factory {
    public final int switchId;
    private final AppComponentImpl component;

    /**
     * The id is fixed for the factory's life, so one factory serves only one fragment type.
     */
    public SummaryFragmentInjectorFactory(AppComponentImpl appComponentImpl, int switchId) {
        this.switchId = switchId;
        this.component = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // For example, a factory with id 1 given a CreditsFragment returns a
        // CreditsFragmentInjector, while the same factory given a SellerKYCStepOneFragment throws
        // ClassCastException at the cast.
        switch (this.switchId) {
            case 0:
                BuyerPurchaseConclusionFragment buyerPurchaseConclusionFragment = (BuyerPurchaseConclusionFragment) instance;
                buyerPurchaseConclusionFragment.getClass();
                return new BuyerPurchaseConclusionFragmentInjector(this.component, buyerPurchaseConclusionFragment);
            case 1:
                CreditsFragment creditsFragment = (CreditsFragment) instance;
                creditsFragment.getClass();
                return new CreditsFragmentInjector(this.component, creditsFragment);
            case 2:
                SellerKYCStepOneFragment sellerKYCStepOneFragment = (SellerKYCStepOneFragment) instance;
                sellerKYCStepOneFragment.getClass();
                return new SellerKYCStepOneInjector(this.component, sellerKYCStepOneFragment);
            default:
                SummaryBottomSheetFragmentImpl summaryBottomSheetFragmentImpl = (SummaryBottomSheetFragmentImpl) instance;
                summaryBottomSheetFragmentImpl.getClass();
                return new SummaryBottomSheetInjector(this.component, summaryBottomSheetFragmentImpl);
        }
    }
}
