/*
 * Emits a Compose Scaffold when the runtime invokes it with a Composer and change bits. The top
 * bar shows the assistant top app bar wired to the stored click callback, and the background comes
 * from the theme colour set read through a CompositionLocal. The stored composable lambda fills
 * the scaffold's Function3 slot. Trace calls run only while a trace is active, and each start is
 * paired with an end on the same path.
 */
package app.assistant.compose;

import kotlin.jvm.functions.Function3;
import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class AssistantScreenContent implements Function2 {

    final Modifier modifier;
    final Function0<Unit> onClick;
    final ComposableLambda snackbarHost;

    /**
     * Arguments come in the order modifier, lambda, callback, which differs from the field
     * declaration order, so callers must pass the lambda second.
     */
    AssistantScreenContent(Modifier modifier, ComposableLambda composableLambda, Function0 function0) {
        this.modifier = modifier;
        this.snackbarHost = composableLambda;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two change bits equal 2, no input changed; if the composer also permits
        // skipping, the previous output is kept and nothing is emitted again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1415448836, intValue, -1, "it.subito.assistant.impl.components.AssistantScreen.<anonymous> (AssistantScreen.kt:29)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Consuming the CompositionLocal during composition makes this group recompose when a
            // different colour set is provided above it.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalCactusColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            final Function0<Unit> function0 = this.onClick;
            // rememberComposableLambda keeps one lambda instance across recompositions under its
            // fixed key, so the top bar is not handed a new object each time.
            ScaffoldKt.Scaffold_27mzLpw(this.modifier, null, ComposableLambdaKt.rememberComposableLambda(36243713, true, new Function2() {
                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object obj3, Object obj4) {
                    Composer composer2 = (Composer) obj3;
                    int intValue2 = ((Number) obj4).intValue();
                    if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(36243713, intValue2, -1, "it.subito.assistant.impl.components.AssistantScreen.<anonymous>.<anonymous> (AssistantScreen.kt:31)");
                        }
                        AssistantScreenTopAppBarKt.AssistantScreenTopAppBar(function0, composer2, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            }, composer, 54), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, colors.getBackground(), 0L, (Function3) this.snackbarHost, composer, 384, 0, 98298);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
