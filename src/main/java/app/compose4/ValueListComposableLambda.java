/*
 * Replays one of two calls that take a modifier and a flag value, chosen by switchId. A value of 0
 * calls automaticReviewTextWrapper and returns its result; any other value calls noItemsFoundRow
 * and returns Unit.
 */
package app.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.adin.impl.renbeto.steptwo.valuelist.ValueListBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueListComposableLambda implements Function2 {
    public final int switchId;
    public final Modifier modifier;
    public final int flags;

    public ValueListComposableLambda(Modifier modifier, int flags, int switchId) {
        this.switchId = switchId;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int switchId = this.switchId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (switchId) {
            case 0:
                // The flag value is passed exactly as stored.
                return TextualReviewKt.automaticReviewTextWrapper(modifier, composer, flags);
            default:
                // This branch sets bit 0 before updateChangedFlags, forcing recomposition; for
                // example, 8 becomes 9.
                ValueListBottomSheetKt.noItemsFoundRow(
                        modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
