/*
 * Compose content lambda for the terms-of-service disclaimer activity. It remembers a
 * ViewActionDispatcher bound to the activity and passes it to ToSDisclaimer as the action
 * callback.
 */
package it.subito.tos.impl.disclaimer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import it.subito.common.ui.utils.ViewActionDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ToSDisclaimerContent implements Function2 {
    final ToSDisclaimerActivity activity;

    ToSDisclaimerContent(ToSDisclaimerActivity toSDisclaimerActivity) {
        this.activity = toSDisclaimerActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the caller reports unchanged inputs and the composer allows skipping, the whole
        // body is skipped and the last output kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(958918278, intValue, -1, "it.subito.tos.impl.disclaimer.ToSDisclaimerActivity.onCreate.<anonymous>.<anonymous> (ToSDisclaimerActivity.kt:41)");
            }
            final ToSDisclaimerActivity toSDisclaimerActivity = this.activity;
            composer.startReplaceGroup(234170318);
            boolean changedInstance = composer.changedInstance(toSDisclaimerActivity);
            Object rememberedValue = composer.rememberedValue();
            // The dispatcher is rebuilt on first composition and whenever the activity instance
            // changes, so it never refers to an outdated activity. Otherwise recompositions reuse
            // the same callback object.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ViewActionDispatcher(toSDisclaimerActivity, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ToSDisclaimerKt.ToSDisclaimer(0, composer, null, (Function0) rememberedValue);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
