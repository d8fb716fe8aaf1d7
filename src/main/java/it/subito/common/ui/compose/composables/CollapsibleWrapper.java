/*
 * Holds the arguments of one Collapsible call and replays it when invoked with a Composer,
 * returning Unit.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollapsibleWrapper implements Function2 {

    public final boolean expanded;
    public final Modifier modifier;
    public final ComposableLambda content;
    public final int changed;

    public CollapsibleWrapper(boolean expanded, Modifier modifier, ComposableLambda content, int changed) {
        this.expanded = expanded;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The ComposableLambda fills Collapsible's Function2 content slot. Only changed gets bit 0
        // and updateChangedFlags. The trailing int is a literal 0 where other wrappers pass a
        // stored mask.
        CollapsibleKt.Collapsible(this.expanded, this.modifier, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
