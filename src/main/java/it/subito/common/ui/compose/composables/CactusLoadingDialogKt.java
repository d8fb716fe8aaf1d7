package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import app.consent2.DeferredValue;
import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CactusLoadingDialogKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CactusLoadingDialog(int changed, int defaults, long color, Composer composer, Modifier modifier) {
        Composer restartComposer = composer.startRestartGroup(-886364834);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            // An omitted modifier gets slot value 6, so no changed() comparison is made for it.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // The modifier slot becomes 4 if modifier differs from the last composition, or 2 if
            // it is the same.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // The color slot gets bit 16 without a changed() check.
            dirty |= 16;
        }
        // Skips the body only if bit 0 is clear, bit 1 is set and bit 4 is set. Example: an
        // omitted modifier gives 6 | 16 = 22, and 22 & 19 = 18, so the body is skipped. A changed
        // modifier gives 4 | 16 = 20, and 20 & 19 = 16, so the body runs.
        if ((dirty & 19) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(842327022, 6, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
                }
                CactusColors colors = (CactusColors) restartComposer.consume(ThemeKt.getLocalColors());
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // On this path any color passed in is replaced by the theme's primary color.
                color = colors.getPrimary();
            }
            // 112 covers bits 4 to 6, the color slot.
            int dirtyWithoutColor = dirty & ~112;
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-886364834, dirtyWithoutColor, -1, "it.subito.common.ui.compose.composables.CactusLoadingDialog (CactusLoadingDialog.kt:19)");
            }
            restartComposer.startReplaceGroup(-724633288);
            Object remembered = restartComposer.rememberedValue();
            // The dismiss callback is created only when the slot is empty, so later compositions
            // get the same instance.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new DeferredValue(3);
                restartComposer.updateRememberedValue(remembered);
            }
            Function0 onDismissRequest = (Function0) remembered;
            restartComposer.endReplaceGroup();
            // The first two DialogProperties flags are false, so back press and outside taps do
            // not dismiss the dialog.
            AndroidDialog_androidKt.Dialog(onDismissRequest, new DialogProperties(false, false, false, 4, null), (Function2) ComposableLambdaKt.rememberComposableLambda(-1355367243, true, new CactusLoadingDialogLambda(modifier, color), restartComposer, 54), restartComposer, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart keeps the original changed and defaults values but captures the resolved
            // modifier and color.
            scopeUpdateScope.updateScope(new CactusLoadingDialogUpdate(changed, defaults, color, modifier));
        }
    }
}
