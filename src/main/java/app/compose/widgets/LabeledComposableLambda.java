/*
 * Captures the arguments of a SummaryRowContent call so Compose can run it again. invoke takes the
 * Composer from its first argument and ignores the second. It passes the captured title, subtitle,
 * modifier, label and hint through unchanged, and always returns Unit.
 */
package app.compose.widgets;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledComposableLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final String label;
    public final String hint;
    public final int changedFlags;
    public final int flags;

    public LabeledComposableLambda(
            @NonNull String title,
            @NonNull String subtitle,
            @NonNull Modifier modifier,
            @NonNull String label,
            @NonNull String hint,
            int changedFlags,
            int flags
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.label = label;
        this.hint = hint;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        final int n = 1;
        // Only changedFlags is rewritten: bit 0 is ORed in and the value passes through
        // updateChangedFlags, while flags goes through exactly as stored.
        SummaryKt.SummaryRowContent(
                title,
                subtitle,
                modifier,
                label,
                hint,
                (Composer) p0,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | n),
                flags
        );
        return Unit.INSTANCE;
    }
}
