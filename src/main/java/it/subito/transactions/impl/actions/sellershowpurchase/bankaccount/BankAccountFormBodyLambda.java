/*
 * Restart lambda for the scrollable form body: it holds the arguments of one ScrollableContent
 * call and replays them with a new Composer when its scope recomposes.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BankAccountFormBodyLambda implements Function2 {
    public final BankAccountFormViewState state;
    public final ScrollState scrollState;
    /**
     * Changed flags captured from the original call and passed back as they are, so
     * ScrollableContent sees the same parameter stability on a restart.
     */
    public final int changedFlags;
    public final Function1 onHolderNameChange;
    public final Function1 onIbanChange;
    public final Function0 onSave;
    public final Function0 onDismiss;
    public final Modifier modifier;

    public BankAccountFormBodyLambda(BankAccountFormViewState bankAccountFormViewState, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Modifier modifier, ScrollState scrollState, int i) {
        this.state = bankAccountFormViewState;
        this.onHolderNameChange = function1;
        this.onIbanChange = function12;
        this.onSave = function0;
        this.onDismiss = function02;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument above is only cast, which fails on null or on a non-Integer. The
        // stored flags reach ScrollableContent instead, and its return value is passed straight
        // through.
        return BankAccountFormScreenKt.ScrollableContent(this.changedFlags, this.scrollState, composer, this.modifier, this.state, this.onSave, this.onDismiss, this.onHolderNameChange, this.onIbanChange);
    }
}
