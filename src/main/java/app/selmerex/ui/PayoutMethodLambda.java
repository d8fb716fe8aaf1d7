/*
 * Re-runs PayoutUserColumn with the confirm and cancel callbacks, payout user, account type,
 * transfer method, modifier and enabled flag captured at construction. When invoked, it casts the
 * first argument to the Composer, derives a new changed mask from the stored one, calls the
 * composable and returns Unit itself. The second invocation argument is not used.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.hyperwallet.android.model.transfermethod.TransferMethod;

import it.subito.transactions.api.common.payment.PayoutUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import payment.form.AccountType;

public final class PayoutMethodLambda implements Function2 {
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final PayoutUser payoutUser;
    public final AccountType accountType;
    public final TransferMethod transferMethod;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;

    public PayoutMethodLambda(Function0 onConfirm, Function0 onCancel, PayoutUser payoutUser, AccountType accountType, TransferMethod transferMethod, Modifier modifier, boolean enabled, int changed) {
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.payoutUser = payoutUser;
        this.accountType = accountType;
        this.transferMethod = transferMethod;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Sets bit 0 of the stored mask before Compose's updateChangedFlags normalizes it; for
        // example, a stored 6 becomes 7 and a stored 0 becomes 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The composer and the derived mask go last, after all seven captured values in their
        // declared order.
        PayoutUserColumnKt.PayoutUserColumn(this.onConfirm, this.onCancel, this.payoutUser, this.accountType, this.transferMethod, this.modifier, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
