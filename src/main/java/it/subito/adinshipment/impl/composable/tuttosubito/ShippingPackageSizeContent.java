/*
 * Draws the body of one package-size row. It builds a bold title from the option's size name and
 * formatted price, reads the caption style and colours from the theme, and passes them to
 * CactusRadioButtonRow. The option's description and identifier, the click callback, the selected
 * flag and the nested content go to the same call. Invoke receives the Composer and a
 * changed-flags int, and it may skip the whole body when nothing changed.
 */
package it.subito.adinshipment.impl.composable.tuttosubito;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import it.subito.shipping.api.ShippingOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.controls.CactusRadioButtonRowKt;
import app.ui.theme.CactusColors;
import app.ui.theme.Dimensions;
import app.ui.theme.ThemeKt;

final class ShippingPackageSizeContent implements Function2 {
    final ShippingOption option;

    final Function0<Unit> onClick;

    final boolean selected;

    final ComposableLambda content;

    ShippingPackageSizeContent(ShippingOption shippingOption, Function0 function0, boolean z, ComposableLambda composableLambda) {
        this.option = shippingOption;
        this.onClick = function0;
        this.selected = z;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The second argument is the changed mask for this lambda; only its lowest two bits are
        // tested.
        int intValue = ((Number) p1).intValue();
        // The body is skipped only when those bits equal 2 and the composer allows skipping. A
        // mask of 6 gives 6 & 3 = 2 and skips, while a mask of 7 gives 3 and redraws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // This trace start pairs with the trace end after the radio row; both run only while a
            // trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2110537297, intValue, -1, "it.subito.adinshipment.impl.composable.tuttosubito.ShippingPackageSizeItem.<anonymous>.<anonymous> (ShipmentTuttoSubitoComposableScreen.kt:191)");
            }
            // Corners are rounded to the theme's medium corner size, and the content is then
            // clipped to the bounds.
            Modifier modifierClipToBounds = ClipKt.clipToBounds(ClipKt.clip(Modifier.Companion, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dimensions.getCornerMd(composer))));
            // Building the title sits in its own replace group, which closes right after
            // toAnnotatedString.
            composer.startReplaceGroup(-1149101426);
            AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
            Object[] formatArgs = new Object[2];
            ShippingOption option = this.option;
            formatArgs[0] = option.getSizeName();
            formatArgs[1] = option.getFormattedPrice();
            // The title comes from a string resource filled with the size name and then the price;
            // its full length is styled bold below.
            String title = StringResources_androidKt.stringResource(2132019724, formatArgs, composer, 0);
            builder.append(title);
            // the whole title is bold
            builder.addStyle(new SpanStyle(0L, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65531, null), 0, title.length());
            AnnotatedString annotatedTitle = builder.toAnnotatedString();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                // The typography read and the colour read each sit inside their own trace start
                // and end, nested within the outer trace.
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle caption = typography.getCaption();
            String description = option.getDescription();
            // A single item-padding value is used for every side of the row.
            PaddingValues padding = PaddingKt.PaddingValues_0680j_4(Dimensions.getItemPadding(composer));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long color = colors.getOptionColor();
            String identifier = option.getIdentifier();
            // Arguments not set here are passed as null or false, and the trailing ints are passed
            // unchanged.
            CactusRadioButtonRowKt.CactusRadioButtonRow(annotatedTitle, onClick, selected, modifierClipToBounds, caption, null, description, (Function2) content, null, false, color, padding, identifier, composer, 0, 0, 800);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
