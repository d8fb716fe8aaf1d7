/*
 * Re-invokes the ComplaintSentContent composable with the stored modifier and action whenever
 * Compose calls it with a composer, and returns Unit. The changed argument is only cast to
 * Integer; its value is dropped in favour of the stored flags.
 */
package app.complaint.sent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.complaint.impl.presentation.sent.ComplaintSentScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComplaintSentButtonContent implements Function2 {
    public final Function0 onAction;
    public final Modifier modifier;
    public final int changedFlags;

    public ComplaintSentButtonContent(int changedFlags, Modifier modifier, Function0 onAction) {
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORing in 1 sets the lowest bit, which Compose reads as a forced call, so the content
        // runs again instead of being skipped; updateChangedFlags then adjusts the result.
        int flags = this.changedFlags | 1;
        Modifier modifier = this.modifier;
        Function0 action = this.onAction;
        ComplaintSentScreenKt.ComplaintSentContent(RecomposeScopeImplKt.updateChangedFlags(flags), composer, modifier, action);
        return Unit.INSTANCE;
    }
}
