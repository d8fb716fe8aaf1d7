/*
 * Captures the arguments of one of two composable calls so Compose can run that call again on
 * recomposition. invoke receives the Composer and an Integer, recomputes the changed flags and
 * calls the composable again with the stored values.
 */
package app.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.selleroffer.offer.composable.SellerOfferContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda; mode selects which composable is called again.
public final class OfferComposableLambda implements Function2 {
    /**
     * Set to 0 by the bottom-sheet constructor and 1 by the seller-offer constructor; arg1 to arg3
     * hold different types in each mode.
     */
    public final int mode;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final String label;
    public final Modifier modifier;
    /**
     * Changed-flag bits captured from the original call; invoke sets the low bit before
     * updateChangedFlags, so 6 becomes 7.
     */
    public final int changedBits;

    public OfferComposableLambda(String tag, String initiativeId, String newPrice, Function0 onClick, Modifier modifier, int changedBits) {
        this.mode = 0;
        this.label = tag;
        this.arg1 = initiativeId;
        this.arg2 = newPrice;
        this.arg3 = onClick;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    public OfferComposableLambda(Integer initiativePrice, Function1 onFilterApply, Modifier modifier, String tag, Integer offerPrice, int changedBits) {
        this.mode = 1;
        this.arg1 = initiativePrice;
        this.arg2 = onFilterApply;
        this.modifier = modifier;
        this.label = tag;
        this.arg3 = offerPrice;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object o, Object i) {
        if (mode == 0) {
            Composer composer = (Composer) o;
            ((Integer) i).getClass();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
            Modifier modifier = this.modifier;
            // arg3 was stored from the onClick parameter and is passed here as the retry button
            // handler.
            Function0 onRetryButtonClick = (Function0) this.arg3;
            FilterInfoBottomSheetKt.FilterInfoBottomSheet(label, (String) arg1, (String) arg2, onRetryButtonClick, modifier, composer, updateChangedFlags, 0);
            return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) o;
        ((Integer) i).getClass();
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        String tag = label;
        Integer offerPrice = (Integer) arg3;
        // Mode 1 reads arg3 as the Integer offer price and arg2 as the Function1 filter callback.
        SellerOfferContentKt.SellerOfferContent((Integer) arg1, (Function1) arg2, modifier, tag, offerPrice, composer2, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
