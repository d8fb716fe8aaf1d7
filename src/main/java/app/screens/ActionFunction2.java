/*
 * Zero-argument function that forwards to one of four static helpers, chosen by kind, passing
 * target cast to that helper's type and returning the helper's result unchanged.
 */
package app.screens;

import it.subito.addetail.impl.usecase.GetShippingCostsUseCaseImpl;

import it.subito.device.impl.DeviceInfoImpl;
import it.subito.shops.impl.detail.ShopResultsFragment;

import kotlin.jvm.functions.Function0;

public final class ActionFunction2 implements Function0 {

    public final int kind;
    public final Object target;

    /**
     * The constructor checks nothing, so a target that does not match kind fails only later, when
     * invoke casts it.
     */
    public ActionFunction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                result = CmpPresenter.onDisagreeTimeout((CmpPresenter) target);
                break;
            case 1:
                result = GetShippingCostsUseCaseImpl.readProximityShippingEnabled((GetShippingCostsUseCaseImpl) target);
                break;
            case 2:
                result = ShopResultsFragment.buildCategoryProvider((ShopResultsFragment) target);
                break;
            // Any kind other than 0, 1 or 2 comes here, so target must then be a DeviceInfoImpl or
            // the cast throws ClassCastException.
            default:
                result = DeviceInfoImpl.readDensity((DeviceInfoImpl) target);
        }
        return result;
    }
}
