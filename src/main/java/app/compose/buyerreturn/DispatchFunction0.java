/*
 * A zero-argument function whose behaviour is fixed by the type number it was built with. The
 * target is cast to a different class in each case, so type and target must match or invoke fails
 * with ClassCastException. Type 0 tells the buyer return model that the reason bottom sheet was
 * dismissed.
 */
package app.compose.buyerreturn;

import android.content.Context;

import ads2.PayloadCodecKt;

import app.ui3.FragmentExtensionsKt;

import it.subito.selvora.impl.FiltersCounter;
import it.subito.search.impl.contact.ContactAdvertiserDialog;
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl;
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnViewIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several actions on {@code target}, chosen by {@code type}.
 */
public final class DispatchFunction0 implements Function0 {

    public final int type;

    public final Object target;

    public DispatchFunction0(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.type) {
            case 0:
                ((BuyerItemReturnModelImpl) this.target).emitIntent(BuyerItemReturnViewIntent.OnReasonBottomSheetDismissed.INSTANCE);
                result = Unit.INSTANCE;
                break;
            case 1:
                result = coil.decode.b.b((coil.decode.b) this.target);
                break;
            // Returns a dimension from the context's resources, in whole pixels, as a boxed
            // Integer.
            case 2:
                int stability = FiltersCounter.STABILITY_VERSION;
                result = Integer.valueOf(((Context) this.target).getResources().getDimensionPixelSize(2131166725));
                break;
            case 3:
                // Reads the dialog's required listing_ad argument as a byte array and returns
                // whatever decodePayload produces from it.
                result = PayloadCodecKt.decodePayload((byte[]) FragmentExtensionsKt.getRequiredArgument((ContactAdvertiserDialog) this.target, "listing_ad"));
                break;
            // Any other type, including negative ones, treats target as a Function0, runs it and
            // returns Unit instead of its result.
            default:
                ((Function0) this.target).invoke();
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
