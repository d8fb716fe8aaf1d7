/*
 * Restart lambda registered by BadgesKt.SoldBadge; invoking it with a composer recomposes
 * SoldBadge with the captured modifier.
 */
package app.ui.badges;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SoldBadgeFunction implements Function2 {
    public final Modifier modifier;
    public final int flags;

    public SoldBadgeFunction(Modifier modifier, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Uses the original changed flags with bit 1 OR-ed in, normalized by updateChangedFlags;
        // the changedValue argument is ignored apart from its cast.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        BadgesKt.SoldBadge(this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
