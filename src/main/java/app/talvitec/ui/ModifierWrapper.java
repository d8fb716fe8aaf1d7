/*
 * Forwards a stored Modifier and two flag words to the header icon composable when invoked with a
 * Composer, and returns the callee's result. The constructor takes modifier, changed and defaults
 * in that order, and the incoming flag argument is only type-checked, never used.
 */
package app.talvitec.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ModifierWrapper implements Function2 {

    public final int changed;
    public final Modifier modifier;
    public final int defaults;

    public ModifierWrapper(Modifier modifier, int changed, int defaults) {
        this.changed = changed;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = this.changed;
        Modifier modifier = this.modifier;
        int defaults = this.defaults;
        return TalviTecWidgetKt.updateHeaderIcon(modifier, composer, changed, defaults);
    }
}
