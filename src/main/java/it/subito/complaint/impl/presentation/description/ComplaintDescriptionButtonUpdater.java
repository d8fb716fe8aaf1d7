/*
 * Restarts the bottom bar composable of the complaint description screen, using the modifier,
 * click callback and enabled flag captured when it first ran.
 */
package it.subito.complaint.impl.presentation.description;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ComplaintBottomBarUpdate. The captured flags are updated and force-marked before being passed on, and the
 * callee's result is this lambda's return value.
 */
public final class ComplaintDescriptionButtonUpdater implements Function2<Composer, Integer, Unit> {
    /**
     * These are the flags of the original call; they are reused as stored on every restart.
     */
    public final int $$changed;
    public final boolean $enabled;
    public final Function0<Unit> $onClick;
    public final Modifier $modifier;

    public ComplaintDescriptionButtonUpdater(Modifier modifier, Function0<Unit> function0, boolean z, int i) {
        this.$modifier = modifier;
        this.$onClick = function0;
        this.$enabled = z;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // The flags passed to this callback are read but not used.
        num.intValue();
        int i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        boolean z = this.$enabled;
        Function0<Unit> function0 = this.$onClick;
        Modifier modifier = this.$modifier;
        // The callee's Unit is returned directly rather than Unit.INSTANCE.
        return ComplaintDescriptionScreenKt.ComplaintBottomBarUpdate(modifier, function0, z, composer, i);
    }
}
