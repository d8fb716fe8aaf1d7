/*
 * Captures the arguments of a SummaryRow call, including its onAction callback, so Compose can run
 * it again. invoke takes the Composer from its first argument, ignores the second, and always
 * returns Unit.
 */
package app.compose.widgets;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledComposableLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final String label;
    public final String hint;
    public final Function0<Unit> onAction;
    public final int changedFlags;
    public final int flags;

    public TitledComposableLambda(
            @NonNull String title,
            @NonNull String subtitle,
            @NonNull Modifier modifier,
            @NonNull String label,
            @NonNull String hint,
            @NonNull Function0<Unit> onAction,
            int changedFlags,
            int flags
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.label = label;
        this.hint = hint;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // changedFlags gets bit 0 ORed in and then passes through updateChangedFlags, while flags
        // is forwarded exactly as captured; the other arguments keep the order in which they were
        // stored.
        SummaryKt.SummaryRow(
                title,
                subtitle,
                modifier,
                label,
                hint,
                onAction,
                (Composer) p0,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                flags
        );
        return Unit.INSTANCE;
    }
}
