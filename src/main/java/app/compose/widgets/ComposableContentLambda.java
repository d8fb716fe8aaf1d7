/*
 * Holds the arguments of one StickySummaryBar call so Compose can run it again. invoke reads the
 * Composer from its first argument and ignores the second. It then re-runs StickySummaryBar with
 * the captured state, enabled flag, click handlers and modifier, and always returns Unit.
 */
package app.compose.widgets;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final Modifier modifier;
    public final SummaryBarModel state;
    public final boolean enabled;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onLongClick;
    public final int changedFlags;

    public ComposableContentLambda(
            @NonNull SummaryBarModel state,
            boolean enabled,
            @NonNull Function0<Unit> onClick,
            @NonNull Function0<Unit> onLongClick,
            @NonNull Modifier modifier,
            int changedFlags
    ) {
        this.state = state;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Bit 0 is ORed into the captured changed flags before updateChangedFlags adjusts them;
        // the result becomes the call's changed-flags argument.
        final int n = 1;
        SummaryKt.StickySummaryBar(
                state,
                enabled,
                onClick,
                onLongClick,
                modifier,
                (Composer) p0,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | n)
        );
        return Unit.INSTANCE;
    }
}
