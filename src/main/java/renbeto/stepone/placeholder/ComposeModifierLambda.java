/*
 * Dispatches a captured Modifier to one of two loading placeholders chosen by lambdaId, serving as
 * a Function2 over a Composer and a boxed changed value that is unboxed and ignored.
 */
package renbeto.stepone.placeholder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.promote.impl.talvitec.LoadingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ComposeModifierLambda implements Function2 {
    public final /* synthetic */ int lambdaId;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int changed;

    public /* synthetic */ ComposeModifierLambda(Modifier modifier, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.changed = changed;
    }

    // lambdaId selects which composable this instance renders.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.lambdaId;
        ((Integer) changedArg).intValue();
        int changed = this.changed;
        Modifier modifier = this.modifier;
        switch (id) {
            case 0:
                // Id 0 passes the captured mask unchanged and returns whatever
                // renderCarouselPlaceholder returns.
                return QuasaRenOnePlaceholder.renderCarouselPlaceholder(modifier, (Composer) composerArg, changed);
            default:
                // Every other id sets the low bit, normalizes the mask with updateChangedFlags,
                // calls Loading and returns Unit; for example, a captured 0 reaches
                // updateChangedFlags as 1.
                Composer composer = (Composer) composerArg;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LoadingKt.Loading(modifier, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
