/*
 * Restart lambda that reruns AssistantMessageCellKt.optionalAvatarRestart with the captured flags,
 * modifier and enabled value. It returns whatever that call returns, not Unit.
 */
package assistant.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class MessageCellFlagsLambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final int flags;

    /**
     * Takes modifier, flags and enabled in that order; invoke passes them as flags, composer,
     * modifier, enabled.
     */
    public MessageCellFlagsLambda(Modifier modifier, int flags, boolean enabled) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        return AssistantMessageCellKt.optionalAvatarRestart(flags, (Composer) p1, modifier, enabled);
    }
}
