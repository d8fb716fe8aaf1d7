/*
 * Captures one CactusSnackbar call (host state, modifier, tag, size and tone) and replays it with
 * the Composer given to invoke. The integer argument of invoke is ignored, and Unit is returned.
 */
package it.subito.common.ui.compose.composables.snackbar;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts the snackbar composable with the captured arguments on recomposition.
public final class CactusSnackbarRestartLambda implements Function2 {
    public final SnackbarHostState hostState;
    public final Modifier modifier;
    /**
     * A boxed Integer, forwarded without unboxing, so a null value passes through this class.
     */
    public final Integer tag;
    public final SnackbarSize sizeOption;
    public final SnackbarTone toneOption;
    public final int changed;
    public final int changed1;

    public CactusSnackbarRestartLambda(SnackbarHostState hostState, Modifier modifier, Integer tag, SnackbarSize sizeOption, SnackbarTone toneOption, int changed, int changed1) {
        this.hostState = hostState;
        this.modifier = modifier;
        this.tag = tag;
        this.sizeOption = sizeOption;
        this.toneOption = toneOption;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The first flag word gets its lowest bit set to force the snackbar to run again (for
        // example, 0 becomes 1) and is then normalized by updateChangedFlags. changed1 is
        // forwarded as captured.
        CactusSnackbarKt.CactusSnackbar(this.hostState, this.modifier, this.tag, this.sizeOption, this.toneOption, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
        return Unit.INSTANCE;
    }
}
