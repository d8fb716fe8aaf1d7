/*
 * Captures the arguments of one of two composables and replays the call when invoked with a
 * Composer. The constructor chosen fixes kind: the AdHeaderModel constructor sets 0 and the
 * ComposableLambda constructor sets 1, so content holds the type that the matching branch casts
 * to. invoke ignores its incoming flag value, forwards the stored changed flags instead and
 * returns Unit from both branches.
 */
package app.talvitec.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.compose.ui.UserMessageShapeKt;

import it.subito.promote.impl.talvitec.AdHeaderModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {

    // Selects which composable is rendered: 0 for the inviter, otherwise the message shape
    public final int kind;
    public final Object content;
    public final Modifier modifier;
    public final int changed;

    public ComposableWrapper(AdHeaderModel adHeaderModel, Modifier modifier, int changed) {
        this.kind = 0;
        this.content = adHeaderModel;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int kind = this.kind;
        int changed = this.changed;
        Modifier modifier = this.modifier;
        Object content = this.content;
        switch (kind) {
            case 0:
                // Sets the lowest bit of the captured flags before normalising them; e.g. changed
                // 4 becomes 5 before updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TalviTecInviterKt.TalviTecInviter((AdHeaderModel) content, modifier, composer, updatedFlags);
                break;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // For this kind, content must be a ComposableLambda.
                UserMessageShapeKt.UserMessageShape(modifier, (ComposableLambda) content, composer, updatedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }

    public ComposableWrapper(Modifier modifier, ComposableLambda composableLambda, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = composableLambda;
        this.changed = changed;
    }
}
