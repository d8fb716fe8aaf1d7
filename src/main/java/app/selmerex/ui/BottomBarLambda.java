/*
 * Holds four callbacks, the step-one view state, a modifier and a changed mask, all fixed at
 * construction. When invoked, it casts the first argument to the Composer and returns the result
 * of SellerKycStepOneScaffoldKt.bottomBarContent called with them. The second invocation argument
 * is never read.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomBarLambda implements Function2 {
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onHelp;
    public final Function0 onCancel;
    public final SellerKYCStepOneViewState viewModel;
    public final Modifier modifier;
    public final int changed;

    public BottomBarLambda(Function0 onBack, Function0 onNext, Function0 onHelp, Function0 onCancel, SellerKYCStepOneViewState viewModel, Modifier modifier, int changed) {
        this.onBack = onBack;
        this.onNext = onNext;
        this.onHelp = onHelp;
        this.onCancel = onCancel;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The arguments are matched by position, not by name: mask, composer, modifier, state,
        // then back, next, help, cancel. Swapping two Function0 values here would compile but wire
        // the wrong action.
        return SellerKycStepOneScaffoldKt.bottomBarContent(this.changed, composer, this.modifier, this.viewModel, this.onBack, this.onNext, this.onHelp, this.onCancel);
    }
}
