/*
 * Routes one captured argument to one of three composables by lambdaId and returns the callee's
 * own result instead of Unit; the Composer and a boxed changed value come in through
 * Function2.invoke.
 */
package renbeto.stepone.placeholder;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import drarodex.DraroDexScaffoldKt;

import it.subito.syvonex.impl.ui.adcard.TalviTecRowKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ComposeReturnLambda implements Function2 {
    public final /* synthetic */ int lambdaId;
    /**
     * A Modifier for ids 0 and 1 and a Function0 for every other id; invoke casts it without
     * checking.
     */
    public final /* synthetic */ Object argument;
    public final /* synthetic */ int changed;

    public /* synthetic */ ComposeReturnLambda(Object obj, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.argument = obj;
        this.changed = changed;
    }

    // lambdaId selects which composable this instance renders.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.lambdaId;
        ((Integer) changedArg).intValue();
        // Unlike ComposeAdapterLambda, every branch here forwards changed as captured, without
        // setting the low bit.
        int changed = this.changed;
        Object argument = this.argument;
        switch (id) {
            case 0:
                return QuasaRenOnePlaceholder.renderAddImageButtonPlaceholder((Modifier) argument, (Composer) composerArg, changed);
            case 1:
                return TalviTecRowKt.PaidOptionTitle((Modifier) argument, (Composer) composerArg, changed);
            default:
                // Any id other than 0 and 1, negative ones included, reaches updateTopContent with
                // the captured callback.
                Function0 function0 = (Function0) argument;
                return DraroDexScaffoldKt.updateTopContent(function0, (Composer) composerArg, changed);
        }
    }
}
