/*
 * Creates the member injector for a screen whose type is selected by the factory's id: 0 expects a
 * DeleteReasonsDialogFragment, 1 a SellerOfferOnboardingFragment, and any other id a
 * TermsOfServiceFragment. The first two injectors keep the instance, while TermsOfServiceInjector
 * receives only the component.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsDialogFragment;
import it.subito.settings.tos.impl.TermsOfServiceFragment;
import it.subito.transactions.impl.actions.selleroffer.onboarding.SellerOfferOnboardingFragment;

final class FragmentSubcomponentFactory3 implements AndroidInjector.Factory {
    public final int id;
    private final AppComponentImpl component;

    @Override
    public final AndroidInjector create(Object object) {
        switch (this.id) {
            case 0:
                // A wrong type throws ClassCastException here, and the getClass() call that
                // follows throws NullPointerException for a null instance.
                DeleteReasonsDialogFragment deleteReasonsDialogFragment = (DeleteReasonsDialogFragment) object;
                deleteReasonsDialogFragment.getClass();
                return new DeleteReasonsInjector(this.component, deleteReasonsDialogFragment);
            case 1:
                SellerOfferOnboardingFragment sellerOfferOnboardingFragment = (SellerOfferOnboardingFragment) object;
                sellerOfferOnboardingFragment.getClass();
                return new SellerOfferOnboardingInjector(this.component, sellerOfferOnboardingFragment);
            default:
                ((TermsOfServiceFragment) object).getClass();
                return new TermsOfServiceInjector(this.component);
        }
    }

    public FragmentSubcomponentFactory3(AppComponentImpl appComponentImpl, int id) {
        this.id = id;
        this.component = appComponentImpl;
    }
}
