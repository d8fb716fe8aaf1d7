/*
 * Restarts ComplaintDescriptionScreen using the back and submit callbacks, modifier and view model
 * captured on the first call, so the screen can be recomposed by itself.
 */
package it.subito.complaint.impl.presentation.description;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComplaintDescriptionScreenUpdater implements Function2<Composer, Integer, Unit> {
    /**
     * These are the flags of the original call, OR-ed with 1 on every restart.
     */
    public final int $$changed;
    public final Modifier $modifier;
    public final Function0<Unit> $onBack;
    public final Function1 $onSubmit;
    public final ComplaintDescriptionViewModel $viewModel;

    public ComplaintDescriptionScreenUpdater(Function0<Unit> onBack, Function1 onSubmit, Modifier modifier, ComplaintDescriptionViewModel complaintDescriptionViewModel, int changed) {
        this.$onBack = onBack;
        this.$onSubmit = onSubmit;
        this.$modifier = modifier;
        this.$viewModel = complaintDescriptionViewModel;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // The flags passed to this callback are unused.
        num.intValue();
        // Setting bit 1 marks the restarted call as forced, and updateChangedFlags adjusts the
        // other bits.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        ComplaintDescriptionViewModel complaintDescriptionViewModel = this.$viewModel;
        ComplaintDescriptionScreenKt.ComplaintDescriptionScreen(this.$onBack, this.$onSubmit, modifier, complaintDescriptionViewModel, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
