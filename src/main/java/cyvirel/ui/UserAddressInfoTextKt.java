/*
 * Shows content that animates between the two states of a boolean via AnimatedContent, inside a
 * Compose restart group that skips the body when the flag is unchanged and registers ToggleContent
 * to run it again.
 */
package cyvirel.ui;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.factories.NavTransitionFunction;

public final class UserAddressInfoTextKt {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void UserAddressInfoText(int $changed, Composer composer, Modifier modifier, boolean flag) {
        int i;
        Composer startRestartGroup = composer.startRestartGroup(623076898);
        if (($changed & 6) == 0) {
            // The composer is asked only when the caller left the flag slot undecided: 4 marks the
            // flag changed, 2 unchanged.
            i = (startRestartGroup.changed(flag) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        // The modifier slot is always marked as settled; the default modifier is used below
        i |= 0x30;
        // Example: $changed 0 and an unchanged flag give i = 0x32, and 0x32 & 0x13 = 18, so the
        // body is skipped while the composer is skipping; a changed flag gives 0x34 (16) and
        // $changed 1 gives 0x33 (19), and both run the body.
        if ((i & 0x13) != 18 || !startRestartGroup.getSkipping()) {
            modifier = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(623076898, i, -1, "it.subito.transactions.impl.actions.buyerpaymentfinalize.composable.UserAddressInfoText (UserAddressInfoText.kt:17)");
            }
            // (i & 14) and (i & 112) forward the flag's and the modifier's bits, so
            // AnimatedContent can skip its own comparisons.
            AnimatedContentKt.AnimatedContent(Boolean.valueOf(flag), modifier, new NavTransitionFunction(3), null, null, null, UserAddressInfoTextComposables.addressInfoContentLambda, startRestartGroup, (i & 14) | 1572864 | (i & 112), 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The captured modifier is Modifier.Companion when the body ran and the caller's value
            // when it was skipped.
            endRestartGroup.updateScope(new ToggleContent(modifier, $changed, flag));
        }
    }
}
