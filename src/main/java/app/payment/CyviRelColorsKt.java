/*
 * Chooses a field icon colour within Compose. It reads the CactusColors provided through
 * LocalColors and returns the active colour when active is true, otherwise the inactive one.
 * Replace groups and trace events open and close in matched pairs around the branch, so the
 * composer's group stack is balanced on return.
 */
package app.payment;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

public final class CyviRelColorsKt {
    @Composable
    public static final long fieldIconColor(boolean active, Composer composer) {
        long color;
        // Outer group around the whole call; the endReplaceGroup just before return closes it, and
        // skipping that would unbalance the composer.
        composer.startReplaceGroup(1813515798);
        // Trace calls run only while a composition trace is recording, and each traceEventStart is
        // matched by a traceEventEnd.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1813515798, 0, -1, "it.subito.transactions.impl.actions.buyerpaymentfinalize.composable.utils.getFieldIconColor (CyviRelColumnExtensions.kt:18)");
        }
        if (active) {
            // Each branch opens its own group with a distinct key, so Compose can tell the two
            // paths apart when active changes between recompositions.
            composer.startReplaceGroup(451973513);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // consume reads the nearest provided LocalColors, so the result follows whatever theme
            // is in scope.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            color = colors.activeColor();
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(452012263);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            color = colors.inactiveColor();
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }
}
