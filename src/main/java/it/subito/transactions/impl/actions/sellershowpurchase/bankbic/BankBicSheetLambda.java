/*
 * Holds every argument of one BottomSheetLayoutWrapper call and replays that call when invoked
 * with a Composer. The sheet is redrawn with the same visibility, bank list, dismiss and selection
 * callbacks, modifier, sheet state and content.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BankBicSheetLambda implements Function2 {
    public final boolean visible;
    public final List banks;
    public final Function0 onDismiss;
    public final Function1 onBankSelected;
    public final Modifier modifier;
    public final ModalBottomSheetState sheetState;
    public final ComposableLambda content;
    /**
     * Flags from the original call. The Integer passed to invoke is unboxed but ignored in their
     * favour.
     */
    public final int changedFlags;

    public BankBicSheetLambda(boolean visible, List banks, Function0 onDismiss, Function1 onBankSelected, Modifier modifier, ModalBottomSheetState sheetState, ComposableLambda content, int changedFlags) {
        this.visible = visible;
        this.banks = banks;
        this.onDismiss = onDismiss;
        this.onBankSelected = onBankSelected;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override 
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Arguments keep the wrapper's order, and the content lambda is passed as a plain
        // Function2. The flags get their lowest bit set before updateChangedFlags, so saved 4
        // becomes 5 first.
        BottomSheetKt.BottomSheetLayoutWrapper(this.visible, this.banks, this.onDismiss, this.onBankSelected, this.modifier, this.sheetState, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
