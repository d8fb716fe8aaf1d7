/*
 * Function2 taking a Composer and an int that runs one of two composables with arguments captured
 * at construction. caseId picks the target: 0 runs Inject, any other value runs ErrorContent.
 */
package it.subito.mviarchitecture.api.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import it.subito.promote.impl.talvitec.ErrorContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MVIComposableLambda implements Function2 {
    public final int caseId;
    public final Object firstArgument;
    public final Object secondArgument;
    public final int changed;

    public MVIComposableLambda(int changed, int caseId, Object firstArgument, Object secondArgument) {
        this.caseId = caseId;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int caseId = this.caseId;
        // A non-Composer or non-Integer argument throws ClassCastException; the int is then
        // discarded in favour of the captured changed.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (caseId) {
            case 0:
                // changed | 1 sets the lowest flag bit before updateChangedFlags; e.g. captured 4
                // becomes 5.
                InjectToComposeUtilsKt.Inject((SavedStateViewModelCreator) this.firstArgument, (Function2) this.secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                // The fields swap roles here: secondArgument is the Modifier and firstArgument the
                // Function0, the reverse of case 0.
                ErrorContentKt.ErrorContent((Modifier) this.secondArgument, (Function0) this.firstArgument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return unit;
        }
    }
}
