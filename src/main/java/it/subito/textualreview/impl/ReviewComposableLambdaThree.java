/*
 * Two composables share this class, chosen by variant. Variant 0 calls recomposeReviewLoading with
 * the stored modifier and flags and returns its result. Any other value calls CityNotFoundItemRow
 * and returns Unit. The Int argument is ignored in both branches.
 */
package it.subito.textualreview.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.shipment.autocomplete.composable.CityNotFoundItemRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewComposableLambdaThree implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int changed;

    public ReviewComposableLambdaThree(Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier modifier = this.modifier;
                return TextualReviewContentKt.recomposeReviewLoading(modifier, composer, this.changed);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only this branch adjusts the flags itself: changed 6 becomes 6 | 1 = 7 before
                // updateChangedFlags, while the loading branch receives changed untouched.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier2 = this.modifier;
                CityNotFoundItemRowKt.CityNotFoundItemRow(modifier2, composer2, iUpdateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
