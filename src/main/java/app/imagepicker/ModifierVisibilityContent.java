package app.imagepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for CircleComposable, holding the captured visibility, modifier and variant.
 */
public final class ModifierVisibilityContent implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    public final int variant;
    public final boolean visible;

    public ModifierVisibilityContent(int variant, int changedFlags, Modifier modifier, boolean visible) {
        this.modifier = modifier;
        this.variant = variant;
        this.visible = visible;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The arguments go in CircleComposable's order (modifier, number, selected). The lowest flag bit is
        // forced on so the rerun is not skipped.
        CircleComposableKt.CircleComposable(this.modifier, this.variant, this.visible, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
