/*
 * Replays a BottomSheet call using the Composer passed to invoke. The bank list, the dismiss and
 * selection callbacks and the modifier are the ones captured at construction.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BankListLambda implements Function2 {
    public final List banks;
    public final Function0 onDismiss;
    public final Function1 onBankSelected;
    public final Modifier modifier;
    /**
     * Saved change flags. invoke sets their lowest bit and runs them through updateChangedFlags
     * before the call, so saved 0 goes in as 1.
     */
    public final int changedFlags;

    public BankListLambda(List banks, Function0 onDismiss, Function1 onBankSelected, Modifier modifier, int changedFlags) {
        this.banks = banks;
        this.onDismiss = onDismiss;
        this.onBankSelected = onBankSelected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is cast only, so a non-Integer second argument throws
        // ClassCastException here.
        BottomSheetKt.BottomSheet(this.banks, this.onDismiss, this.onBankSelected, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
