/*
 * Draws up to two small buttons, an outlined one and then a solid one. Each comes from an optional
 * ButtonConfig that supplies its text, enabled state and click handler, and a null config leaves
 * that button out. The whole body is skipped when the change bits say so and the composer is
 * skipping.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import it.subito.common.ui.compose.composables.ComponentSize;
import it.subito.common.ui.compose.composables.ButtonVariant;
import it.subito.common.ui.compose.composables.CactusButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ButtonsRowContent implements Function2 {
    final ButtonConfig outlineButton;
    final ButtonConfig solidButton;

    ButtonsRowContent(ButtonConfig outlineButton, ButtonConfig solidButton) {
        this.outlineButton = outlineButton;
        this.solidButton = solidButton;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping, nothing is
        // drawn anew and the previous output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are paired, both guarded by the same check, so a running trace
            // always sees a matching end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1563339510, changed, -1, "it.subito.syvonex.impl.ui.adcard.ButtonsRow.<anonymous> (ButtonsRow.kt:103)");
            }
            // The outline button sits in a replace group so its presence or absence does not shift
            // the position of the solid button that follows.
            composer.startReplaceGroup(1493580612);
            ButtonConfig buttonConfig = this.outlineButton;
            if (buttonConfig != null) {
                // The test tag userAdOutlineButton lets UI tests find this button.
                CactusButtonKt.cactusButton(TestTagKt.testTag(Modifier.Companion, "userAdOutlineButton"), buttonConfig.getText(), ComponentSize.Small, ButtonVariant.Outline, null, buttonConfig.getEnabled(), buttonConfig.getOnClick(), 0L, null, composer, 3462, 400);
                Unit unit = Unit.INSTANCE;
            }
            composer.endReplaceGroup();
            ButtonConfig buttonConfig2 = this.solidButton;
            if (buttonConfig2 != null) {
                // The solid button has its own test tag, userAdSolidButton, and is drawn outside
                // the replace group.
                CactusButtonKt.cactusButton(TestTagKt.testTag(Modifier.Companion, "userAdSolidButton"), buttonConfig2.getText(), ComponentSize.Small, ButtonVariant.Solid, null, buttonConfig2.getEnabled(), buttonConfig2.getOnClick(), 0L, null, composer, 3462, 400);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
