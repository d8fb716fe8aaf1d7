/*
 * Singleton content that draws an icon from a drawable resource. A string resource serves as its
 * content description, and the theme's extra-small spacing pads it on every side.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.theme.Dimensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ExpandSearchIconContent implements Function2 {
    public static final ExpandSearchIconContent INSTANCE = new ExpandSearchIconContent();

    public ExpandSearchIconContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the mask are 2 and the composer is skipping, it jumps to the
        // group end and draws nothing new. Masks such as 3 fall through and draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1462121091, intValue, -1, "it.subito.selvora.impl.filtersactivity.composable.ComposableSingletons$ExpandSearchRowKt.lambda-1.<anonymous> (ExpandSearchRow.kt:43)");
            }
            // The text is looked up during composition rather than stored, so it follows the
            // resources current at each pass.
            String stringResource = StringResources_androidKt.stringResource(2132019677, composer, 0);
            // padding_3ABfNKs applies one value to all four sides, and the spacing is read from
            // the theme through the composer.
            Modifier padding_3ABfNKs = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dimensions.getSpacingXs(composer));
            // The resolved string becomes the icon's content description and the padded modifier
            // its layout.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(2131231833, composer, 0), stringResource, padding_3ABfNKs, 0L, composer, 0, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
