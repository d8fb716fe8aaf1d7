/*
 * Restart callback that calls complaintContent again, using the resources provider, action and
 * back callbacks and modifier captured when the composable first ran.
 */
package it.subito.complaint.impl.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.resources.impl.AppResourcesProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComplaintScreenUpdater implements Function2<Composer, Integer, Unit> {
    /**
     * These are the flags from the original call; every restart starts from these stored bits
     * rather than from new ones.
     */
    public final int $$changed;
    public final Function0<Unit> $onBack;
    public final Function1 $onAction;
    public final AppResourcesProvider $resourcesProvider;
    public final Modifier $modifier;

    public ComplaintScreenUpdater(AppResourcesProvider appResourcesProvider, Function1 function1, Function0<Unit> function0, Modifier modifier, int i) {
        this.$resourcesProvider = appResourcesProvider;
        this.$onAction = function1;
        this.$onBack = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // The flags passed to this callback are read and then ignored.
        num.intValue();
        // OR-ing in 1 marks the restarted call as forced, and updateChangedFlags then adjusts the
        // remaining bits before they go to complaintContent.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0<Unit> function0 = this.$onBack;
        Modifier modifier = this.$modifier;
        ComplaintContentKt.complaintContent(this.$resourcesProvider, this.$onAction, function0, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
