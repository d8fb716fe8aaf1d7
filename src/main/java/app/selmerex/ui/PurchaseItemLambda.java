/*
 * Re-runs PricesPreviewItemRow with the two flags, the purchase item, the modifier and the
 * nullable count captured at construction, then returns Unit. It carries two int masks that are
 * treated differently when passed on.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.api.common.payment.PurchaseItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PurchaseItemLambda implements Function2 {
    public final boolean enabled;
    public final boolean selected;
    public final PurchaseItem purchaseItem;
    public final Modifier modifier;
    public final Integer count;
    public final int changed;
    public final int changed1;

    public PurchaseItemLambda(boolean enabled, boolean selected, PurchaseItem purchaseItem, Modifier modifier, Integer count, int changed, int changed1) {
        this.enabled = enabled;
        this.selected = selected;
        this.purchaseItem = purchaseItem;
        this.modifier = modifier;
        this.count = count;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Only the first mask gets bit 0 set and is normalized; for example, a stored 2 becomes 3
        // before updateChangedFlags runs.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask, changed1, is passed through exactly as stored, after the composer and
        // the normalized first mask.
        PricesPreviewItemRowKt.PricesPreviewItemRow(this.enabled, this.selected, this.purchaseItem, this.modifier, this.count, composer, updateChangedFlags, this.changed1);
        return Unit.INSTANCE;
    }
}
