/*
 * Scaffold content for the bank account form: it reads the theme background colour from the
 * composition and builds remembered composable slots for the top bar and the body. It passes them,
 * with a shared snackbar host slot, to the Material Scaffold. The back callback flows into the top
 * bar slot, while view state, scaffold state, both text callbacks, save and dismiss flow into the
 * body slot.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;
import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class BankAccountFormScaffoldLambda implements Function2 {
    final BankAccountFormViewState $state;
    final Modifier $modifier;
    final Function1<String, Unit> $onHolderNameChange;
    final Function1<String, Unit> $onIbanChange;
    final Function0<Unit> $onSave;
    final Function0<Unit> $onBack;
    final Function0<Unit> $onDismiss;
    final ScaffoldState $scaffoldState;

    /**
     * Parameter order differs from field order. Callers pass modifier, scaffold state, back
     * callback, view state, the two text callbacks, then save and dismiss.
     */
    BankAccountFormScaffoldLambda(Modifier modifier, ScaffoldState scaffoldState, Function0<Unit> function0, BankAccountFormViewState bankAccountFormViewState, Function1<? super String, Unit> function1, Function1<? super String, Unit> function12, Function0<Unit> function02, Function0<Unit> function03) {
        this.$modifier = modifier;
        this.$scaffoldState = scaffoldState;
        this.$onBack = function0;
        this.$state = bankAccountFormViewState;
        this.$onHolderNameChange = (Function1<String, Unit>) function1;
        this.$onIbanChange = (Function1<String, Unit>) function12;
        this.$onSave = function02;
        this.$onDismiss = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 with skipping allowed means the scaffold and its slots are not
        // rebuilt this time.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-69054337, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormScreen.<anonymous> (BankAccountFormScreen.kt:91)");
            }
            if (ComposerKt.isTraceInProgress()) {
                // Nested trace section for the theme colours getter, opened and closed around the
                // CompositionLocal read so it appears separately in traces.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Reading LocalColors through consume ties this scope to that CompositionLocal, so a
            // different colour set recomposes the scaffold.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long backgroundColor = colors.getBackground();
            Function0<Unit> function0 = this.$onBack;
            Function0<Unit> function02 = this.$onSave;
            Function0<Unit> function03 = this.$onDismiss;
            Modifier modifier = this.$modifier;
            BankAccountFormViewState bankAccountFormViewState = this.$state;
            ScaffoldState scaffoldState = this.$scaffoldState;
            Function1<String, Unit> function1 = this.$onHolderNameChange;
            Function1<String, Unit> function12 = this.$onIbanChange;
            // rememberComposableLambda keeps one instance per key in this composition and updates
            // its block, so the top bar slot keeps its identity while the captured back callback
            // can change. Its key, 2006550532, is also the trace key inside BackNavigationLambda.
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(2006550532, true, new BackNavigationLambda(function0), composer, 54);
            // Snackbar host slot is a shared static lambda, not built per composition.
            ComposableLambda composableLambda = BankAccountFormComposables.snackbarHostLambda;
            // Body slot, keyed 1452480957, captures scaffold state, view state and the holder
            // name, IBAN, save and dismiss callbacks.
            ComposableLambda composableLambdaRememberComposableLambda2 = ComposableLambdaKt.rememberComposableLambda(1452480957, true, new BankAccountFormContent(scaffoldState, bankAccountFormViewState, function1, function12, function02, function03), composer, 54);
            // Supplies the modifier, scaffold state, top bar, snackbar host, background colour and
            // body content; the last three ints are the changed and default masks for this call.
            ScaffoldKt.Scaffold_27mzLpw(modifier, this.$scaffoldState, (Function2) composableLambdaRememberComposableLambda, null, (Function3) composableLambda, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, backgroundColor, 0L, (Function3) composableLambdaRememberComposableLambda2, composer, 24960, 12582912, 98280);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
