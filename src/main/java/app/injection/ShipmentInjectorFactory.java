/*
 * Produces the injector for one of two targets by kind: 0 a ShipmentAddressFragment, which is
 * passed into its injector, and any other value a VerticalCactusBottomSheet, whose injector holds
 * only the component.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.transactions.impl.actions.shipment.ShipmentAddressFragment;
import it.subito.vertical.api.view.widget.VerticalCactusBottomSheet;

final class ShipmentInjectorFactory implements AndroidInjector.Factory {
    public final int kind;
    private final AppComponentImpl component;

    public ShipmentInjectorFactory(AppComponentImpl appComponentImpl, int kind) {
        this.kind = kind;
        this.component = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object target) {
        switch (kind){
            case 0:
                ShipmentAddressFragment shipmentFragment = (ShipmentAddressFragment)target;
                // getClass in each branch rejects a null target with NullPointerException before
                // the injector exists.
                shipmentFragment.getClass();
                return new ShipmentAddressFragmentInjector(this.component, shipmentFragment);

            default:
                ((VerticalCactusBottomSheet)target).getClass();
                return new VerticalCactusBottomSheetInjector(this.component);
        }
    }
}
