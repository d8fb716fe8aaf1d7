/*
 * Renders the body of one shipment choice item as an annotated radio button row. When Compose
 * cannot skip the call, it tags and clips a modifier, reads the caption style and the radio button
 * colour from the theme's composition locals, builds padding from the theme spacing, and passes
 * all of these with the captured text, click handler, enabled state, description and inner content
 * to CactusRadioButtonRowAnnotated. Trace start and end calls run only while tracing is in
 * progress.
 */
package it.subito.adinshipment.impl.composable.choice;

import app.ui.controls.CactusRadioButtonRowKt;
import app.ui.theme.CactusColors;
import app.ui.theme.Dimensions;
import app.ui.theme.ThemeKt;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ShipmentChoiceItemContent implements Function2 {
    final String testTag;
    final AnnotatedString text;
    /**
     * Passed unchanged as the row's click handler.
     */
    final Function0<Unit> onClick;
    final boolean enabled;
    final String description;
    /**
     * Cast to Function2 and given to the row as its inner content.
     */
    final ComposableLambda content;

    ShipmentChoiceItemContent(String testTag, AnnotatedString text, Function0 onClick, boolean enabled, String description, ComposableLambda content) {
        this.testTag = testTag;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.description = description;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int iIntValue = ((Number) changedObject).intValue();
        // Skips only when the two low bits of changed are 2 and the composer is skipping; for
        // example, changed 6 while skipping goes to skipToGroupEnd, while changed 0 or 3 always
        // renders.
        if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1739417910, iIntValue, -1, "it.subito.adinshipment.impl.composable.choice.ShipmentChoiceItem.<anonymous>.<anonymous> (ShipmentChoiceComposableScreen.kt:188)");
            }
            Modifier modifierTestTag = TestTagKt.testTag(Modifier.Companion, this.testTag);
            // The test tag is applied first, then the rounded clip using the theme's medium corner
            // size, then clipToBounds.
            Modifier modifierClipToBounds = ClipKt.clipToBounds(ClipKt.clip(modifierTestTag, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dimensions.getCornerMd(composer))));
            if (ComposerKt.isTraceInProgress()) {
                // This trace section covers only the typography read and is closed right after it.
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle caption = typography.getCaption();
            // Horizontal padding comes from the medium spacing and vertical padding from the small
            // spacing.
            PaddingValues paddingValues = PaddingKt.PaddingValues_YgX7TsA(Dimensions.getSpacingMd(composer), Dimensions.getSpacingSm(composer));
            if (ComposerKt.isTraceInProgress()) {
                // Same pattern as the typography read, here around reading the colours.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors cactusColors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long radioButtonColor = cactusColors.getRadioButtonColor();
            // Only text, onClick, enabled, description, content, the style, colour, modifier and
            // padding vary; the nulls, false and trailing numbers are fixed.
            CactusRadioButtonRowKt.CactusRadioButtonRowAnnotated(this.text, this.onClick, this.enabled, modifierClipToBounds, caption, null, this.description, (Function2) this.content, null, false, radioButtonColor, paddingValues, null, composer, 0, 0, 4896);
            // Closes the outer trace section opened before the modifier was built.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
