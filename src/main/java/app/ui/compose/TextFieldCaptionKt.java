package app.ui.compose;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.NoWhenBranchMatchedException;

import app.ui.theme.ThemeKt;

/**
 * Draws the error or message text of a LoadState in body2 style. A null state or empty text draws
 * nothing.
 */
public final class TextFieldCaptionKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TextFieldCaption(LoadState loadState, long color, Modifier modifier, Composer composer, int changed) {
        int dirty;
        String error;
        Composer startRestartGroup = composer.startRestartGroup(-1560910565);
        // Mark which arguments changed since the last composition
        if ((changed & 6) == 0) {
            // Bits under mask 6 belong to loadState: 4 means changed, 2 means unchanged. Bits the
            // caller already set are kept.
            dirty = (startRestartGroup.changed(loadState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // Bits under mask 48 belong to color: 32 means changed, 16 means unchanged.
            dirty |= startRestartGroup.changed(color) ? 32 : 16;
        }
        // 384 fills the modifier slot, so that slot never blocks a skip. Example: 2|16|384 = 402,
        // and 402 & 147 = 146, so skipping is allowed. If color changed, 2|32|384 = 418, and 418 &
        // 147 = 130, so it recomposes.
        int dirtyFlags = dirty | 384;
        // Recompose unless nothing changed and the composer allows skipping
        if ((dirtyFlags & 147) != 146 || !startRestartGroup.getSkipping()) {
            modifier = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1560910565, dirtyFlags, -1, "it.subito.common.ui.compose.composables.textField.TextFieldCaption (TextFieldCaption.kt:11)");
            }
            if (loadState != null) {
                if (loadState instanceof LoadState.WithError) {
                    error = ((LoadState.WithError) loadState).getError();
                } else {
                    if (!(loadState instanceof LoadState.WithMessage)) {
                        // LoadState subtypes other than WithError and WithMessage throw here.
                        throw new NoWhenBranchMatchedException();
                    }
                    error = ((LoadState.WithMessage) loadState).getMessage();
                }
                // Only an empty string is hidden; whitespace-only text is still drawn.
                if (error.length() > 0) {
                    Modifier testTag = TestTagKt.testTag(modifier, "captionTestTag");
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1606974791, 6, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
                    }
                    Typography typography = (Typography) startRestartGroup.consume(ThemeKt.getLocalTypography());
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextStyle body2 = typography.getBody2();
                    String captionText;
                    if (loadState instanceof LoadState.WithError) {
                        captionText = ((LoadState.WithError) loadState).getError();
                    } else {
                        if (!(loadState instanceof LoadState.WithMessage)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        captionText = ((LoadState.WithMessage) loadState).getMessage();
                    }
                    // Shifting by 3 moves color's change bits (16/32) into the third slot
                    // (128/256), where Text takes its color argument.
                    TextKt.Text__4IGK_g(captionText, testTag, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body2, startRestartGroup, (dirtyFlags << 3) & 896, 0, 65528);
                }
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // Registered on both paths, skipped or not. It keeps the caller's changed value so a
        // restart recomputes change bits itself.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new CaptionRecomposeLambda(loadState, color, modifier, changed));
        }
    }
}
