/*
 * Stores a Modifier and change flags and, when invoked with a Composer, calls SustainableOptionRow
 * with them as a restart lambda.
 */
package cyvirel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContent implements Function2 {
    public final Modifier $modifier;
    public final int $$changed;

    public ModifierContent(Modifier modifier, int $changed) {
        this.$modifier = modifier;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set so the replay runs the body, and the final 0 asks for no default
        // parameters.
        SustainableOptionRowKt.SustainableOptionRow(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
