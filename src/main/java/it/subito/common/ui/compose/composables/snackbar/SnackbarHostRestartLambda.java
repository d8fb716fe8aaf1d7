/*
 * Stores one ShowSnackbarEffect call (host state, message text and duration) and re-issues it with
 * the Composer supplied to invoke. The integer argument of invoke is discarded, and Unit is
 * returned.
 */
package it.subito.common.ui.compose.composables.snackbar;

import androidx.compose.material.SnackbarDuration;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts the show-snackbar effect with the captured arguments on recomposition.
public final class SnackbarHostRestartLambda implements Function2 {
    public final SnackbarHostState hostState;
    public final String message;
    public final SnackbarDuration duration;
    public final int changed;
    public final int changed1;

    public SnackbarHostRestartLambda(SnackbarHostState hostState, String message, SnackbarDuration duration, int changed, int changed1) {
        this.hostState = hostState;
        this.message = message;
        this.duration = duration;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word is forced (lowest bit set, so 2 becomes 3) and normalized, and
        // changed1 is handed over unchanged. Whether a snackbar is shown again is left to
        // ShowSnackbarEffect.
        Snackbar2.ShowSnackbarEffect(this.hostState, this.message, this.duration, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
        return Unit.INSTANCE;
    }
}
