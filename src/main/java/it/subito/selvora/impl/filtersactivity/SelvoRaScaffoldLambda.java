/*
 * Composable body that lays out the filters screen. It reads the background colour from the
 * theme's LocalColors, wraps the top bar, the bottom section and the screen content in remembered
 * composable lambdas, and passes them with the colour to SelvoRaScaffold. The top bar and screen
 * content receive the activity and view state; the bottom section receives the activity and
 * countState.
 */
package it.subito.selvora.impl.filtersactivity;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;
import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SelvoRaScaffoldLambda implements Function2 {
    final SelvoRaActivity activity;
    final State<SelvoRaViewState> state;
    /**
     * Used only by SelvoRaContent in the bottom slot.
     */
    final State<Integer> countState;

    SelvoRaScaffoldLambda(SelvoRaActivity activity, State<SelvoRaViewState> state, State<Integer> countState) {
        this.activity = activity;
        this.state = state;
        this.countState = countState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipped as a whole when the change int's low bits are 2 and the composer allows
        // skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1073640746, intValue,
                        -1, "it.subito.selvora.impl.filtersactivity.SelvoRaActivity.onCreate.<anonymous>.<anonymous> (SelvoRaActivity.kt:131)");
            }
            // A second, nested trace brackets the theme colour lookup and is closed before the
            // scaffold is built.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        842327022,
                        0,
                        -1,
                        "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)"
                );
            }
            // Reads the colours provided by the enclosing theme; the body recomposes if they
            // change.
            CactusColors cactusColors = composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Only the background is used, and it is passed to the scaffold as a long.
            long background = cactusColors.getBackground();
            State<SelvoRaViewState> state = this.state;
            SelvoRaActivity activity = this.activity;
            // The key -527131665 matches the one SelvoRaContentLambda traces with. Each
            // rememberComposableLambda key must stay fixed per call site so the remembered lambda
            // is reused across recompositions.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(-527131665, true, new SelvoRaContentLambda(activity, state), composer, 54);
            State<Integer> countState = this.countState;
            // Slot order matters: the top bar, the bottom section built from countState, the
            // background colour, and the screen content last.
            SelvoRaScreenContent screenContent = new SelvoRaScreenContent(activity, state);
            SelvoRaScaffoldKt.SelvoRaScaffold(
                    (Function2) topBar,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1420598768, true, (Function2<Composer, Integer, Unit>) (bottomComposer, changed) -> {
                        // Uses the local activity and countState copies captured by this lambda,
                        // and passes 0 as its change flags.
                        SelvoRaContentKt.SelvoRaContent(activity, countState, bottomComposer, 0);
                        return Unit.INSTANCE;
                    }, composer, 54),
                    background,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1767285224, true, (Function3<PaddingValues, Composer, Integer, Unit>) (padding, contentComposer, changed) -> {
                        // Forwards the scaffold's padding to screenContent, which this body builds
                        // anew on each run.
                        screenContent.invoke(padding, contentComposer, 0);
                        return Unit.INSTANCE;
                    }, composer, 54),
                    composer, 0
            );
            // Closes the outer trace for this body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
