/*
 * Composable body that draws a user message as a single text. It takes the body2 style from the
 * theme's typography and the text color from the theme's colors, both read from composition
 * locals. It then hands these to the material3 Text call. Trace events are started and ended only
 * while tracing is active, keeping each start paired with its end.
 */
package app.compose.content;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class UserMessageTextContent implements Function2 {
    final String text;

    UserMessageTextContent(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changed = ((Number) $changed).intValue();
        // Skips the whole body only when the low two bits of changed equal 2 and the composer
        // allows skipping. Any other value, for example 3, forces the text to be drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1642605720, changed, -1, "it.subito.assistant.impl.ui.widget.message.content.UserMessageContent.<anonymous> (UserMessageContent.kt:19)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // Consuming the local ties this call to the typography value, so a theme change
            // triggers recomposition here.
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle textStyle = typography.getBody2();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Only the text, color and style are passed; every other Text parameter is left at its
            // empty or zero value.
            long textColor = colors.getTextColor();
            TextKt.Text__4IGK_g(this.text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
