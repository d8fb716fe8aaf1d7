/*
 * Captures the arguments of one icon composable so Compose can run it again: when the framework
 * invokes this Function2 with a Composer, invoke hands the stored icon resource, flags, modifier,
 * colour, badge count and click callback to TextFieldEndKt.fieldIconChanged and returns whatever
 * that call returns.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BadgeRecomposeLambda implements Function2 {
    public final int iconRes;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Color color;
    /**
     * Boxed Integer, so a badge count may be null; it is forwarded exactly as stored.
     */
    public final Integer badgeCount;
    public final int flags;

    public BadgeRecomposeLambda(int iconRes, Modifier modifier, Function0 onClick, Color color, Integer badgeCount, int flags) {
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.onClick = onClick;
        this.color = color;
        this.badgeCount = badgeCount;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Argument order differs from field order: iconRes, flags and the composer come first,
        // then modifier, colour, badge count and the callback last.
        return TextFieldEndKt.fieldIconChanged(this.iconRes, this.flags, composer, this.modifier, this.color, this.badgeCount, this.onClick);
    }
}
