/*
 * Serves two unrelated composable calls from one Function2, chosen by kind. Kind 0 forwards to the
 * step-two content with the stored padding, view state and content callback; any other kind draws
 * a MultipleSelectionItem. The field names follow kind 0, so for the other kind the padding field
 * carries a Function1.
 */
package seller.kyc.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ads.labels.FilterOptionFiltersRowItem;

import it.subito.selvora.impl.filtersactivity.composable.MultipleSelectionItemKt;
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaddedContent implements Function2 {
    public final int kind;
    public final Object callback;
    public final Object data;
    public final Modifier modifier;
    public final Object padding;
    public final int changed;

    public PaddedContent(Object data, Object padding, Object callback, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.data = data;
        this.padding = padding;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            // Kind 0 requires callback to be the view state, data a Function0 and padding a
            // PaddingValues; changed goes through as stored.
            case 0: {
                Composer composer = (Composer) o;
                SellerKYCStepTwoViewState sellerKYCStepTwoViewState = (SellerKYCStepTwoViewState) this.callback;
                Modifier modifier = this.modifier;
                int n = this.changed;
                Function0 content = (Function0) this.data;
                return SellerKYCStepTwoScaffoldKt.invokeSellerKYCStepTwoContent(n, (PaddingValues) this.padding, composer, modifier, sellerKYCStepTwoViewState, content);
            }
            default: {
                Composer composer = (Composer) o;
                // Sets bit 0 and passes the result through updateChangedFlags, so changed = 2
                // becomes 3 before the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                Function1 function14 = (Function1) this.callback;
                Modifier modifier3 = this.modifier;
                // Requires data to be a FilterOptionFiltersRowItem and both padding and callback
                // Function1 values, in that argument order.
                MultipleSelectionItemKt.MultipleSelectionItem((FilterOptionFiltersRowItem) this.data, (Function1) this.padding, function14, modifier3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
