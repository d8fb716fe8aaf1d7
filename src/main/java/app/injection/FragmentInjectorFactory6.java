/*
 * Returns the injector for the kind fixed at construction: 0 for BuyerPurchaseCreationFragment, 1
 * for MultipleSelectionBottomSheetDialogFragmentImpl, 2 for SellerKYCStepTwoFragment, and anything
 * else for SurveyPromptBottomSheetImpl. Each branch casts the host, rejects null, and passes the
 * host with the component to its own injector.
 */
package app.injection;

import java.util.Objects;

import dagger.android.AndroidInjector;
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl;
import it.subito.survey.impl.prompt.SurveyPromptBottomSheetImpl;
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationFragment;
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment;

final class FragmentInjectorFactory6 implements AndroidInjector.Factory {
    private final AppComponent component;
    /**
     * Read only by create. It must match the host type this factory will receive, because the cast
     * in the chosen branch is the only type check.
     */
    public final int i;

    public FragmentInjectorFactory6(AppComponent component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object object) {
        switch (this.i) {
            case 0:
                BuyerPurchaseCreationFragment fragment = (BuyerPurchaseCreationFragment) object;
                Objects.requireNonNull(fragment);
                return new BuyerPurchaseCreationFragmentInjector(this.component, fragment);
            case 1:
                MultipleSelectionBottomSheetDialogFragmentImpl bottomSheet = (MultipleSelectionBottomSheetDialogFragmentImpl) object;
                Objects.requireNonNull(bottomSheet);
                return new MultipleSelectionBottomSheetInjector(this.component, bottomSheet);
            case 2:
                SellerKYCStepTwoFragment fragment2 = (SellerKYCStepTwoFragment) object;
                Objects.requireNonNull(fragment2);
                return new SellerKYCStepTwoInjector(this.component, fragment2);
            default:
                SurveyPromptBottomSheetImpl bottomSheet2 = (SurveyPromptBottomSheetImpl) object;
                // As the default, this branch also catches negative kinds and kinds above 3. Any
                // such kind makes every non-survey host fail here with ClassCastException.
                Objects.requireNonNull(bottomSheet2);
                return new SurveyPromptBottomSheetMembersInjector(this.component, bottomSheet2);
        }
    }
}
