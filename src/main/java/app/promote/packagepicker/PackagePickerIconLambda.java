/*
 * Stateless singleton that draws one icon. The icon comes from a drawable resource, its content
 * description from a string resource, and it is tinted with the theme's primary color.
 * PackagePickerComposables wraps INSTANCE, so this same object serves every composition that uses
 * the icon.
 */
package app.promote.packagepicker;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PackagePickerIconLambda implements Function2 {
    public static final PackagePickerIconLambda INSTANCE = new PackagePickerIconLambda();

    public PackagePickerIconLambda() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // As in the other content lambdas, a mask whose low two bits are 2 lets a skipping
        // composer keep the earlier icon and jump to the group end.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-812287008, intValue, -1, "it.subito.promote.impl.talvitec.packagepicker.ComposableSingletons$PackagePickerScreenKt.lambda-1.<anonymous> (PackagePickerScreen.kt:112)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Colors come from the LocalColors composition local, so the tint follows whatever
            // CactusColors the surrounding theme provides. The inner trace pair brackets just this
            // lookup.
            CactusColors cactusColors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The primary color is a packed long color value and is passed to Icon as the tint.
            long primaryColor = cactusColors.getPrimaryColor();
            IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(2131231942, composer, 0), StringResources_androidKt.stringResource(2132017449, composer, 0), null, primaryColor, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
