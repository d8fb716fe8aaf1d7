/*
 * Restart lambda for the whole bank account form screen: it keeps every argument of one
 * BankAccountFormScreen call and, when Compose invokes it again with a fresh Composer, calls the
 * screen once more with the same values. The view state, modifier, scaffold state and the
 * callbacks for toolbar back, field edits, save, BIC info, sheet dismissal and bank change pass
 * through untouched. Only the changed flags are adjusted before the call.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BankAccountFormContentLambda implements Function2 {
    public final BankAccountFormViewState state;
    public final int changedFlags;
    public final Function0 onToolbarBack;
    public final Function1 onHolderNameChange;
    public final Function1 onIbanChange;
    public final Function0 onInfoBicClick;
    public final Function0 onSave;
    public final Function0 onDismissBottomSheet;
    public final Function1 onBankChange;
    public final Modifier modifier;
    public final ScaffoldState scaffoldState;

    /**
     * The fifth constructor argument is stored as onSave and the sixth as onInfoBicClick, and
     * invoke sends them to the screen in that same fifth and sixth position.
     */
    public BankAccountFormContentLambda(BankAccountFormViewState bankAccountFormViewState, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Function0 function03, Function0 function04, Function1 function13, Modifier modifier, ScaffoldState scaffoldState, int i) {
        this.state = bankAccountFormViewState;
        this.onToolbarBack = function0;
        this.onHolderNameChange = function1;
        this.onIbanChange = function12;
        this.onSave = function02;
        this.onInfoBicClick = function03;
        this.onDismissBottomSheet = function04;
        this.onBankChange = function13;
        this.modifier = modifier;
        this.scaffoldState = scaffoldState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Or-ing in 1 sets the lowest changed bit, which Compose reads as a forced recomposition
        // of this scope; for example, stored flags 0 become 1. The result then goes through
        // updateChangedFlags before the screen sees it.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BankAccountFormViewState bankAccountFormViewState = this.state;
        Function0 function0 = this.onToolbarBack;
        Function1 function1 = this.onHolderNameChange;
        Function1 function12 = this.onIbanChange;
        Function0 function02 = this.onSave;
        Function0 function03 = this.onInfoBicClick;
        Function0 function04 = this.onDismissBottomSheet;
        Function1 function13 = this.onBankChange;
        Modifier modifier = this.modifier;
        ScaffoldState scaffoldState = this.scaffoldState;
        // The locals are passed in the screen's parameter order, ending with the Composer and the
        // adjusted flags. The screen's return value is dropped and Unit is returned.
        BankAccountFormScreenKt.BankAccountFormScreen(bankAccountFormViewState, function0, function1, function12, function02, function03, function04, function13, modifier, scaffoldState, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
