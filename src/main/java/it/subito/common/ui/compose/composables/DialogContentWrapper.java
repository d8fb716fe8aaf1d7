/*
 * Captures the full argument set of one CactusDialog call, so it can be replayed later given only
 * a Composer. That set is two texts, two boolean states, two DialogButtonConfiguration values and
 * a click callback. invoke forwards them in constructor order and returns Unit.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentWrapper implements Function2 {

    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean selected;
    public final DialogButtonConfiguration startIcon;
    public final DialogButtonConfiguration endIcon;
    public final Function0 onClick;
    /**
     * changed and flags are the call's two int masks. On replay, changed gets bit 0 set and goes
     * through updateChangedFlags, while flags is forwarded as given.
     */
    public final int changed;
    public final int flags;

    public DialogContentWrapper(Modifier modifier, String title, String subtitle, boolean enabled, boolean selected, DialogButtonConfiguration startIcon, DialogButtonConfiguration endIcon, Function0 onClick, int changed, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // For example, a stored changed of 6 reaches CactusDialog as updateChangedFlags(7), and
        // flags arrives unchanged.
        CactusDialogKt.CactusDialog(this.modifier, this.title, this.subtitle, this.enabled, this.selected, this.startIcon, this.endIcon, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
