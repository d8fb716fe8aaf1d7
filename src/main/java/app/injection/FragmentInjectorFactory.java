/*
 * Maps kind to one of five target types and returns the matching injector for the target passed to
 * create. Kinds 0 and 2 both yield DetailOrMapMembersInjector, with inner kind 0 for the web-view
 * bottom sheet and 1 for the map fragment; kinds 1 and 3 and the default pass the target itself
 * into their injector.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.addetail.impl.ui.webview.AdDetailWebViewBottomSheet;
import it.subito.map.impl.MapFragment;
import it.subito.signup.impl.accountactivation.SuccessfulPhoneVerificationActivity;
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationFragment;
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentFragment;

final class FragmentInjectorFactory implements AndroidInjector.Factory {
    /**
     * Chosen once by the caller; values above 3 all fall to the
     * SuccessfulPhoneVerificationActivity branch, and a target of the wrong type throws
     * ClassCastException at the cast.
     */
    public final int kind;
    private final AppComponentImpl component;

    public FragmentInjectorFactory(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object target) {
        switch (kind){
            case 0:
                AdDetailWebViewBottomSheet sheet = (AdDetailWebViewBottomSheet)target;
                // Each branch calls getClass so that a null target fails with NullPointerException
                // before any injector is built.
                sheet.getClass();
                return new DetailOrMapMembersInjector(this.component, 0);

            case 1:
                BuyerPurchaseCancellationFragment cancellationFragment = (BuyerPurchaseCancellationFragment)target;
                cancellationFragment.getClass();
                return new BuyerPurchaseCancellationInjector(this.component, cancellationFragment);

            case 2:
                MapFragment mapFragment = (MapFragment)target;
                mapFragment.getClass();
                return new DetailOrMapMembersInjector(this.component, 1);

            case 3:
                SellerConfirmShipmentFragment shipmentFragment = (SellerConfirmShipmentFragment)target;
                shipmentFragment.getClass();
                return new SellerConfirmShipmentInjector(this.component, shipmentFragment);

            default:
                SuccessfulPhoneVerificationActivity activity = (SuccessfulPhoneVerificationActivity)target;
                activity.getClass();
                return new SuccessfulPhoneVerificationActivityInjector(this.component, activity);
        }
    }
}
