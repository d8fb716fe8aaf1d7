/*
 * Turns a screen instance into its member injector, with the factory's id picking the expected
 * type: 0 a CreditsPrivacyFragment, 1 a NewBuyNowBuyerOnboardingFragment, 2 a
 * SellerOfferErrorFragment, and any other id a TermsOfServiceActivity. Id 0 and the default both
 * use FragmentMembersInjector2, told apart by its own id of 0 or 1. Cases 1 and 2 hand the
 * fragment to a dedicated injector.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.credits.impl.CreditsPrivacyFragment;
import it.subito.settings.tos.impl.TermsOfServiceActivity;
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.NewBuyNowBuyerOnboardingFragment;
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorFragment;

final class FragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final int id;
    private final AppComponentImpl component;

    @Override
    public final AndroidInjector create(Object object) {
        switch (this.id) {
            case 0:
                ((CreditsPrivacyFragment) object).getClass();
                return new FragmentMembersInjector2(this.component, 0);
            case 1:
                NewBuyNowBuyerOnboardingFragment newBuyNowBuyerOnboardingFragment = (NewBuyNowBuyerOnboardingFragment) object;
                newBuyNowBuyerOnboardingFragment.getClass();
                return new NewBuyNowBuyerOnboardingInjector(this.component, newBuyNowBuyerOnboardingFragment);
            case 2:
                SellerOfferErrorFragment sellerOfferErrorFragment = (SellerOfferErrorFragment) object;
                sellerOfferErrorFragment.getClass();
                return new SellerOfferErrorInjector(this.component, sellerOfferErrorFragment);
            default:
                ((TermsOfServiceActivity) object).getClass();
                return new FragmentMembersInjector2(this.component, 1);
        }
    }

    public FragmentSubcomponentFactory(AppComponentImpl appComponentImpl, int id) {
        this.id = id;
        this.component = appComponentImpl;
    }
}
