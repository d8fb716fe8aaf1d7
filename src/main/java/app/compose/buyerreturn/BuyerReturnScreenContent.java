/*
 * Captures every argument of one buyerReturnScaffold call so Compose can run that call again when
 * its scope recomposes. invoke takes the composer and replays the stored state, callbacks, scroll
 * state and scaffold state, then returns Unit as the two-argument function contract requires.
 */
package app.compose.buyerreturn;

import androidx.compose.foundation.ScrollState;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import buyer.returns.state.BuyerReturnScaffoldState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BuyerReturnScreenContent implements Function2 {
    /**
     * Change flags from the first call; invoke ORs in 1 and runs them through updateChangedFlags
     * before reusing them.
     */
    public final int $$changed;

    public final Function0 onClose;

    public final Function0 onReasonClick;

    public final Function0 onDismiss;

    public final Function1 onDescriptionChange;

    public final ScaffoldState scaffoldState;

    public final BuyerReturnScaffoldState state;

    public final Function0 onConfirmClick;

    public final Function1 onPhoneChange;

    public final ScrollState scrollState;

    public BuyerReturnScreenContent(BuyerReturnScaffoldState buyerReturnScaffoldState, Function0 onClose, Function0 onConfirmClick, Function0 onReasonClick, Function0 onDismiss, Function1 onDescriptionChange, Function1 onPhoneChange, ScrollState scrollState, ScaffoldState scaffoldState, int changed) {
        this.state = buyerReturnScaffoldState;
        this.onClose = onClose;
        this.onConfirmClick = onConfirmClick;
        this.onReasonClick = onReasonClick;
        this.onDismiss = onDismiss;
        this.onDescriptionChange = onDescriptionChange;
        this.onPhoneChange = onPhoneChange;
        this.scrollState = scrollState;
        this.scaffoldState = scaffoldState;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The trailing 0 is an empty default mask, so every stored argument, including scrollState
        // and scaffoldState, is passed exactly as captured.
        BuyerReturnComposables.buyerReturnScaffold(this.state, this.onClose, this.onConfirmClick, this.onReasonClick, this.onDismiss, this.onDescriptionChange, this.onPhoneChange, this.scrollState, this.scaffoldState, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
