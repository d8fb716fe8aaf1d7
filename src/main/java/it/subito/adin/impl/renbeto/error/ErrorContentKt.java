/*
 * Draws an error block in Compose and maps error CTAs to string resource ids. The block is an
 * optional notification banner, with a tone and an optional drawable, followed by a body text that
 * takes its style and colour from the theme. showErrorContent is the entry point. ErrorContent
 * records change flags for each parameter so it can skip when nothing changed, and it registers
 * restartErrorContent so the runtime can rerun it on its own. getCtaLabel does not depend on the
 * drawing code.
 */
package it.subito.adin.impl.renbeto.error;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import notification.Alignment;
import ui.notification.CactusNotificationKt;
import ui.notification.Tone;

import androidx.annotation.DrawableRes;
import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class ErrorContentKt {
    /**
     * Restart entry used by the recompose scope. i | 1 sets the lowest bit, which ErrorContent's
     * skip test requires to be clear, so a restarted call redraws instead of skipping.
     */
    public static Unit restartErrorContent(int i, Composer composer, Tone tone, Integer num, String str, String str2) {
        ErrorContent(RecomposeScopeImplKt.updateChangedFlags(i | 1), composer, tone, num, str, str2);
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void ErrorContent(int i, Composer composer, Tone tone, @DrawableRes Integer num, String str, String str2) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-221252626);
        // Each parameter owns a three-bit slot in the flags: str uses mask 6, tone 48, num 384 and
        // str2 3072. A slot the caller left at zero is filled here with the higher bit when
        // changed() sees a new value and the lower bit when the value is the same. The caller's
        // own bits are always kept in i2.
        if ((i & 6) == 0) {
            if (composerStartRestartGroup.changed(str)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i2 |= i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            if (composerStartRestartGroup.changed(tone)) {
                i2 |= 32;
            } else {
                i2 |= 16;
            }
        }
        if ((i & 384) == 0) {
            if (composerStartRestartGroup.changed(num)) {
                i2 |= 256;
            } else {
                i2 |= 128;
            }
        }
        if ((i & 3072) == 0) {
            if (composerStartRestartGroup.changed(str2)) {
                i2 |= 2048;
            } else {
                i2 |= 1024;
            }
        }
        // The body is skipped only when every slot holds its "same" bit, the lowest bit is clear
        // and the composer allows skipping. For example, all four unchanged gives 2|16|128|1024 =
        // 1170, which matches. A changed str gives 4 in its slot, so the test fails and the body
        // runs.
        if ((i2 & 1171) != 1170 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-221252626, i2, -1, "it.subito.adin.impl.renbeto.error.ErrorContent (AdInErrorFragment.kt:228)");
            }
            // The replace group keeps the group structure stable whether or not the banner is
            // emitted.
            composerStartRestartGroup.startReplaceGroup(-640040944);
            if (str != null) {
                // The callee's flags reuse this function's slots. str is the first parameter in
                // both, so i2 & 14 passes straight through. num's slot carries over with mask 896.
                // Shifting left by 18 moves tone's slot to the callee's eighth parameter.
                CactusNotificationKt.CactusNotificationText(str, TestTagKt.testTag(Modifier.Companion, "notification"), num, false, null, false, null, tone, null, Alignment.Start, null, 0L, null, null, composerStartRestartGroup, (i2 & 14) | 805306416 | (i2 & 896) | ((i2 << 18) & 29360128), 0, 15736);
            }
            composerStartRestartGroup.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // Typography and colours come from theme composition locals, read at this point in the
            // composition.
            Typography typography = (Typography) composerStartRestartGroup.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle body2 = typography.getBody2();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composerStartRestartGroup.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Shifting right by 9 moves str2's slot down to slot 0, since str2 is Text's first
            // argument.
            TextKt.Text__4IGK_g(str2, null, colors.getBodyTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body2, composerStartRestartGroup, (i2 >> 9) & 14, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Recomposes with the caller's original flags
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, changed) -> restartErrorContent(i, restartComposer, tone, num, str, str2));
        }
    }

    /**
     * Passes 0 flags, so ErrorContent checks every parameter with changed().
     */
    public static final void showErrorContent(String str, Tone tone, Integer num, String str2, Composer composer) {
        ErrorContent(0, composer, tone, num, str, str2);
    }

    /**
     * Returns a string resource id for the CTA. The error type is only consulted for RETRY.
     */
    public static final Integer getCtaLabel(AdInErrorCta adInErrorCta, AdInErrorType adInErrorType) {
        switch (adInErrorCta) {
            case CONTINUE:
                return Integer.valueOf(2132017336);
            case RELOAD:
                return Integer.valueOf(2132017339);
            case BECOME_PRO:
                return Integer.valueOf(2132019925);
            case GO_TO_MULTIGESTIONALE:
                return Integer.valueOf(2132018961);
            case FILL_FORM:
                return Integer.valueOf(2132017356);
            case RETRY:
                // RETRY gets a label only for NETWORK errors; any other type returns null.
                if (adInErrorType == AdInErrorType.NETWORK) {
                    return Integer.valueOf(2132017342);
                } else {
                    return null;
                }
            default:
                // Any constant not among the six listed cases ends up here and throws.
                throw new NoWhenBranchMatchedException();
        }
    }
}
