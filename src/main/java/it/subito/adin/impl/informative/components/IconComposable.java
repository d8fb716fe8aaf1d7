/*
 * Draws the icon shown inside the informative back button: a drawable resource painted as an Icon
 * tinted with the theme's icon color. It holds no state, so one static instance is shared through
 * InformativeComposableSingletons, and the Object overload only unpacks the composer and flags.
 */
package it.subito.adin.impl.informative.components;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class IconComposable implements Function2 {
    /**
     * The single instance wrapped by InformativeComposableSingletons.iconLambda; having no fields,
     * it needs no other instances.
     */
    public static final IconComposable instance = new IconComposable();

    public IconComposable() {}

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1035374520, i, -1, "it.subito.adin.impl.informative.components.ComposableSingletons$InformativeScreenKt.lambda-1.<anonymous> (InformativeScreen.kt:56)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
        }
        CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        long iconColor = colors.getIconColor();
        // The content description is null, so accessibility services treat the icon as decorative,
        // while the surrounding button handles clicks.
        IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(2131231782, composer, 0), null, null, iconColor, composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
