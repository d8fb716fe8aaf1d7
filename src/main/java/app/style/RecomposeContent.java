/*
 * Re-runs the Badge composable with the arguments captured at construction, so Compose can call it
 * again with a new Composer. The first nine constructor arguments map one-to-one onto Badge's
 * leading parameters, and the last two supply the flag values. Only the changed flags are
 * transformed on each call; every other value is passed as captured.
 */
package app.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeContent implements Function2 {
    public final int $$changed;
    /**
     * Passed unchanged as Badge's last argument on every invocation.
     */
    public final int $$default;
    public final TypographyStyle $action;
    public final Color $backgroundColor;
    public final Color $contentColor;
    public final Integer $count;
    public final ComponentSize $handler;
    public final Modifier $modifier;
    public final SurfaceVariant $style;
    public final String $subtitle;
    public final String $title;

    public RecomposeContent(Modifier modifier, String str, Integer num, SurfaceVariant surfaceVariant, TypographyStyle action, ComponentSize handler, Color backgroundColor, Color contentColor, String subtitle, int changed, int i) {
        this.$modifier = modifier;
        this.$title = str;
        this.$count = num;
        this.$style = surfaceVariant;
        this.$action = action;
        this.$handler = handler;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$subtitle = subtitle;
        this.$$changed = changed;
        this.$$default = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs bit 1 into the captured flags before normalising. For example, a stored value of 4
        // becomes 5 ahead of updateChangedFlags. The field itself is never modified, so each call
        // starts from the same value.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        String subtitle = this.$subtitle;
        // Badge's result is discarded and invoke always returns Unit.
        BadgeKt.Badge(this.$modifier, this.$title, this.$count, this.$style, this.$action, this.$handler, this.$backgroundColor, this.$contentColor, subtitle, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
