/*
 * Keeps the arguments of one AssistantMessageCell call so the call can be repeated. The rerun is
 * forced, and the defaults mask is left as it was.
 */
package assistant.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that Compose calls to run AssistantMessageCellKt.AssistantMessageCell again with the
 * captured arguments when its scope recomposes.
 */
public final class MessageCellLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final ComposableLambda content;
    /**
     * Changed flags of the first call; invoke ORs in 1, the force bit, before updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Bit mask of the parameters left at their defaults. It is passed back unchanged so the rerun
     * picks the same defaults.
     */
    public final int $$default;

    public MessageCellLambda(Modifier modifier, boolean enabled, ComposableLambda content, int changed, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        AssistantMessageCellKt.AssistantMessageCell(modifier, enabled, (Function2) content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }
}
