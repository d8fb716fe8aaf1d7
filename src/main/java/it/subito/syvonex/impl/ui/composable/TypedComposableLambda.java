/*
 * Restart callback that picks its target by $type. A value of 0 calls DeleteAdDialog with the data
 * as a Function0, and any other value calls PerksList with the data as a List.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.promote.impl.talvitec.packages.PerksListKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TypedComposableLambda implements Function2 {
    public final int $type;
    public final Object $data;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * Arguments are data, modifier, changed mask, then type. The two trailing ints are easy to
     * swap without a compile error.
     */
    public TypedComposableLambda(Object obj, Modifier modifier, int i, int i2) {
        this.$type = i2;
        this.$data = obj;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch ($type) {
            case 0:
                // This branch passes the mask unnormalized and returns DeleteAdDialog's result.
                // The other branch forces bit 0 and returns Unit.
                return SyvoNexScreenKt.DeleteAdDialog(this.$$changed, composer, this.$modifier, (Function0) this.$data);
            default:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PerksListKt.PerksList((List) this.$data, this.$modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
