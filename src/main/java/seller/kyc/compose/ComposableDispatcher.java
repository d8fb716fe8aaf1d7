/*
 * Packs three different composable calls into one Function2, picked by kind. Kind 0 calls the
 * step-two bottom-bar content, kind 1 calls ComplaintReasonsContent, and any other kind calls
 * PayoutMethodsContent.updatePayinList; data, callback, modifier and changed are forwarded as
 * stored, apart from the flags in kind 1.
 */
package seller.kyc.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.lazy.LazyBase;

import it.subito.complaint.impl.presentation.reasons.ComplaintReasonsScreenKt;
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsContent;
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsViewState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    public final int kind;
    public final Object data;
    public final Modifier modifier;
    public final int changed;
    public final LazyBase callback;

    public ComposableDispatcher(Object data, LazyBase callback, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.data = data;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        switch (this.kind) {
            // For kind 0 both data and callback must be Function0, and the helper's return value
            // is passed straight back.
            case 0: {
                Function0 function0 = (Function0) this.data;
                Function0 function1 = (Function0) this.callback;
                return SellerKYCStepTwoScaffoldKt.invokeSellerKYCStepTwoBottomBarContent(this.changed, composer, this.modifier, function0, function1);
            }
            case 1: {
                // Sets bit 0 before updateChangedFlags, so changed = 4 is passed as 5 and changed
                // = 5 stays 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                Function1 function12 = (Function1) this.callback;
                // Here data must be a List and callback a Function1.
                ComplaintReasonsScreenKt.ComplaintReasonsContent(updateChangedFlags, composer, this.modifier, (List) this.data, function12);
                return Unit.INSTANCE;
            }
            default: {
                Function1 function13 = (Function1) this.callback;
                // Here data must be a PayinMethodsState and callback a Function1.
                return PayoutMethodsContent.updatePayinList(this.changed, composer, this.modifier, (PayoutMethodsViewState.PayinMethodsState) this.data, function13);
            }
        }
    }
}
