/*
 * Captures the arguments of one content call so that it can be replayed. These are five callbacks,
 * the enabled flag, the padding values, the scroll state, a modifier and stored change flags.
 * invoke forwards them with the composer to updateContent$lambda$1 and returns whatever that call
 * returns. No back, help or retry callback is held here.
 */
package drarodex;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContentLambda implements Function2 {
    public final Function0 onOpenDisputeClick;
    public final Function0 onCancelDisputeClick;
    public final Function0 onContactClick;
    public final Function0 onConfirmClick;
    public final Function0 onDismissClick;
    public final boolean enabled;
    public final PaddingValues paddingValues;
    public final ScrollState scrollState;
    public final Modifier modifier;
    public final int changed;

    public ScaffoldContentLambda(Function0 onOpenDisputeClick, Function0 onCancelDisputeClick, Function0 onContactClick, Function0 onConfirmClick, Function0 onDismissClick, boolean enabled, PaddingValues paddingValues, ScrollState scrollState, Modifier modifier, int changed) {
        this.onOpenDisputeClick = onOpenDisputeClick;
        this.onCancelDisputeClick = onCancelDisputeClick;
        this.onContactClick = onContactClick;
        this.onConfirmClick = onConfirmClick;
        this.onDismissClick = onDismissClick;
        this.enabled = enabled;
        this.paddingValues = paddingValues;
        this.scrollState = scrollState;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier modifier = this.modifier;
        int changed = this.changed;
        Function0 onDismissClick = this.onDismissClick;
        boolean enabled = this.enabled;
        PaddingValues paddingValues = this.paddingValues;
        // The target's parameter order differs from the field order. changed, the scroll state and
        // the padding come first, then the composer, the modifier and the callbacks, with enabled
        // last. Any edit must keep that order.
        return DraroDexScaffoldKt.updateContent$lambda$1(changed, this.scrollState, paddingValues, composer, modifier, this.onOpenDisputeClick, this.onCancelDisputeClick, this.onContactClick, this.onConfirmClick, onDismissClick, enabled);
    }
}
