/*
 * Content for the screen's top bar. It reads the toolbar state from the captured UI state and
 * builds a remembered click handler tied to the model and the current Android Context. It wraps
 * that handler with MviRememberActions.rememberMviBlockAction and renders TopBarDefault with the
 * test tag "toolbar". The handler is rebuilt only when the model or context instance changes.
 */
package it.subito.syvonex.impl.ui.composable;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.TestTagKt;

import app.compose.actions.MviRememberActions;
import app.validation.ActionFunction;

import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl;
import it.subito.syvonex.impl.ui.model.SyvoNexUiState;
import it.subito.syvonex.impl.ui.model.ToolbarState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class ToolbarComposable implements Function2 {
    final SyvoNexUiState $state;
    final SyvoNexModelImpl $model;

    ToolbarComposable(SyvoNexUiState syvoNexUiState, SyvoNexModelImpl syvoNexModelImpl) {
        this.$state = syvoNexUiState;
        this.$model = syvoNexModelImpl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) num).intValue();
        // Skips the whole body, including the remembered handler, when the low two bits equal 2
        // and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1710077912, intValue, -1, "it.subito.syvonex.impl.ui.composable.SyvoNexScreen.<anonymous>.<anonymous>.<anonymous> (SyvoNexScreen.kt:249)");
            }
            ToolbarState toolbarState = this.$state.getToolbarState();
            final SyvoNexModelImpl syvoNexModelImpl2 = this.$model;
            // This outer replace group encloses the click-handler setup and must close before
            // TopBarDefault runs. Its end is the second endReplaceGroup below.
            composer.startReplaceGroup(1522784587);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1522784587, 0, -1, "it.subito.syvonex.impl.ui.composable.onToolbarClick (SyvoNexScreen.kt:537)");
            }
            final Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer.startReplaceGroup(1061422856);
            // The non-short-circuit | makes both changedInstance calls run on every composition,
            // so the composer records both inputs each time. With || the context check would be
            // skipped whenever the model changed.
            boolean z = composer.changedInstance(syvoNexModelImpl2) | composer.changedInstance(context);
            Object rememberedValue = composer.rememberedValue();
            // An empty slot means this is the first composition, so the handler is created and
            // stored even though no input changed.
            if (z || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionFunction(3, syvoNexModelImpl2, context);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            Function1 rememberMviBlockAction = MviRememberActions.rememberMviBlockAction(syvoNexModelImpl2, (Function1) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // The "toolbar" test tag lets UI tests find this bar by tag.
            SyvoNexScreenKt.TopBarDefault(toolbarState, rememberMviBlockAction, TestTagKt.testTag(Modifier.Companion, "toolbar"), composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
