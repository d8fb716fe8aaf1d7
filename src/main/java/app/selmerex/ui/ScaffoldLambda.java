/*
 * Re-runs sellerKycStepOneScaffold with the nine callbacks, the view state, the modifier and the
 * scroll and scaffold states captured at construction. When invoked, it casts the first argument
 * to the Composer, normalizes both stored changed masks and returns Unit after the call. The nine
 * Function0 values share one type, so the compiler cannot catch a mix-up in their positional
 * order: back, next, close, help, retry, select, edit, submit, cancel.
 */
package app.selmerex.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onClose;
    public final Function0 onHelp;
    public final Function0 onRetry;
    public final Function0 onSelect;
    public final Function0 onEdit;
    public final Function0 onSubmit;
    public final Function0 onCancel;
    public final SellerKYCStepOneViewState viewModel;
    public final Modifier modifier;
    public final ScrollState scrollState;
    public final ScaffoldState scaffoldState;
    public final int changed;
    public final int changed1;

    public ScaffoldLambda(Function0 onBack, Function0 onNext, Function0 onClose, Function0 onHelp, Function0 onRetry, Function0 onSelect, Function0 onEdit, Function0 onSubmit, Function0 onCancel, SellerKYCStepOneViewState viewModel, Modifier modifier, ScrollState scrollState, ScaffoldState scaffoldState, int changed, int changed1) {
        this.onBack = onBack;
        this.onNext = onNext;
        this.onClose = onClose;
        this.onHelp = onHelp;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.scaffoldState = scaffoldState;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Only the first mask gets bit 0 set before it is normalized; for example, a stored 0
        // becomes 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask is normalized as it is, without setting bit 0; for example, a stored 0
        // is passed to updateChangedFlags still as 0.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The composer and the two derived masks come last, after the thirteen captured values.
        SellerKycStepOneScaffoldKt.sellerKycStepOneScaffold(this.onBack, this.onNext, this.onClose, this.onHelp, this.onRetry, this.onSelect, this.onEdit, this.onSubmit, this.onCancel, this.viewModel, this.modifier, this.scrollState, this.scaffoldState, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
