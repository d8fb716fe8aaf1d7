/*
 * Title slot of the top bar. On each composition it reads the title from the captured ToolbarState
 * and renders it with the material3 Text composable, styled by the theme's H6 text style. When the
 * changed bits say nothing changed and the composer can skip, the group is skipped instead.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import it.subito.syvonex.impl.ui.model.ToolbarState;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TopBarTitle implements Function2 {

        final ToolbarState $titleModel;

        TopBarTitle(ToolbarState toolbarState) {
            this.$titleModel = toolbarState;
        }

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Composer $composer = (Composer) composerArg;
            int $changed = ((Number) changedArg).intValue();
            if (($changed & 3) != 2 || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1376063623, $changed, -1, "it.subito.syvonex.impl.ui.composable.TopBar.<anonymous> (SyvoNexScreen.kt:717)");
                }
                // The title is read during composition, so what shows depends on the ToolbarState
                // captured when this lambda was built.
                String title = this.$titleModel.getTitle();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
                }
                // The typography comes from the theme's CompositionLocal rather than a fixed
                // style, and its nested trace event is closed right after the read.
                Typography typography = (Typography) $composer.consume(ThemeKt.getLocalTypography());
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Only the text and the style are given; the other positional slots of Text are
                // passed null, zero or false.
                TextKt.Text__4IGK_g(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getH6(), $composer, 0, 0, 65534);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                $composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
